/*
 * Waives a player from a team. waivePlayer removes the player from the team's league and draft
 * lists, empties their lineup slot, adds their salary to the team's salary penalty and clears
 * their contract. waivePlayerAndSave does this and saves only when the team has no waived player
 * and no salary penalty yet.
 */
package com.welrimex.btmanager.gameDomain.oldService.player.impl;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.WaivePlayerService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class WaivePlayerServiceImpl implements WaivePlayerService {

    private final AllRepositories allRepositories;

    public WaivePlayerServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    @Override
    public void waivePlayerAndSave(Team team, Player player) {
        if (allowWaivePlayer(team)) {
            waivePlayer(team, player);

            allRepositories.getRepositoryTeam().save(team);
            allRepositories.getRepositoryPlayer().save(player);
        }
    }

    @Override
    public void waivePlayer(Team team, Player player) {
        team.setWaivedLeaguePlayer(player);
        // This reads the salary before it is set to zero below.
        team.setSalaryPenalty(team.getSalaryPenalty() + player.getSalary());

        team.getLeaguePlayers().remove(player);
        team.getDraftPlayers().remove(player);

        // The lineup slot is set to null rather than removed, so the other players keep their
        // lineup indexes.
        if (team.getLineup().getPlayers().indexOf(player) != -1) {
            team.getLineup().getPlayers().set(team.getLineup().getPlayers().indexOf(player), null);
        }

        player.setSalary(0);
        player.setYearsContract(0);
        player.setTeam(null);
    }

    @Override
    public boolean allowUserTeamToWaivePlayer() {
        return allowWaivePlayer(allRepositories.getRepositoryTeam().getUserTeam());
    }

    private boolean allowWaivePlayer(Team team) {
        return team.getWaivedLeaguePlayer() == null && team.getSalaryPenalty() == 0;
    }

}
