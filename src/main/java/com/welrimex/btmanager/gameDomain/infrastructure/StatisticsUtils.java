/*
 * Helpers for player statistics: sorting statistic lists in place, adding one record into a
 * running total, and formatting ratios as strings. orderStatistics picks the field to sort on from
 * the order keys defined on GetAllStatisticResultsService. addToTotal adds a Statistics or
 * MatchResult record into a total Statistics object. The getValue methods divide a statistic by a
 * divisor and return "0" when either is missing or the divisor is zero.
 */
package com.welrimex.btmanager.gameDomain.infrastructure;

import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatisticsUtils {

    /**
     * Sorts in place by PER, highest first, by negating the ascending comparison.
     */
    public static void orderStatisticsByPer(List<Statistics> statisticsList) {
        Collections.sort(statisticsList, new Comparator<Statistics>() {
            @Override
            public int compare(Statistics o1, Statistics o2) {
                return o1.getPer().compareTo(o2.getPer()) * -1;
            }
        });
    }

    /**
     * Sorts in place on the field chosen by orderBy. An unknown or null key leaves both values at
     * 0, so every pair compares equal, and the stable Collections.sort keeps the list's current
     * order.
     */
    public static void orderStatistics(final String orderBy, Boolean orderTypeAsc, List<StatisticResults> statisticResultsList) {
        // Only Boolean.TRUE sorts ascending. Null or false gives -1, which reverses every
        // comparison to descending.
        final int multiplier = orderTypeAsc != null && orderTypeAsc ? 1 : -1;
        Collections.sort(statisticResultsList, new Comparator<StatisticResults>() {
            @Override
            public int compare(StatisticResults o1, StatisticResults o2) {
                Double value1 = 0d;
                Double value2 = 0d;
                if (GetAllStatisticResultsService.ORDER_BY_PER.equals(orderBy)) {
                    value1 = Double.valueOf(o1.getPer());
                    value2 = Double.valueOf(o2.getPer());
                } else if (GetAllStatisticResultsService.ORDER_BY_PTS.equals(orderBy)) {
                    value1 = Double.valueOf(o1.getPoints());
                    value2 = Double.valueOf(o2.getPoints());
                } else if (GetAllStatisticResultsService.ORDER_BY_STATISTIC_5.equals(orderBy)) {
                    // This statistic is held as a percentage string, so the percent sign is
                    // removed before parsing; "45.5%" becomes 45.5.
                    value1 = Double.valueOf(o1.getStatisticOk5().replace("%", ""));
                    value2 = Double.valueOf(o2.getStatisticOk5().replace("%", ""));
                } else if (GetAllStatisticResultsService.ORDER_BY_STATISTIC_6.equals(orderBy)) {
                    value1 = Double.valueOf(o1.getStatistic6());
                    value2 = Double.valueOf(o2.getStatistic6());
                } else if (GetAllStatisticResultsService.ORDER_BY_STATISTIC_7.equals(orderBy)) {
                    value1 = Double.valueOf(o1.getStatistic7());
                    value2 = Double.valueOf(o2.getStatistic7());
                } else if (GetAllStatisticResultsService.ORDER_BY_STATISTIC_8.equals(orderBy)) {
                    value1 = Double.valueOf(o1.getStatistic8());
                    value2 = Double.valueOf(o2.getStatistic8());
                }
                return multiplier * value1.compareTo(value2);
            }
        });
    }

    public static void addToTotal(Statistics total, Statistics current) {
        total.setMatches(total.getMatches() + current.getMatches());
        // The cast selects the MatchResult overload for the remaining fields. Without it the call
        // would resolve to this same method and recurse.
        addToTotal(total, (MatchResult)current);
    }

    /**
     * Minutes played and fouls are always added. Every other field is added only when the total
     * already holds a value, so a field left null on the total stays null. The sum unboxes both
     * sides, so current needs a value wherever the total has one.
     */
    public static void addToTotal(Statistics total, MatchResult current) {
        total.setMinutesPlayed(total.getMinutesPlayed() + current.getMinutesPlayed());
        total.setFoulsMade(total.getFoulsMade() + current.getFoulsMade());
        if (total.getStatisticAll1() != null) total.setStatisticAll1(total.getStatisticAll1() + current.getStatisticAll1());
        if (total.getStatisticOk1() != null) total.setStatisticOk1(total.getStatisticOk1() + current.getStatisticOk1());
        if (total.getStatisticAll2() != null) total.setStatisticAll2(total.getStatisticAll2() + current.getStatisticAll2());
        if (total.getStatisticOk2() != null) total.setStatisticOk2(total.getStatisticOk2() + current.getStatisticOk2());
        if (total.getStatisticAll3() != null) total.setStatisticAll3(total.getStatisticAll3() + current.getStatisticAll3());
        if (total.getStatisticOk3() != null) total.setStatisticOk3(total.getStatisticOk3() + current.getStatisticOk3());
        if (total.getStatisticAll4() != null) total.setStatisticAll4(total.getStatisticAll4() + current.getStatisticAll4());
        if (total.getStatisticOk4() != null) total.setStatisticOk4(total.getStatisticOk4() + current.getStatisticOk4());
        if (total.getStatisticAll5() != null) total.setStatisticAll5(total.getStatisticAll5() + current.getStatisticAll5());
        if (total.getStatisticOk5() != null) total.setStatisticOk5(total.getStatisticOk5() + current.getStatisticOk5());
        if (total.getStatistic6() != null) total.setStatistic6(total.getStatistic6() + current.getStatistic6());
        if (total.getStatistic7() != null) total.setStatistic7(total.getStatistic7() + current.getStatistic7());
        if (total.getStatistic8() != null) total.setStatistic8(total.getStatistic8() + current.getStatistic8());
        if (total.getStatistic9() != null) total.setStatistic9(total.getStatistic9() + current.getStatistic9());
    }

    /**
     * Returns the quotient rounded by BlankUtils.round, as a string; for example 7.0 over 2.0
     * gives 3.5 before rounding.
     */
    public static String getValueDouble(Double statistic, Double divider) {
        String result;
        // A null input or a zero divisor returns "0" without dividing, which for doubles would
        // otherwise give Infinity or NaN.
        if (statistic == null || divider == null || divider == 0) {
            result = "0";
        } else {
            double value = statistic / divider;
            result = String.valueOf(BlankUtils.round(value));
        }
        return result;
    }

    public static String getValueDouble(Integer statistic, Integer divider) {
        String result;
        if (statistic == null || divider == null || divider == 0) {
            result = "0";
        } else {
            // Both values are converted to double first, so 7 and 2 give 3.5 rather than integer
            // division's 3.
            double value = statistic.doubleValue() / divider.doubleValue();
            result = String.valueOf(BlankUtils.round(value));
        }
        return result;
    }

    public static String getValueInteger(Integer statistic, Integer divider) {
        String result;
        if (statistic == null || divider == null || divider == 0) {
            result = "0";
        } else {
            double value = statistic.doubleValue() / divider.doubleValue();
            // The cast truncates toward zero: 7 over 2 gives 3.5 and returns "3".
            result = String.valueOf((int)value);
        }
        return result;
    }

}
