/*
 * Declares one query that returns an int computed from a supplied team list.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface NumberOfPlayoffsTeamsByConferenceService {

    int getNumber(List<Team> teams);

}
