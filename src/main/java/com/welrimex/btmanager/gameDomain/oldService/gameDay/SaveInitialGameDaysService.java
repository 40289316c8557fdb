package com.welrimex.btmanager.gameDomain.oldService.gameDay;

import com.welrimex.btmanager.gameDomain.model.Game;

/**
 * Builds the whole season calendar for a new game.
 */
public interface SaveInitialGameDaysService {

    /**
     * Create all GameDays in DB table. Use the method
     * SaveInitialPlayoffsGameDaysService.saveInitialPlayoffsGameDays()
     * @param game
     */
    void saveInitialGameDays(Game game);
}
