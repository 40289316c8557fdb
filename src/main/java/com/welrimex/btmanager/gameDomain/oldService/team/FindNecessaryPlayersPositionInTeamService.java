/*
 * Declares two queries that each map a player list to one position number, 1-based in the
 * basketball implementation.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

public interface FindNecessaryPlayersPositionInTeamService {

    int findLessPosition(List<Player> playersOfTeam);

    int findMorePosition(List<Player> playersOfTeam);
}
