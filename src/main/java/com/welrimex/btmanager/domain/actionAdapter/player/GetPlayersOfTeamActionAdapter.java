/*
 * Lists players from the player repository sorted by average, highest first. It returns either the
 * players of a given team, or the players of the user's team who are due for renewal. The team
 * repository is used only to find the user's team for the renewal list.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;

import java.util.List;

public class GetPlayersOfTeamActionAdapter {

    private final RepositoryPlayer repositoryPlayer;
    private final RepositoryTeam repositoryTeam;

    public GetPlayersOfTeamActionAdapter(Context context) {
        this.repositoryTeam = new RepositoryTeamImpl(context);
        this.repositoryPlayer = new RepositoryPlayerImpl(context);
    }

    public List<Player> getPlayersOfTeam(Team team) {
        return repositoryPlayer.getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
    }

    public List<Player> getPlayersToRenew() {
        // Looked up on each call rather than passed in, so the list follows whichever team is
        // stored as the user's at that moment.
        Team team = repositoryTeam.getUserTeam();
        return repositoryPlayer.getLeaguePlayersToRenewFilterByTeamOrderByAverageDesc(team);
    }
}
