/*
 * Declares the end-of-league step, which takes the game, game day, teams and players and returns a
 * list of news items, along with year-in-league constants.
 */
package com.welrimex.btmanager.gameDomain.oldService.player;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface EndLeagueService {

    /**
     * This one is null while the rookie and sophomore constants hold 1 and 2; because they are
     * Integer, code that unboxes ALL to an int throws.
     */
    Integer YEARS_IN_LEAGUE_ALL = null;
    Integer YEARS_IN_LEAGUE_ROOKIES = 1;
    Integer YEARS_IN_LEAGUE_SOPHOMORES = 2;

    /**
     * End of league calculations
     */
    List<News> endLeague(final Game game, final GameDay gameDay, final List<Team> teamList, final List<Player> playerList);
}
