package com.welrimex.btmanager.gameDomain.oldService.team;

import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;

import java.util.List;

public interface GetPlayoffsService {

    /**
     * Playoff standings, and the matches between two teams in either home/away order.
     */
    List<Classification> getPlayoffs();

    List<Match> getPlayoffMatches(String teamLocal, String teamVisitor);
}
