/*
 * Clears lineup data for a whole team or for a single player by id, through the lineup service,
 * and then saves the team.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.LineupService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class RemoveLineupAction {

    private final LineupService lineupService;
    private final AllRepositories allRepositories;


    public RemoveLineupAction(LineupService lineupService, AllRepositories allRepositories) {
        this.lineupService = lineupService;
        this.allRepositories = allRepositories;
    }

    public void removeTeam(int teamId) {
        Team team = allRepositories.getRepositoryTeam().getTeamById(teamId);
        lineupService.removeTeam(team);
        allRepositories.getRepositoryTeam().save(team);
    }

    public void removePlayer(int playerId) {
        Player player = allRepositories.getRepositoryPlayer().getPlayerById(playerId);
        // The team is loaded by the id of the player's team reference, so the lineup service
        // changes the same team object that is saved afterwards.
        Team team = allRepositories.getRepositoryTeam().getTeamById(player.getTeam().getId());
        lineupService.removePlayer(team, player);
        allRepositories.getRepositoryTeam().save(team);
    }
}
