/*
 * Reads the list of legends and saves a batch of them.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Legend;

import java.util.List;

public interface RepositoryLegend {

    List<Legend> getLegends();

    void save(List<Legend> legends);
}
