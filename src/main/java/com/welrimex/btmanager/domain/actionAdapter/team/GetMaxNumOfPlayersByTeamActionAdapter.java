/*
 * Obtains a TacticService from ServiceProvider over a fresh AllRepositoriesImpl and exposes only
 * that service's maximum number of players.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

/**
 * Decorator to call and adapt TacticService
 */
public class GetMaxNumOfPlayersByTeamActionAdapter {

    private final TacticService tacticService;

    public GetMaxNumOfPlayersByTeamActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // The repositories object is used only to build the service and is not kept.
        this.tacticService = ServiceProvider.provideTacticService(allRepositories);
    }

    /**
     * Takes no team argument, so the service's getMaxNumOfPlayers decides the value without input
     * from this adapter.
     */
    public int getMaxNumOfPlayersByTeam() {
        return tacticService.getMaxNumOfPlayers();
    }

}
