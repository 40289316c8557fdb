/*
 * Declares operations that each return one News built from a Game or GameDay plus caller-supplied
 * text, a ranking, picks, a round number or a count of years.
 */
package com.welrimex.btmanager.gameDomain.oldService.news;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;

public interface CreateFinalLeagueNewsService {

	/**
	 * HTML pieces for line breaks and bold text, available to implementers when they assemble news
	 * bodies.
	 */
	String NEW_LINE = "<br/>";
	String BOLD_START = "<b>";
	String BOLD_END = "</b>";

	News createFinalNews(Game game);

	News createMvpsNews(GameDay gameDay, Integer yearsInLeague, String body);

	News createImprovePlayersNews(Game game, String text);

	News createDecreasePlayersNews(Game game, String text);

	News createRemovePlayersNews(GameDay gameDay, String text);

	News createRenewPlayersNews(GameDay gameDay, String text);

	News createSalaryCapsNews(GameDay gameDay, String text);

	News createBestTeamNews(GameDay gameDay, String ranking);

	News createCareerNews(GameDay gameDay, String text);

	News createDraftNews(GameDay gameDay, int round, String picks);

	News createFreeAgencyLastDayNews(GameDay gameDay);
}
