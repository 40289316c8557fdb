/*
 * Creates an IsValidUserTeamLineupAction from a lineup service and the AllRepositoriesImpl that
 * service was built on. It forwards one yes-or-no check of the user team's lineup.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.IsValidUserTeamLineupAction;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Decorator to call and adapt IsValidUserTeamLineupAction
 */
public class IsValidUserTeamLineupActionAdapter {

    private final IsValidUserTeamLineupAction isValidUserTeamLineupAction;

    public IsValidUserTeamLineupActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // The lineup service and the action share the one repositories instance created here.
        this.isValidUserTeamLineupAction = new IsValidUserTeamLineupAction(ServiceProvider.provideLineupService(allRepositories), allRepositories);
    }

    /**
     * Takes no team id; the action decides which team is checked.
     */
    public boolean isValidUserTeamLineup() {
        return isValidUserTeamLineupAction.isValidUserTeamLineup();
    }
}
