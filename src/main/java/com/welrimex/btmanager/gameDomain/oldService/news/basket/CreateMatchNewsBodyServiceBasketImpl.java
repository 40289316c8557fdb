/*
 * Builds the HTML body for a match-result news item. It writes a score line with the user's side
 * in bold, then the winning-team MVP and the leaders in points and four other statistics, all
 * placed into the MATCH_WON template. getNewsResultBody first calls loadMaxPlayers, which scans
 * both lineups, recomputes each player's PER and stores the leaders in instance fields. The
 * formatting step then reads those fields, so the two steps share state on the object.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.basket;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsBodyService;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class CreateMatchNewsBodyServiceBasketImpl implements CreateMatchNewsBodyService {

	// NEWS
	private Player playerMvp;
	/**
	 * Leaders for the match currently being rendered; each call to getNewsResultBody overwrites
	 * them before reading them.
	 */
	private Player playerMaxPts;
	private Player playerMaxReb;
	private Player playerMaxAsi;
	private Player playerMaxStl;
	private Player playerMaxBlk;

	private final AllRepositories allRepositories;
	private final UpdatePlayersByGameDayService updatePlayersByGameDayService;

	public CreateMatchNewsBodyServiceBasketImpl(AllRepositories allRepositories,
			UpdatePlayersByGameDayService updatePlayersByGameDayService) {

		this.allRepositories = allRepositories;
		this.updatePlayersByGameDayService = updatePlayersByGameDayService;
	}

	@Override
	public String getNewsResultBody(Match match) {
		String result = ""; //$NON-NLS-1$

		// The line reads visitor @ local. When getUserTeamLocal is null, both sides stay plain;
		// true bolds the local side; false bolds the visitor side, e.g. <b>ABC 98</b> @ 95 XYZ.
		if (match.getUserTeamLocal() == null || match.getUserTeamLocal()) { // user is local
			result += match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor(); //$NON-NLS-1$
		} else {
			result += "<b>"; //$NON-NLS-1$
			result += match.getTeamVisitorShortName() + " " + match.getResultFinalVisitor(); //$NON-NLS-1$
			result += "</b>"; //$NON-NLS-1$

		}

		result += " @ "; //$NON-NLS-1$

		if (match.getUserTeamLocal() != null && match.getUserTeamLocal()) { // user is local
			result += "<b>"; //$NON-NLS-1$
			result += match.getResultFinalLocal() + " " + match.getTeamLocalShortName(); //$NON-NLS-1$
			result += "</b>"; //$NON-NLS-1$
		} else {
			result += match.getResultFinalLocal() + " " + match.getTeamLocalShortName(); //$NON-NLS-1$
		}

		// Has to run before the format call, because the arguments read the leader fields it
		// fills.
		loadMaxPlayers(match);

		String body = allRepositories.getTextDataSource().getNewsBody("MATCH_WON"); //$NON-NLS-1$
		// The score line is followed by six triples of player name, team short name and value, in
		// the order PER, points, statistic7, statisticOk5, statistic8, statistic6. Newlines in the
		// formatted text become <br/> to match the bold tags.
		return String.format(body, result,
				playerMvp.getShortName(), playerMvp.getTeam().getShortName(), playerMvp.getAuxSimulation().getMatchResult().getPer(),
				playerMaxPts.getShortName(), playerMaxPts.getTeam().getShortName(), getPoints(playerMaxPts),
				playerMaxReb.getShortName(), playerMaxReb.getTeam().getShortName(), playerMaxReb.getAuxSimulation().getMatchResult().getStatistic7(),
				playerMaxAsi.getShortName(), playerMaxAsi.getTeam().getShortName(), playerMaxAsi.getAuxSimulation().getMatchResult().getStatisticOk5(),
				playerMaxStl.getShortName(), playerMaxStl.getTeam().getShortName(), playerMaxStl.getAuxSimulation().getMatchResult().getStatistic8(),
				playerMaxBlk.getShortName(), playerMaxBlk.getTeam().getShortName(), playerMaxBlk.getAuxSimulation().getMatchResult().getStatistic6())
				.replace("\n", "<br/>");

	}

	private void loadMaxPlayers(Match match) {

		// Reset so that leaders from a previous match cannot carry over.
		playerMvp = null;
		playerMaxPts = null;
		playerMaxAsi = null;
		playerMaxBlk = null;
		playerMaxReb = null;
		playerMaxStl = null;

		Team teamWinner = getTeamWinner(match);
		Team teamLooser = getTeamLooser(match);

		List<Player> allPlayersOfMatch = new ArrayList<Player>();
		// The local lineup is scanned before the visitor lineup. Every comparison below is strict,
		// so the first player to reach the top value keeps the lead, and ties go to the local side
		// and to earlier slots.
		allPlayersOfMatch.addAll(match.getTeamLocal().getLineup().getPlayers());
		allPlayersOfMatch.addAll(match.getTeamVisitor().getLineup().getPlayers());

		for (Player player : allPlayersOfMatch) {

			if (player != null) {

				// Overwrites the short name on the player's team object with the winner's or the
				// loser's short name; the body then prints this name beside each leader.
				if (isPlayerOfTeam(teamWinner, player)) {
					player.getTeam().setShortName(teamWinner.getShortName());
				} else {
					player.getTeam().setShortName(teamLooser.getShortName());
				}

				// MVP
				updatePlayersByGameDayService.calculatePer(player.getAuxSimulation().getMatchResult());
				// The MVP comes only from the winning team, among players with 20 or more minutes.
				if (playerMvp == null && isPlayerOfTeam(teamWinner, player) && playMoreThan20Min(player)) {
					// The first qualifying player becomes MVP, and later players replace it only
					// with a strictly higher PER, which calculatePer has just set.
					playerMvp = player;
				} else if (isPlayerOfTeam(teamWinner, player) && playMoreThan20Min(player)
						&& playerMvp.getAuxSimulation().getMatchResult().getPer() < player.getAuxSimulation().getMatchResult().getPer()) {
					playerMvp = player;
				}

				// pts
				if (playerMaxPts == null) {
					playerMaxPts = player;
				} else if (getPoints(playerMaxPts) < getPoints(player)) {
					playerMaxPts = player;
				}

				// Asi
				if (playerMaxAsi == null) {
					playerMaxAsi = player;
				} else if (playerMaxAsi.getAuxSimulation().getMatchResult().getStatisticOk5() < player.getAuxSimulation().getMatchResult().getStatisticOk5()) {
					playerMaxAsi = player;
				}

				// Blk
				if (playerMaxBlk == null) {
					playerMaxBlk = player;
				} else if (playerMaxBlk.getAuxSimulation().getMatchResult().getStatistic6() < player.getAuxSimulation().getMatchResult().getStatistic6()) {
					playerMaxBlk = player;
				}

				// Reb
				if (playerMaxReb == null) {
					playerMaxReb = player;
				} else if (playerMaxReb.getAuxSimulation().getMatchResult().getStatistic7() < player.getAuxSimulation().getMatchResult().getStatistic7()) {
					playerMaxReb = player;
				}

				// Stl
				if (playerMaxStl == null) {
					playerMaxStl = player;
				} else if (playerMaxStl.getAuxSimulation().getMatchResult().getStatistic8() < player.getAuxSimulation().getMatchResult().getStatistic8()) {
					playerMaxStl = player;
				}
			}

		}

	}

	private Team getTeamWinner(Match match) {
		// The winner has strictly more final points, and getTeamLooser mirrors this; equal scores
		// give null.
		return match.getResultFinalLocal() > match.getResultFinalVisitor() ? match.getTeamLocal()
				: match.getResultFinalLocal() < match.getResultFinalVisitor() ? match.getTeamVisitor() : null;
	}

	private Team getTeamLooser(Match match) {
		return match.getResultFinalLocal() < match.getResultFinalVisitor() ? match.getTeamLocal()
				: match.getResultFinalLocal() > match.getResultFinalVisitor() ? match.getTeamVisitor() : null;
	}

	private int getPoints(Player player) {

		int points = 0;

		// e.g. statisticOk4 5, statisticOk1 10, statisticOk2 4 and statisticOk3 3 give 5+20+8+9 =
		// 42.
		points += player.getAuxSimulation().getMatchResult().getStatisticOk4() * 1;
		points += player.getAuxSimulation().getMatchResult().getStatisticOk1() * 2;
		points += player.getAuxSimulation().getMatchResult().getStatisticOk2() * 2;
		points += player.getAuxSimulation().getMatchResult().getStatisticOk3() * 3;

		return points;
	}

	private boolean playMoreThan20Min(Player player) {
		// The bound is inclusive, so 20 minutes qualifies and 19 does not.
		return player.getAuxSimulation().getMatchResult().getMinutesPlayed() >= 20;
	}

	private boolean isPlayerOfTeam(Team team, Player player) {
		// Membership is tested with contains on the team's league players, so it depends on Player
		// equality.
		return team.getLeaguePlayers().contains(player);
	}

}
