/*
 * Builds a RepositoryTeamImpl from the Context and returns the user's team straight from it,
 * without using the AllRepositories bundle.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;

/**
 * Decorator to call and adapt RepositoryTeam
 */
public class GetUserTeamActionAdapter {

    private final RepositoryTeam repositoryTeam;

    public GetUserTeamActionAdapter(Context context) {
        this.repositoryTeam = new RepositoryTeamImpl(context);
    }

    /**
     * There is no null check here, so whatever the repository returns reaches the caller.
     */
    public Team getUserTeam() {
        return repositoryTeam.getUserTeam();
    }
}
