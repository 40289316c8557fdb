/*
 * Returns the tactic service's minimum squad size, and an initial requirement two higher; a
 * minimum of 12 gives 14.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;

public class GetMinNumOfPlayersAction {

    private final TacticService tacticService;

    public GetMinNumOfPlayersAction(TacticService tacticService) {
        this.tacticService = tacticService;
    }

    public int getInitialMinNumOfPlayers() {
        return tacticService.getMinNumOfPlayers() + 2;
    }

    public int getMinNumOfPlayers() {
        return tacticService.getMinNumOfPlayers();
    }
}
