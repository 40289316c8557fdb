package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

/**
 * Sets per-player simulation values for a team: lineup values, match positions (with a home bonus)
 * and a team value modifier for each player.
 */
public interface CalculatePlayerSimulationValuesService {

    /**
     * @param team Team.
     */
    void calculateLineupValues(Team team);

    /**
     * @param team      Team.
     * @param localTeam True when the team plays at home.
     */
    void calculateMatchPositionOfPlayers(final Team team, boolean localTeam);

    /**
     * Obtain team value modifier of a player.
     *
     * @param team Team.
     * @param player Player.
     * @return Team value modifier.
     */
    int getTeamValueModifier(final Team team, final Player player);
}
