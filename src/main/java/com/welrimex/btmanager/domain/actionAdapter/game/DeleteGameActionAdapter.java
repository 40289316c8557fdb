/*
 * Deletes the given game through a game repository built from the Context, adding no checks of its
 * own on the argument.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;

public class DeleteGameActionAdapter {
    private final RepositoryGame repositoryGame;

    public DeleteGameActionAdapter(Context context) {
        this.repositoryGame = new RepositoryGameImpl(context);
    }

    public void deleteGame(Game game) {
        repositoryGame.delete(game);
    }
}
