/*
 * Queries league players with filters and ordering straight from the player repository, without an
 * action layer. One method covers all league players by position and years in the league; the
 * other covers only players without a team, by position. Both forward the boxed filters, the order
 * column and the direction unchanged, so null handling is up to the repository.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;

import java.util.List;

public class GetLeaguePlayersFilterActionAdapter {

    private final RepositoryPlayer repositoryPlayer;

    public GetLeaguePlayersFilterActionAdapter(Context context) {
        this.repositoryPlayer = new RepositoryPlayerImpl(context);
    }

    public List<Player> getAllLeaguePlayersWithFilter(Integer position, Integer yearsInLeague, String orderBy, Boolean asc) {
        return repositoryPlayer.getLeaguePlayersFilterAndOrderBy(position, yearsInLeague, orderBy, asc);
    }

    public List<Player> getLeaguePlayersWithoutTeamWithFilter(Integer position, String orderBy, Boolean asc) {
        return repositoryPlayer.getLeaguePlayersWithoutTeamFilterAndOrderBy(position, orderBy, asc);
    }
}
