package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Player;

/**
 * Implementations call initPositionSecond from initPositionFirst, so the second position is always
 * derived from the first.
 */
public interface InitPlayerPositionsService {

    /**
     * Calculates first position, if it is missing or not valid, a random one will be assigned.
     *
     * @param player Player.
     */
    void initPositionFirst(Player player);

    /**
     * Calculates second position, zero means no support position.
     *
     * @param player Player.
     */
    void initPositionSecond(Player player);
}
