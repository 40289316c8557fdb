package com.welrimex.btmanager.view.infrastructure.generalUtils;

import android.content.Context;

import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;
import com.welrimex.dao.DaoPreferences;

/**
 * The type Navigation team id.
 */
public class NavigationTeamId {
    /**
     * Preference key for the team being browsed. It is stored in preferences, so every instance
     * reads and writes the same value.
     */
    private final String TEAM_ID = "TEAM_ID";

    private final Context context;
    private final Team userTeam;

    /**
     * Instantiates a new Navigation team id.
     *
     * @param context the context
     */
    public NavigationTeamId(Context context) {
        this.context = context;
        final RepositoryTeam repositoryTeam = new RepositoryTeamImpl(context);
        // The user's team is read once at construction. Later changes to it are not seen by this
        // instance.
        this.userTeam = repositoryTeam.getUserTeam();
    }

    /**
     * Get int.
     *
     * @return the int
     */
    public int get() {
        // Falls back to the user's team id when no id has been stored.
        return DaoPreferences.getInt(context, TEAM_ID, userTeam.getId());
    }

    /**
     * Set.
     *
     * @param teamId the team id
     */
    public void set(int teamId) {
        DaoPreferences.setInt(context, TEAM_ID, teamId);
    }

    /**
     * Reset.
     */
    public void reset() {
        DaoPreferences.setInt(context, TEAM_ID, userTeam.getId());
    }

    /**
     * Is user team boolean.
     *
     * @return the boolean
     */
    public boolean isUserTeam() {
        // True when nothing is stored or when the stored id equals the user's team id.
        return get() == userTeam.getId();
    }

    /**
     * Get user team team.
     *
     * @return the team
     */
    public Team getUserTeam() {
        return userTeam;
    }
}
