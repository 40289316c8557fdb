/*
 * Gives access to statistic results by team id, by filtered league players, by single player or by
 * one side of a match. Each call goes straight to the statistics service with its arguments
 * unchanged. No filtering, sorting or caching is added here, so null handling and result order are
 * whatever the service provides.
 */
package com.welrimex.btmanager.gameDomain.action.statistics;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;

import java.util.List;

public class GetAllStatisticResultsAction {

    private final GetAllStatisticResultsService getAllStatisticResultsService;

    public GetAllStatisticResultsAction(GetAllStatisticResultsService getAllStatisticResultsService) {
        this.getAllStatisticResultsService = getAllStatisticResultsService;
    }

    public List<StatisticResults> getByTeamAction(int teamId) {
        return getAllStatisticResultsService.getByTeam(teamId);
    }

    /**
     * All four filters are boxed types passed through as given, so null values reach the service
     * unchanged.
     */
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc) {
        return getAllStatisticResultsService.getFromLeaguePlayers(position, yearsInLeague, orderBy, orderTypeAsc);
    }

    public StatisticResults getByPlayer(Player player) {
        return getAllStatisticResultsService.getByPlayer(player);
    }

    public List<StatisticResults> getByMatch(Match match, boolean local) {
        return getAllStatisticResultsService.getByMatch(match, local);
    }
}
