/*
 * Lists the teams the user may choose from. Outside career mode, the repository list is returned
 * as it is. In career mode the repository filters by the game's gm value, and the list is then
 * shuffled or sorted. Every other team is kept when there are eight or more, and the current user
 * team may be placed first.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.game.impl.SaveInitialGameServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.team.impl.InitTeamValuesServiceImpl;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetTeamsForUserSelectionAction {

    private final AllRepositories allRepositories;

    public GetTeamsForUserSelectionAction(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public List<Team> getTeamsForUserSelection() {
        Game game = allRepositories.getRepositoryGame().getCurrent();
        List<Team> teamList = getTeamList(game);

        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            orderTeams(game, teamList);
            List<Team> resultTeamList = new ArrayList<>();
            for (int i = 0; i < teamList.size(); i++) {
                // With 10 teams, indices 0, 2, 4, 6 and 8 are kept (five teams); with 7 teams, all
                // seven are kept.
                if ((i % 2 == 0) || teamList.size() < 8) {
                    resultTeamList.add(teamList.get(i));
                }
            }
            addUserTeamIfNecessary(game, resultTeamList);
            teamList = resultTeamList;
        }
        return teamList;
    }

    private List<Team> getTeamList(Game game) {
        // Only career mode passes the game's gm value; every other mode passes null to the
        // repository.
        Integer gameModeValue = null;
        if (Game.GAME_MODE_CAREER.equals(game.getGameMode())) {
            gameModeValue = game.getGmValue();
        }
        return allRepositories.getRepositoryTeam().getTeamsForUserSelection(gameModeValue);
    }

    private void orderTeams(Game game, List<Team> teamsByTeamValueList) {
        // While the user team is still pending selection, the order is random, so the thinning
        // keeps a random half. Otherwise the list is sorted by league position, so alternate ranks
        // are kept.
        if (SaveInitialGameServiceImpl.PENDING_TO_SELECT.equals(game.getUserTeamShortName())) {
            Collections.shuffle(teamsByTeamValueList);
        } else {
            Collections.sort(teamsByTeamValueList, new InitTeamValuesServiceImpl.TeamComparatorByPositionInLeague());
        }
    }

    private void addUserTeamIfNecessary(Game game, List<Team> resultTeamList) {
        // Applies only once a team has been chosen and the gm value is at least the gm team value.
        // Removing and then inserting at index 0 means the user team appears once, and first.
        if (!SaveInitialGameServiceImpl.PENDING_TO_SELECT.equals(game.getUserTeamShortName()) && game.getGmValue() >= game.getGmTeamValue()) {
            Team userTeam = allRepositories.getRepositoryTeam().getUserTeam();
            if (resultTeamList.contains(userTeam)) {
                resultTeamList.remove(userTeam);
            }
            resultTeamList.add(0, userTeam);
        }
    }
}
