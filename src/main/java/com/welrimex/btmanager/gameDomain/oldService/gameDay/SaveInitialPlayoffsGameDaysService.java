package com.welrimex.btmanager.gameDomain.oldService.gameDay;

/**
 * Playoff days are numbered after initialTotalDays. The returned last day lets the caller keep
 * numbering.
 */
public interface SaveInitialPlayoffsGameDaysService {

    /**
     * 14 days between every playoff round
     */
    int NUM_OF_DAYS_IN_PLAYOFF_ROUND = 14;
    int NUM_OF_PLAYOFFS_GAMES = 7;

    /**
     * Returns the last day inserted (to be able to continue iterate modifying days)
     * @param initialTotalDays
     */
    int saveInitialPlayoffsGameDays (int initialTotalDays);
}
