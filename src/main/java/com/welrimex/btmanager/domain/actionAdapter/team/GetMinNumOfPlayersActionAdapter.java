/*
 * Wraps a GetMinNumOfPlayersAction built on a TacticService and forwards the action's two
 * minimum-player queries.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetMinNumOfPlayersAction;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Decorator to call and adapt GetMinNumOfPlayersAction
 */
public class GetMinNumOfPlayersActionAdapter {

    private final GetMinNumOfPlayersAction getMinNumOfPlayersAction;

    public GetMinNumOfPlayersActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // The action receives only the tactic service, so the repositories reach it solely through
        // that service.
        this.getMinNumOfPlayersAction = new GetMinNumOfPlayersAction(ServiceProvider.provideTacticService(allRepositories));
    }

    /**
     * getInitialMinNumOfPlayers and getMinNumOfPlayers are separate action calls. Each is
     * forwarded on its own, with no combining or caching.
     */
    public int getInitialMinNumOfPlayers() {
        return getMinNumOfPlayersAction.getInitialMinNumOfPlayers();
    }

    public int getMinNumOfPlayers() {
        return getMinNumOfPlayersAction.getMinNumOfPlayers();
    }
}
