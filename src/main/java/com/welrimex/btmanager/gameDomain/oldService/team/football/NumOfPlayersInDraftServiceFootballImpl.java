/*
 * Supplies the football draft count for league teams as the fixed value 4, returned as a double.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.football;

import com.welrimex.btmanager.gameDomain.oldService.team.NumOfPlayersInDraftService;

public class NumOfPlayersInDraftServiceFootballImpl implements NumOfPlayersInDraftService {

    @Override
    public double getPlayersForLeagueTeams() {
        return 4;
    }

}
