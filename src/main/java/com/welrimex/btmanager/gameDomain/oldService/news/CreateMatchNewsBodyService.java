/*
 * Contract that renders a Match into a news body string.
 */
package com.welrimex.btmanager.gameDomain.oldService.news;

import com.welrimex.btmanager.gameDomain.model.Match;

public interface CreateMatchNewsBodyService {

	String getNewsResultBody(Match match);
}
