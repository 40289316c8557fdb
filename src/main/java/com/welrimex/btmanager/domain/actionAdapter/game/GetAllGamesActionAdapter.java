/*
 * Returns every stored game: it creates a game repository from the Context and passes that
 * repository's getAll result straight through.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;

import java.util.List;

public class GetAllGamesActionAdapter {
    private final RepositoryGame repositoryGame;

    public GetAllGamesActionAdapter(Context context) {
        this.repositoryGame = new RepositoryGameImpl(context);
    }

    public List<Game> getAllGames() {
        return repositoryGame.getAll();
    }
}
