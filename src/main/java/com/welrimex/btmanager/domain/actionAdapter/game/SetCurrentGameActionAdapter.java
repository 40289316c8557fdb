/*
 * Marks the given game as current by passing it to setCurrent on a game repository built from the
 * Context, returning nothing and adding no checks.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;

public class SetCurrentGameActionAdapter {
    private final RepositoryGame repositoryGame;

    public SetCurrentGameActionAdapter(Context context) {
        this.repositoryGame = new RepositoryGameImpl(context);
    }

    public void setCurrentGame(Game game) {
        repositoryGame.setCurrent(game);
    }
}
