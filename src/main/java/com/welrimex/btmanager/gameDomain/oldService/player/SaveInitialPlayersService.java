package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.action.game.json.PlayerJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Builds the starting player pool from JSON and fills draft gaps from free agents. The team list
 * must already be sorted by ranking.
 */
public interface SaveInitialPlayersService {

    /**
     * Manage Player objects and save them
     *
     * @param playerJsonList List of PlayerJson objects
     */
    void saveInitialPlayers(final List<PlayerJson> playerJsonList) throws AppDomainException;

    /**
     * Complete Draft with players from free agent pool
     *
     * @param game Game
     * @param teamListSortByRanking List of teams sort by ranking
     */
    void completeDraftPlayers(final Game game, List<Team> teamListSortByRanking);
}
