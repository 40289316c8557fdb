/*
 * Reads skill configurations all at once or by position, lists the known positions, and saves a
 * batch.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.ConfigSkill;

import java.util.List;

public interface RepositoryConfigSkill {

    List<ConfigSkill> getAll();

    ConfigSkill getByPosition(Integer position);

    List<Integer> getPositions();

    void save(List<ConfigSkill> configSkills);
}
