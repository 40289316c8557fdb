/*
 * Fixed basketball answer: returns false on every call, with no input or state involved.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.basket;

import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;

public class AllowTiedResultsServiceBasketImpl implements AllowTiedResultsService {

    @Override
    public boolean allowTiedResults() {
        return false;
    }
}
