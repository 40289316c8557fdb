/*
 * Applies a finished match's final score to the two teams' records, updating their league objects
 * in place. For a match on a LEAGUE game day, updateLeague adds the score to points scored and
 * points allowed for both sides. It then records a win and a loss, or a tie for both. A playoff
 * tally is also defined that weights a win by 1 or 3 depending on whether tied results are
 * allowed.
 */
package com.welrimex.btmanager.gameDomain.oldService.match.impl;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.oldService.match.UpdateLeagueByGameDayService;
import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;

public class UpdateLeagueByGameDayServiceImpl implements UpdateLeagueByGameDayService {

    /**
     * Decides the weight of a win in updateByGameTypePlayoffs.
     */
    private final AllowTiedResultsService allowTiedResultsService;

    public UpdateLeagueByGameDayServiceImpl(AllowTiedResultsService allowTiedResultsService) {
        this.allowTiedResultsService = allowTiedResultsService;
    }

    @Override
    public void updateLeague(Match match) {
        // The type is read from the match's own game day, so the match must carry one.
        if ("LEAGUE".equals(match.getGameDay().getType())) {
            updateByGameTypeLeague(match);
        } else if ("LEAGUE".equals(match.getGameDay().getType())) {
            updateByGameTypePlayoffs(match);
        }
    }

    /**
     * Each side's points allowed are the opponent's score. For example, 80 to 75 adds 80 scored
     * and 75 allowed to the local team and the reverse to the visitor, plus a win for local and a
     * loss for visitor.
     */
    private void updateByGameTypeLeague(Match match) {
        match.getTeamLocal().getLeague().setPointsScored(
                match.getTeamLocal().getLeague().getPointsScored() + match.getResultFinalLocal());
        match.getTeamVisitor().getLeague().setPointsScored(
                match.getTeamVisitor().getLeague().getPointsScored() + match.getResultFinalVisitor());
        match.getTeamLocal().getLeague().setPointsAllowed(
                match.getTeamLocal().getLeague().getPointsAllowed() + match.getResultFinalVisitor());
        match.getTeamVisitor().getLeague().setPointsAllowed(
                match.getTeamVisitor().getLeague().getPointsAllowed() + match.getResultFinalLocal());

        if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
            match.getTeamLocal().getLeague().setGamesWon(
                    match.getTeamLocal().getLeague().getGamesWon() + 1);
            match.getTeamVisitor().getLeague().setGamesLost(
                    match.getTeamVisitor().getLeague().getGamesLost() + 1);
        } else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
            match.getTeamLocal().getLeague().setGamesLost(
                    match.getTeamLocal().getLeague().getGamesLost() + 1);
            match.getTeamVisitor().getLeague().setGamesWon(
                    match.getTeamVisitor().getLeague().getGamesWon() + 1);
        } else {
            match.getTeamLocal().getLeague().setGamesTied(
                    match.getTeamLocal().getLeague().getGamesTied() + 1);
            match.getTeamVisitor().getLeague().setGamesTied(
                    match.getTeamVisitor().getLeague().getGamesTied() + 1);
        }
    }

    /**
     * With ties allowed, a win adds 3 and a tie adds 1 to each side, like a points table;
     * otherwise a win and a tie both add 1. For example, with ties allowed, a 2 to 2 draw adds 1
     * to each team's playoffs games won, while 3 to 1 adds 3 to the local team.
     */
    private void updateByGameTypePlayoffs(Match match) {
        int wonValue = 1;
        if (allowTiedResultsService.allowTiedResults()) {
            wonValue = 3;
        }

        if (match.getResultFinalLocal() > match.getResultFinalVisitor()) {
            match.getTeamLocal().getLeague().setPlayoffsGamesWon(
                    match.getTeamLocal().getLeague().getPlayoffsGamesWon() + wonValue);
        } else if (match.getResultFinalLocal() < match.getResultFinalVisitor()) {
            match.getTeamVisitor().getLeague().setPlayoffsGamesWon(
                    match.getTeamVisitor().getLeague().getPlayoffsGamesWon() + wonValue);
        } else {
            match.getTeamLocal().getLeague().setPlayoffsGamesWon(
                    match.getTeamLocal().getLeague().getPlayoffsGamesWon() + 1);
            match.getTeamVisitor().getLeague().setPlayoffsGamesWon(
                    match.getTeamVisitor().getLeague().getPlayoffsGamesWon() + 1);
        }
    }
}
