/*
 * Saves match results in batches, reads every result of one match, and deletes a given batch or
 * all stored results.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;

import java.util.List;

public interface MatchResultDataSource {

    void save(List<MatchResult> matchResults);

    List<MatchResult> getAllMatchResultsByMatch(Match match);

    void delete(List<MatchResult> matchResults);

    void deleteAll();
}
