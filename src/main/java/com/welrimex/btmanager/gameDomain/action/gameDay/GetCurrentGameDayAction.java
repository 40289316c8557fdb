/*
 * Returns the current game day by asking the game-day repository held in AllRepositories; nothing
 * is cached or changed here.
 */
package com.welrimex.btmanager.gameDomain.action.gameDay;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class GetCurrentGameDayAction {

    private final AllRepositories allRepositories;

    public GetCurrentGameDayAction(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public GameDay getCurrentGameDay() {

        return allRepositories.getRepositoryGameDay().getCurrent();
    }
}
