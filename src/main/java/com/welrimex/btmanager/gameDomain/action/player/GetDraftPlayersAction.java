/*
 * Returns draft players for one team, or for all teams when team is null. With a given team, every
 * player gets that same team instance. With null, each player's team is replaced by the league
 * team loaded with the same id.
 */
package com.welrimex.btmanager.gameDomain.action.player;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class GetDraftPlayersAction {

    private final AllRepositories allRepositories;

    public GetDraftPlayersAction(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public List<Player> getDraftPlayersFilterByTeam(Team team) {
        List<Player> playerList = allRepositories.getRepositoryPlayer().getDraftPlayersFilterByTeamOrderByAverageDesc(team);

        // The league team list is loaded only for the null case.
        List<Team> teamList = null;
        if (team == null) {
            teamList = allRepositories.getRepositoryTeam().getTypeLeague();
        }
        for (Player player : playerList) {
            if (team == null) {
                setTeam(player, teamList);
            } else {
                player.setTeam(team);
            }
        }

        return playerList;
    }

    private void setTeam(Player player, List<Team> teamList) {
        // Matches teams by integer id value, not by object identity. Players with no team or no
        // team id keep their current reference.
        if (player.getTeam() != null && player.getTeam().getId() != null && teamList != null) {
            for (Team team : teamList) {
                if (player.getTeam().getId().intValue() == team.getId().intValue()) {
                    player.setTeam(team);
                }
            }
        }
    }
}
