/*
 * Wraps a RemoveLineupAction built from the lineup service and the repositories. It forwards
 * removal requests either for a whole team or for a single player.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.RemoveLineupAction;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Decorator to call and adapt RemoveLineupAction
 */
public class RemoveLineupActionAdapter {

    private final RemoveLineupAction removeLineupAction;

    public RemoveLineupActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // The service and the action both work through the same AllRepositoriesImpl.
        this.removeLineupAction = new RemoveLineupAction(ServiceProvider.provideLineupService(allRepositories), allRepositories);
    }

    /**
     * Returns nothing, so callers get no feedback on whether anything was removed.
     */
    public void removeTeam(int teamId) {
        removeLineupAction.removeTeam(teamId);
    }

    /**
     * The player id is forwarded without any range or existence check here.
     */
    public void removePlayer(int playerId) {
        removeLineupAction.removePlayer(playerId);
    }
}
