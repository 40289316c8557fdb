package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface StatisticsDataSource {

    void save(List<Statistics> statistics);

    List<Statistics> getAllStatisticsForAllPlayers();

    /**
     * limit caps how many rows come back and offset skips that many first, so page n uses offset n
     * * limit.
     */
    List<Statistics> getAllStatisticsForAllStars(int limit, int offset);

    List<Statistics> getAllStatisticsByTeam(Team team, Integer position, Integer ordenation);

    void deletePlayerStatistics(Player player);

    Statistics getStatisticsByPlayer(Player player);

    List<Statistics> getStatisticsHistoryBy(Player player);
}
