/*
 * Queries teams by id, code, conference (plain or as a classification), type, user selection value
 * or fantasy selection, returns the user's team, and saves one or many.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface RepositoryTeam {
    List<Team> getAll();

    Team getTeamById(int id);

    List<Team> getClassificationByConference(String conference);

    Team getUserTeam();

    Team getTeamByCode(String code);

    void save(List<Team> teams);

    void save(Team team);

    List<Team> getLeagueTeamsByConference(String conference);

    List<Team> getTypeLeague();

    List<Team> getTeamsForUserSelection(Integer teamValue);

    List<Team> getFantasyTeamsSelection();
}
