package com.welrimex.btmanager.gameDomain.oldService.game;

import com.welrimex.btmanager.gameDomain.action.game.json.GameJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.model.Game;

import java.util.List;

/**
 * service to save initial game
 */
public interface SaveInitialGameService {

    /**
     * @param newGameList string to create game
     * @return Game
     * @throws AppDomainException exceptions
     */
    Game saveInitialGame(List<GameJson> newGameList) throws AppDomainException;
}
