/*
 * Wraps a GetClassificationAction and forwards these requests to it: standings, per-conference
 * standings, playoff standings, playoff matches and the tied-results setting. Three
 * ServiceProvider services, all built over one shared AllRepositoriesImpl, make up the action.
 * Every method is a plain pass-through with no extra logic or state.
 */
package com.welrimex.btmanager.domain.actionAdapter.team;

import android.content.Context;

import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.action.team.GetClassificationAction;
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

/**
 * Decorator to call and adapt GetClassificationAction
 */
public class GetClassificationActionAdapter {

    private final GetClassificationAction getClassificationAction;

    public GetClassificationActionAdapter(Context context) {
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // All three services are created from the same repositories instance, so they read through
        // one repository bundle for the lifetime of this adapter.
        this.getClassificationAction = new GetClassificationAction(ServiceProvider.provideGetClassificationService(allRepositories), ServiceProvider.provideGetPlayoffService(allRepositories), ServiceProvider.provideAllowTiedResultsService(allRepositories));
    }

    public List<Classification> getClassification() {
        return getClassificationAction.getClassification();
    }

    public List<Classification> getClassificationByConference(String conference) {
        return getClassificationAction.getClassificationByConference(conference);
    }

    public List<Classification> getPlayoffs() {
        return getClassificationAction.getPlayoffs();
    }

    /**
     * The team arguments are strings passed on as given, local first and visitor second.
     */
    public List<Match> getPlayoffMatches(String teamLocal, String teamVisitor) {
        return getClassificationAction.getPlayoffMatches(teamLocal, teamVisitor);
    }

    /**
     * Returns the action's setting directly, with no caching.
     */
    public boolean allowTiedResults() {
        return getClassificationAction.allowTiedResults();
    }
}
