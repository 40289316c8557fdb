/*
 * Resets a Statistics for basketball by setting the match count, minutes, fouls, every All and Ok
 * pair and statistics 6 to 8 to zero. The basket results service calls it on a fresh total before
 * summing rows into it, so each of these counters starts from zero.
 */
package com.welrimex.btmanager.gameDomain.oldService.statistics.basket;

import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.oldService.statistics.InitStatisticsService;

public class InitStatisticsServiceBasketImpl implements InitStatisticsService {

    @Override
    public void initStatistics(Statistics statistics) {
        // The match count starts at 0; the match and team tables later replace it with 1 or with
        // the summed count divided by squad size.
        statistics.setMatches(0);
        statistics.setMinutesPlayed(0);
        statistics.setFoulsMade(0);
        statistics.setStatisticAll1(0);
        statistics.setStatisticOk1(0);
        statistics.setStatisticAll2(0);
        statistics.setStatisticOk2(0);
        statistics.setStatisticAll3(0);
        statistics.setStatisticOk3(0);
        statistics.setStatisticAll4(0);
        statistics.setStatisticOk4(0);
        statistics.setStatisticAll5(0);
        statistics.setStatisticOk5(0);
        statistics.setStatistic6(0);
        statistics.setStatistic7(0);
        statistics.setStatistic8(0);
        // Statistic9 stays null: basket never counts it, and season totals skip a null statistic9.
        statistics.setStatistic9(null);
    }
}
