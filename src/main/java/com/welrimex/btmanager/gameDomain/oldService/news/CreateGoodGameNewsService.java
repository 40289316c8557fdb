/*
 * Contract for turning one player's performance in one Match into a list of News items.
 */
package com.welrimex.btmanager.gameDomain.oldService.news;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

public interface CreateGoodGameNewsService {

	List<News> createNewsFor(Match match, Player player);
}
