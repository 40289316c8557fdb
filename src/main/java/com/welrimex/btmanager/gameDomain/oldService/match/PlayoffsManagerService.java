/*
 * Contract for playoff handling on a game day: one method turns a match into news, and the other
 * manages the rounds for a list of teams.
 */
package com.welrimex.btmanager.gameDomain.oldService.match;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface PlayoffsManagerService {

    List<News> manageMatches(Game game, GameDay gameDay, Match match);

    void manageRounds(Game game, GameDay gameDay, List<Team> teams);

}
