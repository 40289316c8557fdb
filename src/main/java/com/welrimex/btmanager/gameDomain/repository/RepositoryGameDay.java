/*
 * Saves and lists game days, finds one by id or by day number, returns the current one, and
 * deletes all.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.GameDay;

import java.util.List;

public interface RepositoryGameDay {

    GameDay getById(Integer id);

    GameDay getCurrent();

    void save(GameDay gameDay);

    List<GameDay> getAll();

    GameDay getByDay(Integer day);

    void deleteAll();
}
