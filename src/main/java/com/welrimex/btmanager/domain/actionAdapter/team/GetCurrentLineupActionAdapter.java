/*
 * Creates a GetCurrentLineupAction from an AllRepositoriesImpl and two ServiceProvider services
 * built on it. It then forwards a team id and returns that team's current lineup as a list of
 * Squad entries.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetCurrentLineupAction;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

/**
 * Decorator to call and adapt GetCurrentLineupAction
 */
public class GetCurrentLineupActionAdapter {

    private final GetCurrentLineupAction getCurrentLineupAction;

    public GetCurrentLineupActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // The action receives the repositories directly, and also through the simulation-values
        // and tactic services built on that same instance.
        this.getCurrentLineupAction = new GetCurrentLineupAction(allRepositories, ServiceProvider.provideCalculatePlayerSimulationValuesService(allRepositories), ServiceProvider.provideTacticService(allRepositories));
    }

    public List<Squad> getCurrentLineup(int teamId) {
        return getCurrentLineupAction.getCurrentLineup(teamId);
    }
}
