/*
 * Makes one team the user's team. It clears the flag on the previous user team, sets it on the new
 * one, and copies the new team's short name and value into the current Game.
 * setUserTeamAndCreateMatches then passes that saved game to SaveInitialGameDaysService, so the
 * initial game days are created only after the game records the chosen team.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.gameDay.SaveInitialGameDaysService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class SetUserTeamAction {

    private final SaveInitialGameDaysService saveInitialGameDaysService;
    private final AllRepositories allRepositories;

    public SetUserTeamAction(SaveInitialGameDaysService saveInitialGameDaysService, AllRepositories allRepositories) {
        this.saveInitialGameDaysService = saveInitialGameDaysService;
        this.allRepositories = allRepositories;
    }

    /**
     * The order matters: the game is updated and saved before the initial game days are built from
     * it.
     */
    public void setUserTeamAndCreateMatches(Team team) {
        Game game = setUserTeam(team);
        saveInitialGameDaysService.saveInitialGameDays(game);
    }

    public Game setUserTeam(Team team) {
        //Set current user team to false
        Team userTeam = allRepositories.getRepositoryTeam().getUserTeam();
        // Skips the reset when there is no user team, it has no id, or it is the same team.
        // Comparing intValue avoids Integer reference comparison, so ids 5 and 5 count as equal.
        if (userTeam != null && userTeam.getId() != null && userTeam.getId().intValue() != team.getId().intValue()) {
            userTeam.setUserTeam(false);
            allRepositories.getRepositoryTeam().save(userTeam);
        }
        //Set the new user team
        team.setUserTeam(true);
        allRepositories.getRepositoryTeam().save(team);

        //Set game with the new user team
        Game game = allRepositories.getRepositoryGame().getCurrent();
        // The game keeps its own copy of the team's short name and value, so these must be set
        // again each time the user team changes.
        game.setUserTeamShortName(team.getShortName());
        game.setGmMustSelectTeam(false);
        game.setGmTeamValue(team.getTeamValue());
        allRepositories.getRepositoryGame().save(game);
        return game;
    }
}
