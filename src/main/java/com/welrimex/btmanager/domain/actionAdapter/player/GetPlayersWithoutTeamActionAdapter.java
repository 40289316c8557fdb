/*
 * Lists players without a team for a position, ordered by average descending, by calling the
 * player repository directly. The boxed position is forwarded unchanged.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;

import java.util.List;

public class GetPlayersWithoutTeamActionAdapter {

    private final RepositoryPlayer repositoryPlayer;

    public GetPlayersWithoutTeamActionAdapter(Context context) {
        this.repositoryPlayer = new RepositoryPlayerImpl(context);
    }

    public List<Player> getPlayersWithoutTeam(Integer position) {
        return repositoryPlayer.getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(position);
    }
}
