/*
 * Gathers standings queries in one place. Full and per-conference standings come from the
 * classification service, playoff standings and playoff matches from the playoffs service, and the
 * tie flag from a third service. Each method passes its arguments through and returns the service
 * result unchanged.
 */
package com.welrimex.btmanager.gameDomain.action.team;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.oldService.team.AllowTiedResultsService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetClassificationService;
import com.welrimex.btmanager.gameDomain.oldService.team.GetPlayoffsService;

import java.util.List;

public class GetClassificationAction {

    private final GetClassificationService getClassificationService;
    private final GetPlayoffsService getPlayoffsService;
    private final AllowTiedResultsService allowTiedResultsService;

    public GetClassificationAction(GetClassificationService getClassificationService, GetPlayoffsService getPlayoffsService, AllowTiedResultsService allowTiedResultsService) {
        this.getClassificationService = getClassificationService;
        this.getPlayoffsService = getPlayoffsService;
        this.allowTiedResultsService = allowTiedResultsService;
    }

    public List<Classification> getClassification() {
        return getClassificationService.getClassification();
    }

    public boolean allowTiedResults() {
        return allowTiedResultsService.allowTiedResults();
    }

    /**
     * The conference string is passed through without checks.
     */
    public List<Classification> getClassificationByConference(String conference) {
        return getClassificationService.getClassificationByConference(conference);
    }

    public List<Classification> getPlayoffs() {
        return getPlayoffsService.getPlayoffs();
    }

    /**
     * Both teams are given as strings and passed through unchanged; the playoffs service decides
     * how they are matched.
     */
    public List<Match> getPlayoffMatches(String teamLocal, String teamVisitor) {
        return getPlayoffsService.getPlayoffMatches(teamLocal, teamVisitor);
    }
}
