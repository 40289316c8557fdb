/*
 * Builds a RepositoryTeamImpl from the Context and exposes its league-typed team list. It skips
 * the AllRepositories bundle and the services that other adapters use.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;

import java.util.List;

/**
 * Decorator to call and adapt RepositoryTeam
 */
public class GetLeagueTeamsActionAdapter {

    private final RepositoryTeam repositoryTeam;

    public GetLeagueTeamsActionAdapter(Context context) {
        this.repositoryTeam = new RepositoryTeamImpl(context);
    }

    /**
     * Returns repositoryTeam.getTypeLeague directly, with no filtering or sorting here.
     */
    public List<Team> getAllLeagueTeams() {
        return repositoryTeam.getTypeLeague();
    }
}
