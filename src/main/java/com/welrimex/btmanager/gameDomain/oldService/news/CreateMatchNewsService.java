/*
 * Declares builders of match-related News: a result, an expelled or injured player, a winning team
 * on a GameDay, a playoff result for two teams, and standout-performance items for a Match.
 */
package com.welrimex.btmanager.gameDomain.oldService.news;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface CreateMatchNewsService {

	News createResultNews(Match match);

	News createExpelledNews(Match match, Player player);

	News createInjuryNews(Match match, Player player);

	News createWordFinalWinnerNews(GameDay gameDay, Team team);

	List<News> createGoodGameNews(Match match);

	News createPlayoffsResultNews(GameDay gameDay, Team team1, Team team2);
}
