/*
 * Builds a team's lineup view as three squads: starters, substitutes and the rest. It loads the
 * team and its league players, runs the simulation service to compute match positions, then maps
 * each lineup slot to the loaded player object. Starters fill slots 0 to starters - 1 and
 * substitutes the next block. An empty slot gets a placeholder player that carries the tactic's
 * position for that slot. Players outside the lineup form the rest squad, and each player's rest
 * flag is set to match.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentLineupAction {

    private final AllRepositories allRepositories;
    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final TacticService tacticService;

    public GetCurrentLineupAction(AllRepositories allRepositories, CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService, TacticService tacticService) {
        this.allRepositories = allRepositories;
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.tacticService = tacticService;
    }

    /**
     * The returned list always has exactly three entries, in the order starters, substitutes,
     * rest.
     */
    public List<Squad> getCurrentLineup(int teamId) {
        List<Squad> squadList = new ArrayList<>();
        Team team = allRepositories.getRepositoryTeam().getTeamById(teamId);
        team.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        // Must run after the league players are set on the team, because it is given the team with
        // those players attached.
        calculatePlayerSimulationValuesService.calculateMatchPositionOfPlayers(team, true);

        squadList.add(getStarters(team));
        squadList.add(getSubstitutes(team));
        squadList.add(getRest(team));
        return squadList;
    }

    private Squad getStarters(Team team) {
        Squad squad = new Squad();
        squad.setName(team.getName() + " " + allRepositories.getTextDataSource().getSquad("STARTERS"));
        for (int i = 0; i < tacticService.getNumOfStarters(); i++) {
            // The lineup list is read by slot and uses null for an empty slot. The lineup entry is
            // swapped for the matching league-player instance, so the rest flag is set on the same
            // object getRest scans. If a lineup player is missing from the league list, indexOf
            // returns -1 and get throws.
            Player lineupPlayer = team.getLineup().getPlayers().get(i);
            if (lineupPlayer == null) {
                squad.getPlayers().add(createEmptyPlayerForPosition(i, team));
            } else {
                Player squadPlayer = team.getLeaguePlayers().get(getIndexOfPlayer(team, lineupPlayer));
                squadPlayer.setIsLineupRest(false);
                squad.getPlayers().add(squadPlayer);
            }
        }
        return squad;
    }

    private Squad getSubstitutes(Team team) {
        Squad squad = new Squad();
        squad.setName(team.getName() + " " + allRepositories.getTextDataSource().getSquad("SUBSTITUTES"));
        int numOfStarters = tacticService.getNumOfStarters();
        // With 5 starters and 7 substitutes, this loop covers slots 5 to 11.
        for (int i = numOfStarters; i < tacticService.getNumOfSubstitutes() + numOfStarters; i++) {
            Player lineupPlayer = team.getLineup().getPlayers().get(i);
            if (lineupPlayer == null) {
                squad.getPlayers().add(createEmptyPlayerForPosition(i, team));
            } else {
                Player squadPlayer = team.getLeaguePlayers().get(getIndexOfPlayer(team, lineupPlayer));
                squadPlayer.setIsLineupRest(false);
                squad.getPlayers().add(squadPlayer);
            }
        }
        return squad;
    }

    private Squad getRest(Team team) {
        Squad squad = new Squad();
        squad.setName(team.getName() + " " + allRepositories.getTextDataSource().getSquad("REST"));
        for (Player player : team.getLeaguePlayers()) {
            // contains uses equality against the lineup entries, so null slots never match a
            // player.
            if (!team.getLineup().getPlayers().contains(player)) {
                player.setIsLineupRest(true);
                squad.getPlayers().add(player);
            }
        }
        return squad;
    }

    /**
     * The placeholder is a new Player with only its match position (the tactic value at this slot)
     * and the slot index set. The tactic must have an entry for every slot requested.
     */
    private Player createEmptyPlayerForPosition(int position, Team team) {
        List<Integer> tactic = tacticService.getCurrentTactic(team);
        Player player = new Player();
        player.getAuxSimulation().setMatchPosition(tactic.get(position));
        player.getAuxSimulation().setLineupTacticPosition(position);
        return player;
    }

    private int getIndexOfPlayer(Team team, Player player) {
        return team.getLeaguePlayers().indexOf(player);
    }

}
