/*
 * Fills the two all-star squads of each exhibition format by walking the statistics list from
 * getAllStars in the order it comes back and placing qualifying players into open position slots.
 * Each squad gets its own slot list copied from the first tactic, and one general slot 0 is
 * swapped for a random concrete position. A player is added only if a slot matching their match
 * position is still open, and that slot is then used up. The loop stops early once both slot lists
 * are empty. Added players are the matching instances from playerList, given random energy and
 * appended to the squad's league players.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.oldService.team.AllStarService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class AllStarServiceImpl implements AllStarService {

    private final AllRepositories allRepositories;
    private final GetAllStatisticResultsService getAllStatisticResultsService;
    private final TacticService tacticService;

    public AllStarServiceImpl(AllRepositories allRepositories, GetAllStatisticResultsService getAllStatisticResultsService, TacticService tacticService) {
        this.allRepositories = allRepositories;
        this.getAllStatisticResultsService = getAllStatisticResultsService;
        this.tacticService = tacticService;
    }

    @Override
    public void loadPlayersOfRookiesVsSophomore(List<Team> teamList, List<Player> playerList) {
        // Both qualifying thresholds come from getNumOfMatches and getMinutes. Earlier entries in
        // the returned list claim slots first, so the list order decides who makes a squad.
        List<Statistics> statisticsList = getAllStatisticResultsService.getAllStars(getNumOfMatches(), getMinutes());
        Team rookiesTeam = findTeamByCode(teamList, "ASR");
        Team sophomoresTeam = findTeamByCode(teamList, "ASS");
        // getTactic builds a new ArrayList on each call, so the two squads get separate slot lists
        // and using up a slot in one leaves the other unchanged.
        List<Integer> tacticRookies = getTactic();
        List<Integer> tacticSophomores = getTactic();
        // This must run before the loop so that every slot holds a concrete position that
        // setPlayerInTeam can compare with a player's match position.
        changeGeneralPositions(tacticRookies, tacticSophomores);

        for (Statistics statistics : statisticsList) {
            // Only players with 0 years (rookies) or 1 year (sophomores) in the league qualify.
            // Players without a team id are skipped too: they no longer play for a team.
            if (statistics.getPlayer().getYearsInLeague() > 1 || statistics.getPlayer().getTeam().getId() == null) {
                continue;
            }
            if (statistics.getPlayer().getYearsInLeague() == 0) {
                setPlayerInTeam(statistics, rookiesTeam, tacticRookies, playerList);
            } else if (statistics.getPlayer().getYearsInLeague() == 1) {
                setPlayerInTeam(statistics, sophomoresTeam, tacticSophomores, playerList);
            }
            // A player whose position is already filled is not added, so the loop keeps scanning
            // until both squads are full or the list ends.
            if (tacticRookies.isEmpty() && tacticSophomores.isEmpty()) {
                break;
            }
        }
    }

    @Override
    public void loadPlayersOfEastVsWest(List<Team> teamList, List<Player> playerList) {
        List<Statistics> statisticsList = getAllStatisticResultsService.getAllStars(getNumOfMatches(), getMinutes());
        Team eastTeam = findTeamByCode(teamList, "ASE");
        Team westTeam = findTeamByCode(teamList, "ASW");
        List<Integer> tacticEast = getTactic();
        List<Integer> tacticWest = getTactic();
        changeGeneralPositions(tacticEast, tacticWest);

        for (Statistics statistics : statisticsList) {
            // This is the inverse of the rookie filter: only players with two or more years in the
            // league are considered.
            if (statistics.getPlayer().getYearsInLeague() <= 1 || statistics.getPlayer().getTeam().getId() == null) {
                continue;
            }
            // The conference is read from the entry in teamList whose id matches the player's team
            // id. If that team is neither "EAST" nor "WEST", the player joins no squad.
            Team team = findTeam(teamList, statistics.getPlayer());
            if ("EAST".equals(team.getConference())) {
                setPlayerInTeam(statistics, eastTeam, tacticEast, playerList);
            } else if ("WEST".equals(team.getConference())) {
                setPlayerInTeam(statistics, westTeam, tacticWest, playerList);
            }
            if (tacticEast.isEmpty() && tacticWest.isEmpty()) {
                break;
            }
        }
    }

    // Replaces the general position (0) of each tactic with a random concrete position
    private void changeGeneralPositions(List<Integer> tacticEast, List<Integer> tacticWest) {
        // indexOf finds only the first 0, so any later 0 in the same list stays as it is.
        int indexEast = tacticEast.indexOf(0);
        int indexWest = tacticWest.indexOf(0);
        List<Integer> positionsList = allRepositories.getRepositoryConfigSkill().getPositions();
        if (indexEast != -1) {
            tacticEast.remove(indexEast);
            // The replacement is appended at the end rather than put back at the old index. Slots
            // are found by value, so their order does not matter.
            tacticEast.add(positionsList.get(BlankUtils.getRandomValue(0, positionsList.size() - 1)));
        }
        if (indexWest != -1) {
            tacticWest.remove(indexWest);
            tacticWest.add(positionsList.get(BlankUtils.getRandomValue(0, positionsList.size() - 1)));
        }
    }

    /**
     * The ids are compared as int values, not as object references. Returns null when no team
     * matches.
     */
    private Team findTeam(List<Team> teamList, Player player) {
        for (Team team : teamList) {
            if (team.getId().intValue() == player.getTeam().getId().intValue()) {
                return team;
            }
        }
        return null;
    }

    private void setPlayerInTeam(Statistics statistics, Team team, List<Integer> tactic, List<Player> playerList) {
        // pos is an int, so remove(pos) drops the slot at that index, not an element equal to the
        // value.
        int pos = tactic.indexOf(statistics.getMatchPosition());
        if (pos != -1) {
            tactic.remove(pos);
            // The player must be present in playerList. Energy and squad membership are set on
            // that list's instance, not on the one held by the statistics entry.
            Player player = playerList.get(playerList.indexOf(statistics.getPlayer()));
            player.setEnergy(BlankUtils.getRandomValue(70, 99));
            team.getLeaguePlayers().add(player);
        }
    }

    private List<Integer> getTactic() {
        List<Integer> tactic = new ArrayList<>();
        // Null entries of the first tactic are dropped so they never count as slots.
        for (Integer pos : tacticService.getTacticList().get(TacticService.TACTIC_0)) {
            if (pos != null) {
                tactic.add(pos);
            }
        }
        return tactic;
    }

    private int getNumOfMatches() {
        // Integer division. For example, day 41 gives 41 / 4 = 10 matches.
        return allRepositories.getRepositoryGameDay().getCurrent().getDay() / 4;
    }

    private int getMinutes() {
        // The cast truncates toward zero; for example, 100 minutes gives 100 / 2.4 = 41.67, so 41.
        return (int) (tacticService.getTotalMinutesPlayed() / 2.4);
    }

    /**
     * Returns null when no team carries the code.
     */
    private Team findTeamByCode(List<Team> teamList, String teamCode) {
        for (Team team : teamList) {
            if (teamCode.equals(team.getCode())) {
                return team;
            }
        }
        return null;
    }

}
