/*
 * Declares one argument-free double query; the basketball implementation returns the constant 2.5.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

public interface NumOfPlayersInDraftService {

    double getPlayersForLeagueTeams();

}
