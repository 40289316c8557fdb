/*
 * Declares void operations on a Team (auto, placing a player at an int position, removing a
 * player, removing the team) plus a boolean check.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

public interface LineupService {

    void auto(Team team);

    void setPlayerInPosition(Team team, Player player, int position);

    void removePlayer(Team team, Player player);

    boolean isValid(Team team);

    void removeTeam(Team team);
}
