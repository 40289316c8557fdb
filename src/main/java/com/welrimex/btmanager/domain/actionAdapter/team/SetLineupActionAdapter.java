/*
 * Wraps a SetLineupAction built from the simulation-values service, the lineup service and the
 * repositories they share. It forwards two kinds of lineup change: an automatic lineup for a team,
 * or placing one player in one tactic position.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.SetLineupAction;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Decorator to call and adapt SetLineupAction
 */
public class SetLineupActionAdapter {

    private final SetLineupAction setLineupAction;

    public SetLineupActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.setLineupAction = new SetLineupAction(ServiceProvider.provideCalculatePlayerSimulationValuesService(allRepositories), ServiceProvider.provideLineupService(allRepositories), allRepositories);
    }

    /**
     * Runs synchronously on the calling thread and returns nothing.
     */
    public void auto(int teamId) {
        setLineupAction.auto(teamId);
    }

    /**
     * Both ids are plain ints passed on with no range check here.
     */
    public void setPlayerInPosition(int playerId, int tacticPosition) {
        setLineupAction.setPlayerInPosition(playerId, tacticPosition);
    }
}
