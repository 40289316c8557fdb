/*
 * Decides whether one player's MatchResult deserves a highlight news item, and builds that item.
 * Points are summed from the shooting statistics, PER is recomputed through
 * UpdatePlayersByGameDayService, and a chain of thresholds picks at most one category. The title
 * and body template are looked up in the text data source under the same key that becomes the News
 * type. The body is filled with String.format from the player's short name, the stat value and the
 * match name.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.basket;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateGoodGameNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class CreateGoodGameNewsServiceBasketImpl implements CreateGoodGameNewsService {

	private final AllRepositories allRepositories;

	private final UpdatePlayersByGameDayService updatePlayersByGameDayService;

	public CreateGoodGameNewsServiceBasketImpl(AllRepositories allRepositories,
			UpdatePlayersByGameDayService updatePlayersByGameDayService) {

		this.allRepositories = allRepositories;
		this.updatePlayersByGameDayService = updatePlayersByGameDayService;
	}

	@Override
	public List<News> createNewsFor(Match match, Player player) {

		List<News> newsList = new ArrayList<News>();

		// calculate points
		int points = 0;
		// Points weight statisticOk1 and statisticOk2 by 2, statisticOk3 by 3 and statisticOk4 by
		// 1; e.g. 8, 6, 4 and 5 give 16+12+12+5 = 45, which is short of the 50-point branch.
		points += player.getAuxSimulation().getMatchResult().getStatisticOk1() * 2;
		points += player.getAuxSimulation().getMatchResult().getStatisticOk2() * 2;
		points += player.getAuxSimulation().getMatchResult().getStatisticOk3() * 3;
		points += player.getAuxSimulation().getMatchResult().getStatisticOk4();

		// calculate news
		updatePlayersByGameDayService.calculatePer(player.getAuxSimulation().getMatchResult());
		// PER was recomputed just above, so the PER branch reads this match's value. The else-if
		// chain stops at the first hit, checking points, statisticOk5, statistic7, PER, then
		// triple double; a 52-point triple double yields only the POINTS item.
		if (points >= 50) { // 50 POINT
			newsList.add(createNews(match.getGameDay().getDay(), "POINTS", //$NON-NLS-1$
					allRepositories.getTextDataSource().getNewsTitle("POINTS"),
					String.format(allRepositories.getTextDataSource().getNewsBody("POINTS"), player.getShortName(), points, match.getName()))); // $NON-NLS-1$
		} else if (player.getAuxSimulation().getMatchResult().getStatisticOk5() >= 20) { // 20 ASSIST
			newsList.add(createNews(match.getGameDay().getDay(), "ASSISTS", //$NON-NLS-1$
					allRepositories.getTextDataSource().getNewsTitle("ASSISTS"), //$NON-NLS-1$
					String.format(allRepositories.getTextDataSource().getNewsBody("ASSISTS"), player.getShortName(), player.getAuxSimulation().getMatchResult().getStatisticOk5(), match.getName()))); //$NON-NLS-1$
		} else if (player.getAuxSimulation().getMatchResult().getStatistic7() >= 22) { // 22 REBOUND
			newsList.add(createNews(match.getGameDay().getDay(), "REBOUNDS", //$NON-NLS-1$
					allRepositories.getTextDataSource().getNewsTitle("REBOUNDS"), //$NON-NLS-1$
					String.format(allRepositories.getTextDataSource().getNewsBody("REBOUNDS"), player.getShortName(), player.getAuxSimulation().getMatchResult().getStatistic7(), match.getName()))); // $NON-NLS-1$
		} else if (player.getAuxSimulation().getMatchResult().getMinutesPlayed() > 24
				&& player.getAuxSimulation().getMatchResult().getPer() >= 50) { // PER
			// This branch needs strictly more than 24 minutes as well as a PER of at least 50, and
			// its template receives only the name and the match.
			newsList.add(createNews(match.getGameDay().getDay(), "PER", //$NON-NLS-1$
					allRepositories.getTextDataSource().getNewsTitle("PER"), //$NON-NLS-1$
					String.format(allRepositories.getTextDataSource().getNewsBody("PER"), player.getShortName(), match.getName()))); //$NON-NLS-1$
		} else if (isTripleDouble(player.getAuxSimulation().getMatchResult(), points)) {
			// The body arguments go in the order name, points, statistic7, statisticOk5, match
			// name, and the template must expect that order.
			newsList.add(createNews(match.getGameDay().getDay(), "TRIPLE_DOUBLE", //$NON-NLS-1$
					allRepositories.getTextDataSource().getNewsTitle("TRIPLE_DOUBLE"), //$NON-NLS-1$
					String.format(allRepositories.getTextDataSource().getNewsBody("TRIPLE_DOUBLE"), player.getShortName(), points, // $NON-NLS-1$
							player.getAuxSimulation().getMatchResult().getStatistic7(), player.getAuxSimulation().getMatchResult().getStatisticOk5(),
							match.getName())));

		}
		// Empty when no threshold is met, otherwise holding exactly one item.
		return newsList;
	}

	/**
	 * True only when points, statisticOk5 and statistic7 are each at least 10; e.g. 12, 10 and 9
	 * give false.
	 */
	private boolean isTripleDouble(MatchResult matchResult, int points) {

		boolean result = true;

		boolean dPoints = points >= 10;
		boolean dAssists = matchResult.getStatisticOk5() >= 10;
		boolean dRebounds = matchResult.getStatistic7() >= 10;

		if (!dPoints || !dAssists || !dRebounds) {
			result = false;
		}

		return result;
	}

	/**
	 * The type doubles as the key used for the text lookups, and day is the GameDay's day number.
	 */
	private News createNews(int day, String type, String title, String body) {
		News news = new News();
		news.setDay(day);
		news.setType(type);
		news.setTitle(title);
		news.setBody(body);
		return news;
	}

}
