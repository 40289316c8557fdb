/*
 * Builds a GetTeamsForUserSelectionAction directly on an AllRepositoriesImpl, with no
 * ServiceProvider service. It returns the teams the action offers for the user to choose from.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetTeamsForUserSelectionAction;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

/**
 * Decorator to call and adapt GetTeamsForUserSelectionAction
 */
public class GetTeamsForUserSelectionActionAdapter {

    private final GetTeamsForUserSelectionAction getTeamsForUserSelectionAction;

    public GetTeamsForUserSelectionActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // Only the repository bundle is passed here, unlike the adapters that also pass services
        // built on it.
        this.getTeamsForUserSelectionAction = new GetTeamsForUserSelectionAction(allRepositories);
    }

    /**
     * The list comes straight from the action, with no copying or filtering in this adapter.
     */
    public List<Team> getTeamsForUserSelection() {
        return getTeamsForUserSelectionAction.getTeamsForUserSelection();
    }
}
