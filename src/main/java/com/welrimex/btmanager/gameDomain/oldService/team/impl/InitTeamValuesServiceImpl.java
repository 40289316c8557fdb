/*
 * Gives league teams a tier value of 1, 2 or 3 and a team order. initTeamValues shuffles the teams
 * and scores each one from its players. It sorts them ascending, splits them into thirds, sets the
 * order from 1 to n, hands them to draft round setup and saves them. updateTeamValues ranks the
 * given league teams by league points instead. It tiers them the same way and draws the first five
 * orders at random, but it does not save.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.draftRound.InitDraftRoundValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.InitTeamValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitTeamValuesServiceImpl implements InitTeamValuesService {

    private final AllRepositories allRepositories;
    private final TacticService   tacticService;
    private final InitDraftRoundValuesService   initDraftRoundValuesService;

    public InitTeamValuesServiceImpl(AllRepositories allRepositories,
                                     TacticService tacticService,
                                     InitDraftRoundValuesService initDraftRoundValuesService) {
        this.allRepositories = allRepositories;
        this.tacticService = tacticService;
        this.initDraftRoundValuesService = initDraftRoundValuesService;
    }

    @Override
    public void initTeamValues() {
        List<Team> leagueTeams = allRepositories.getRepositoryTeam().getTypeLeague();
        // Collections.sort is stable, so shuffling first makes teams with equal raw values end up
        // in random relative order.
        Collections.shuffle(leagueTeams);
        for (final Team team : leagueTeams) {
            setTemporalTeamValue(team);
        }
        // The sort is ascending, so the weakest teams come first and get tier 1 and the lowest
        // team orders.
        Collections.sort(leagueTeams, new TeamComparatorByTeamValue());

        // With 10 teams the divider is 3: indices 0 to 2 get 1, 3 to 5 get 2, and 6 to 9 get 3.
        // Any remainder from the division always falls into tier 3.
        int valueDivider = leagueTeams.size() / 3;
        int valueCounter = 0;

        for (final Team team : leagueTeams) {
            setFinalTeamValue(valueDivider, valueCounter, team);
            valueCounter++;
            // The counter is incremented before use, so orders run from 1 to n.
            team.setTeamOrder(valueCounter);
        }

        initDraftRoundValuesService.initDraftRoundValues(leagueTeams);

        allRepositories.getRepositoryTeam().save(leagueTeams);
    }

    @Override
    public void updateTeamValues(List<Team> teamList) {
        List<Team> leagueTeams = getLeagueTeams(teamList);
        Collections.sort(leagueTeams, new TeamComparatorByPositionInLeague());
        // Arrays.asList gives a fixed-size list, which shuffle can still permute because it only
        // swaps elements.
        List<Integer> first5Values = Arrays.asList(new Integer[]{1, 2 ,3, 4, 5});
        // The five lowest-ranked teams receive 1 to 5 in random order. With fewer than five teams,
        // only the first few shuffled values are used, so orders such as 4 or 5 may appear while
        // lower ones are skipped.
        Collections.shuffle(first5Values);
        int valueDivider = leagueTeams.size() / 3;
        for (int i=0; i<leagueTeams.size(); i++) {
            final Team team = leagueTeams.get(i);
            setFinalTeamValue(valueDivider, i, team);
            if (i < first5Values.size())
                team.setTeamOrder(first5Values.get(i));
            else
                team.setTeamOrder(i+1);
        }
        initDraftRoundValuesService.initDraftRoundValues(leagueTeams);
    }

    private List<Team> getLeagueTeams(List<Team> teamList) {
        List<Team> leagueTeams = new ArrayList<Team>();
        for (final Team team : teamList) {
            if ("LEAGUE".equals(team.getType())) {
                leagueTeams.add(team);
            }
        }
        return leagueTeams;
    }

    /**
     * Players are weighted by the order in which the repository returns them. The first gets a
     * weight of starters plus substitutes and each next one gets one less, stopping when the
     * weight reaches zero. Example: with 12 lineup slots, the value is avg1×12 + avg2×11 + … +
     * avg12×1.
     */
    private void setTemporalTeamValue(final Team team) {
        List<Player> leaguePlayers = allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);

        if (leaguePlayers.size() > 0) {
            int teamValue = 0;
            int numOfPlayers = tacticService.getNumOfStarters() + tacticService.getNumOfSubstitutes();
            for (final Player player : leaguePlayers) {
                teamValue += (player.getSkillsAverage() * numOfPlayers);
                numOfPlayers--;
                if (numOfPlayers == 0) {
                    break;
                }
            }

            team.setTeamValue(teamValue);
        } else {
            // A team without league players gets a random raw value instead, which only affects
            // its place in the sort.
            team.setTeamValue(BlankUtils.getRandomValue(0, 100));
        }
    }

    /**
     * Replaces the raw value with the tier for the team's index in the sorted list.
     */
    private void setFinalTeamValue(int valueDivider, int valueCounter, final Team team) {
        if (valueCounter < valueDivider) {
            team.setTeamValue(1);
        } else if (valueCounter < (valueDivider * 2)) {
            team.setTeamValue(2);
        } else {
            team.setTeamValue(3);
        }
    }

    public static class TeamComparatorByPositionInLeague implements Comparator<Team> {
        @Override
        public int compare(final Team team1, final Team team2) {
            // Points are wins×3 plus ties, compared ascending; for example 8 wins and 2 ties give
            // 26.
            Integer value1 = (team1.getLeague().getGamesWon() * 3) + team1.getLeague().getGamesTied();
            Integer value2 = (team2.getLeague().getGamesWon() * 3) + team2.getLeague().getGamesTied();
            return value1.compareTo(value2);
        }
    }

    private class TeamComparatorByTeamValue implements Comparator<Team> {
        @Override
        public int compare(final Team team1, final Team team2) {
            return team1.getTeamValue().compareTo(team2.getTeamValue());
        }
    }

}
