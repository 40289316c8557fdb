package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface StatisticsDataSource {

    void save(List<Statistics> statistics);

    List<Statistics> getAllStatisticsForAllPlayers();

    /**
     * All-star candidates: players with no injury or expelled days left, at least the given
     * matches and matches * minutesPerMatch minutes; in league years 0 and 1 the matches suffice.
     */
    List<Statistics> getAllStatisticsForAllStars(int matches, int minutesPerMatch);

    List<Statistics> getAllStatisticsByTeam(Team team, Integer position, Integer numOfYears);

    void deletePlayerStatistics(Player player);

    Statistics getStatisticsByPlayer(Player player);

    List<Statistics> getStatisticsHistoryBy(Player player);
}
