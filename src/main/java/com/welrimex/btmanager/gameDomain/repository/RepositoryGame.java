/*
 * Saves, deletes and lists games, and tracks which game is current through the paired getCurrent
 * and setCurrent.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Game;

import java.util.List;

public interface RepositoryGame {

    String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    Game getCurrent();

    void save(Game game);

    void delete(Game game);

    List<Game> getAll();

    void setCurrent(Game game);
}
