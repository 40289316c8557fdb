/*
 * Looks up the game marked as current through the game repository reached via AllRepositoriesImpl,
 * and returns whatever getCurrent yields without any check.
 */
package com.welrimex.btmanager.domain.actionAdapter.game;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class GetCurrentGameActionAdapter {
    private final AllRepositories allRepositories;

    public GetCurrentGameActionAdapter(Context context) {
        this.allRepositories = new AllRepositoriesImpl(context);
    }

    public Game getCurrentGame() {
        return allRepositories.getRepositoryGame().getCurrent();
    }
}
