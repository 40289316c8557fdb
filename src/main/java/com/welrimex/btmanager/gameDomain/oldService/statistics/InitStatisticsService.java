/*
 * Declares the step that zeroes a Statistics before rows are summed into it.
 */
package com.welrimex.btmanager.gameDomain.oldService.statistics;

import com.welrimex.btmanager.gameDomain.model.Statistics;

public interface InitStatisticsService {

    void initStatistics(Statistics statistics);
}
