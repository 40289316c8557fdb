/*
 * Declares the statistics queries that the basket and football implementations share: season rows
 * for all players, all-star rows, team and league tables, one player's row, one side of a match,
 * and a points formula for each sport. The constants are the sort keys and direction flags that
 * the table queries pass to StatisticsUtils.orderStatistics.
 */
package com.welrimex.btmanager.gameDomain.oldService.statistics;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;

import java.util.List;

public interface GetAllStatisticResultsService {

    /**
     * Sort keys accepted as orderBySelected by getFromLeaguePlayers; getByTeam in both
     * implementations always uses ORDER_BY_PER.
     */
    String ORDER_BY_PER = "PER";
    String ORDER_BY_PTS = "PTS";
    String ORDER_BY_STATISTIC_5 = "statisticOk5";
    String ORDER_BY_STATISTIC_6 = "statistic6";
    String ORDER_BY_STATISTIC_7 = "statistic7";
    String ORDER_BY_STATISTIC_8 = "statistic8";
    /**
     * Direction flags passed through as orderTypeAsc; getByTeam in both implementations always
     * uses ORDER_TYPE_DESC.
     */
    Boolean ORDER_TYPE_ASC = true;
    Boolean ORDER_TYPE_DESC = false;

    List<Statistics> getAll();

    List<Statistics> getAllStars(int numOfMatches, int minutes);

    List<StatisticResults> getByTeam(int idTeam);

    List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBySelected, Boolean orderTypeSelected);

    StatisticResults getByPlayer(Player player);

    List<StatisticResults> getByMatch(Match match, boolean local);

    int getPoints(MatchResult matchResult);
}
