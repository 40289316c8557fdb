/*
 * Returns the tactic service's list of tactics, each a list of integers. The method is
 * package-private, so only code in this package can call it.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;

import java.util.List;

public class GetAllTacticsAction {

    private final TacticService tacticService;

    public GetAllTacticsAction(TacticService tacticService) {
        this.tacticService = tacticService;
    }

    List<List<Integer>> getAllTactics() {
        return tacticService.getTacticList();
    }
}
