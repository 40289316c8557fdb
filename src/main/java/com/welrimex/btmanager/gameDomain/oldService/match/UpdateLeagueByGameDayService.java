/*
 * Contract for updating league data from a single match.
 */
package com.welrimex.btmanager.gameDomain.oldService.match;

import com.welrimex.btmanager.gameDomain.model.Match;

public interface UpdateLeagueByGameDayService {

    void updateLeague(Match match);

}
