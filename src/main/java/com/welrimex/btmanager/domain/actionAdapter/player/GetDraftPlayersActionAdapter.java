/*
 * Returns the draft players filtered by a team by delegating synchronously to a draft-players
 * action built from a repository bundle made from the context. No sorting or extra filtering
 * happens here, so the list comes back exactly as the action produces it.
 */
package com.welrimex.btmanager.domain.actionAdapter.player;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.player.GetDraftPlayersAction;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class GetDraftPlayersActionAdapter {

    private final GetDraftPlayersAction getDraftPlayersAction;

    public GetDraftPlayersActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.getDraftPlayersAction = new GetDraftPlayersAction(allRepositories);
    }

    public List<Player> getDraftPlayersFilterByTeam(Team team) {
        return getDraftPlayersAction.getDraftPlayersFilterByTeam(team);
    }

}
