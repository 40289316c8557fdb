/*
 * Answers the tied-results query for football with a constant true, with no state or dependencies.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.football;

import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;

public class AllowTiedResultsServiceFootballImpl implements AllowTiedResultsService {

    @Override
    public boolean allowTiedResults() {
        return true;
    }

}
