/*
 * Declares two void operations, each taking a team list and a player list; any effect must come
 * through those arguments or other state.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface AllStarService {

    void loadPlayersOfEastVsWest(List<Team> teams, List<Player> allStarPlayers);

    void loadPlayersOfRookiesVsSophomore(List<Team> teams, List<Player> allStarPlayers);
}
