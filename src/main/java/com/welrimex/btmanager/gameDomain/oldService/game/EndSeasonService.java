package com.welrimex.btmanager.gameDomain.oldService.game;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * service to notify game is over
 */
public interface EndSeasonService {

    /**
     * on ending season
     * @param game current game
     * @param previousGameDay previousGameDay
     * @param teamList teamList
     * @param playerList playerList
     * @return list of news
     */
    List<News> endSeason(Game game, GameDay previousGameDay, List<Team> teamList, List<Player> playerList);
}
