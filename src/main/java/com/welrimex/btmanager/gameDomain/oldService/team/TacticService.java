/*
 * Declares the constants 0 to 2, tactic and squad-size queries, and a void per-team minutes
 * calculation; the basketball implementation below supplies fixed values for each query.
 */
package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface TacticService {

    int TACTIC_0 = 0;
    int TACTIC_1 = 1;
    int TACTIC_2 = 2;

    List<List<Integer>> getTacticList();

    List<Integer> getCurrentTactic(Team myTeam);

    int getNumOfStarters();

    int getNumOfSubstitutes();

    int getMinNumOfPlayers();

    int getMaxNumOfPlayers();

    int getTotalMinutesPlayed();

    void calculateMinutesOfPlayers(Team team);
}
