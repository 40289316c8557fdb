/*
 * Returns how many teams of a conference reach the playoffs, always a power of two. It starts at 2
 * and doubles until it reaches half the team count. It is halved once if that exceeds two thirds
 * of the teams.
 */
package com.welrimex.btmanager.gameDomain.oldService.team.impl;

import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.team.NumberOfPlayoffsTeamsByConferenceService;

import java.util.List;

public class NumberOfPlayoffsTeamsByConferenceServiceImpl implements NumberOfPlayoffsTeamsByConferenceService {

    @Override
    public int getNumber(List<Team> teamConferenceList) {
        // Example: 10 teams give 5 and 6, the count doubles 2, 4, 8, and 8 > 6 gives 4; 15 teams
        // give 8.
        int divisionOfTeams = teamConferenceList.size() / 2;
        int validationOfDivision = teamConferenceList.size() * 2 / 3;
        int numOfClassifieds = 2;
        while (numOfClassifieds < divisionOfTeams)
            numOfClassifieds *= 2;

        if (numOfClassifieds > validationOfDivision) {
            numOfClassifieds /= 2;
        }

        return numOfClassifieds;
    }

}
