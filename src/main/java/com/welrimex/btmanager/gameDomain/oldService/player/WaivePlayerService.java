package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

/**
 * waivePlayer only changes the objects, while waivePlayerAndSave also stores them. Use the saving
 * variant when the change must persist.
 */
public interface WaivePlayerService {

    /**
     * Indicates if user team can waive a player.
     *
     * @return True if can waive, false otherwise.
     */
    boolean allowUserTeamToWaivePlayer();

    /**
     * Waive Player.
     *
     * @param team   Team
     * @param player Player who does waive
     */
    void waivePlayer(final Team team, final Player player);

    /**
     * Waive Player and save the changes.
     *
     * @param team   Team
     * @param player Player who does waive
     */
    void waivePlayerAndSave(final Team team, final Player player);
}
