/*
 * Declares a no-argument void initialiser and a void update over a supplied team list.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface InitTeamValuesService {

    void initTeamValues();

    void updateTeamValues(List<Team> teams);

}
