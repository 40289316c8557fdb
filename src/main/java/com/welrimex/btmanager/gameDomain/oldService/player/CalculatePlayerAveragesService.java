package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Player;

/**
 * Computes a player's simulation skill averages. Both methods change the given player and return
 * nothing, so read the results from the player afterwards.
 */
public interface CalculatePlayerAveragesService {

    /**
     * This value is used to divide the overall skill sums in the different average methods.
     */
    int AVERAGE_SKILL_DIVISOR = 11;

    /**
     * Calculates simulation skill average formula with influence of the historyStreak and Potential
     */
    void calculateSkillsAverageWithHistoryAndPotential(Player player);

    /**
     * Calculates simulation skill average formula with influence of the historyStreak and Potential
     * considering that players who do not play in their position will have a penalty.
     */
    void calculateSkillsAverageSwapPositions(Player player);
}
