/*
 * Loads a team from the shared repositories, has LineupService change its lineup, then saves the
 * team back. auto rebuilds the whole lineup after attaching the team's league players.
 * setPlayerInPosition places one player at a tactic position on that player's own team. Both
 * methods load, change and save in that order, so each change reaches save only after the service
 * call has run.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.CalculatePlayerSimulationValuesService;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class SetLineupAction {

    private final CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService;
    private final LineupService lineupService;
    private final AllRepositories allRepositories;

    public SetLineupAction(CalculatePlayerSimulationValuesService calculatePlayerSimulationValuesService,
                           LineupService lineupService,
                           AllRepositories allRepositories) {
        this.calculatePlayerSimulationValuesService = calculatePlayerSimulationValuesService;
        this.lineupService = lineupService;
        this.allRepositories = allRepositories;
    }

    /**
     * Builds the lineup automatically for the team with this id, using its league players ordered
     * by descending average.
     */
    public void auto(int teamId) {
        Team team = allRepositories.getRepositoryTeam().getTeamById(teamId);

        // Load the team's league players, best average first, before building the lineup
        team.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team));

        // Runs after setLeaguePlayers, so the service works on the freshly loaded players, best
        // average first, rather than on any list the team held before.
        lineupService.auto(team);

        allRepositories.getRepositoryTeam().save(team);
    }

    /**
     * The team is found through the player, so the caller only supplies the player id and the
     * target position.
     */
    public void setPlayerInPosition(int playerId, int tacticPosition) {
        Player player = allRepositories.getRepositoryPlayer().getPlayerById(playerId);
        // The team is reloaded from the repository by id rather than taken straight from the
        // player, so the service and save work on the repository's Team object.
        Team team = allRepositories.getRepositoryTeam().getTeamById(player.getTeam().getId());

        lineupService.setPlayerInPosition(team, player, tacticPosition);

        // Saves the team, not the player, so the lineup change is stored through the team.
        allRepositories.getRepositoryTeam().save(team);
    }

}
