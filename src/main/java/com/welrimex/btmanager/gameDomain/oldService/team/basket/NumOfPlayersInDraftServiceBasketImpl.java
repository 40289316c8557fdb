/*
 * Fixed basketball value: 2.5 is returned on every call, with no input or state used.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.basket;

import com.welrimex.btmanager.gameDomain.oldService.team.NumOfPlayersInDraftService;

public class NumOfPlayersInDraftServiceBasketImpl implements NumOfPlayersInDraftService {

    @Override
    public double getPlayersForLeagueTeams() {
        return 2.5;
    }

}
