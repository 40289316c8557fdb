/*
 * Resets a Statistics for football by setting the match count, minutes, fouls, every All and Ok
 * pair and statistics 6 to 9 to zero. The football results service calls it on a fresh total
 * before summing rows, so each of these counters starts from zero.
 */
package com.welrimex.btmanager.gameDomain.oldService.statistics.football;

import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.oldService.statistics.InitStatisticsService;

public class InitStatisticsServiceFootballImpl implements InitStatisticsService {

    @Override
    public void initStatistics(Statistics statistics) {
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
        // statistic9 is zeroed here because the football conversion renders it as text on every
        // row, totals included.
        statistics.setStatistic9(0);
    }
}
