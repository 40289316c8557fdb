package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Player;

public interface InitPlayerService {

    /**
     * Prepares a player's initial state on the given object.
     */
    void initPlayer(Player player);

    /**
     * Calculate salary and years of contract of a player of the fantasy league.
     *
     * @param player Player.
     */
    void setFantasyTeamSalaryAndYearsContract(final Player player);
}
