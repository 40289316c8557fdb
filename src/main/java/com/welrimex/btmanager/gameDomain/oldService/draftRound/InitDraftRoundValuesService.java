/*
 * Declares setting draft round values for a given list of teams.
 */
package com.welrimex.btmanager.gameDomain.oldService.draftRound;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface InitDraftRoundValuesService {

    void initDraftRoundValues(List<Team> teams);

}
