package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;

import java.util.List;

/**
 * Advances players by one game day. calculatePer writes the PER value into the given match result.
 */
public interface UpdatePlayersByGameDayService {

    /**
     * Updates players from a list and generates a list with their match result.
     * @param playerList Players to update.
     * @return Match results of the players.
     */
    List<MatchResult> updatePlayers(final List<Player> playerList);

    /**
     * Calculates PER index.
     *
     * @param matchResult Player MatchResult object with game statistics
     */
    void calculatePer(MatchResult matchResult);
}
