/*
 * Saves draft rounds singly or in batches and reads them all, by round number, or filtered by a
 * team in one of two roles, the user team or the owner team.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface RepositoryDraftRound {

    List<DraftRound> getDraftRoundsByTeamUser(Team teamUser);

    List<DraftRound> getDraftRoundsByTeamOwner(Team team);

    List<DraftRound> getAllDraftRounds();

    void save(List<DraftRound> draftRounds);

    void save(DraftRound draftRound);

    List<DraftRound> getDraftRoundsByRound(Integer round);
}
