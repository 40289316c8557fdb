/*
 * Builds a GetAllStatisticResultsAction from an Android Context and forwards four statistics
 * queries to it unchanged. The Context creates an AllRepositoriesImpl, and ServiceProvider builds
 * the statistics service the action wraps from it. Each adapter instance creates its own
 * repositories object, and the action built in the constructor is the only state it keeps.
 */
package com.welrimex.btmanager.domain.actionAdapter.statistics;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.statistics.GetAllStatisticResultsAction;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

/**
 * Decorator to call and adapt GetAllStatisticResultsAction
 */
public class GetAllStatisticResultsActionAdapter {

    /**
     * One action instance serves all four queries below.
     */
    private final GetAllStatisticResultsAction getAllStatisticResultsAction;

    /**
     * The context is handed only to AllRepositoriesImpl, so the action sees the repositories only
     * through the service built on them.
     */
    public GetAllStatisticResultsActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        this.getAllStatisticResultsAction = new GetAllStatisticResultsAction(ServiceProvider.provideGetAllStatisticsResultsService(allRepositories));
    }

    /**
     * Calls the action's getByTeamAction, whose name differs from this method's.
     */
    public List<StatisticResults> getByTeamId(int teamId) {
        return getAllStatisticResultsAction.getByTeamAction(teamId);
    }

    /**
     * The boxed parameters are passed on exactly as given, so null values reach the action
     * unchanged.
     */
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc) {
        return getAllStatisticResultsAction.getFromLeaguePlayers(position, yearsInLeague, orderBy, orderTypeAsc);
    }

    public StatisticResults getByPlayer(Player player) {
        return getAllStatisticResultsAction.getByPlayer(player);
    }

    /**
     * The local flag is forwarded untouched; this adapter does not choose a side itself.
     */
    public List<StatisticResults> getByMatch(Match match, boolean local) {
        return getAllStatisticResultsAction.getByMatch(match, local);
    }
}
