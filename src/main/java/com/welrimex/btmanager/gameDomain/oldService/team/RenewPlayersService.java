/*
 * Declares a single void operation that acts on a list of teams for a given GameDay.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface RenewPlayersService {

    void renewPlayers(GameDay gameDay, List<Team> teams);
}
