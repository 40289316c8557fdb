/*
 * Loads game days from the game-day repository and attaches each day's matches from the match data
 * source. It also marks the match that involves the user's team. Both public methods follow the
 * same steps: fetch the day or days, fetch that day's matches, pick the user match, then store the
 * match list on the day.
 */
package com.welrimex.btmanager.gameDomain.action.gameDay;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.List;

public class GetGameDaysAction {

    private final AllRepositories allRepositories;

    public GetGameDaysAction(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public List<GameDay> getAllGameDays() {
        List<GameDay> gameDayList = allRepositories.getRepositoryGameDay().getAll();
        for (GameDay gameDay : gameDayList) {
            List<Match> matchList = allRepositories.getMatchDataSource().getMatchesByGameDay(gameDay);
            setUserMatch(gameDay, matchList);
            gameDay.setMatches(matchList);
        }
        return gameDayList;
    }

    public GameDay getGameDayWithMatches(int day) {
        GameDay gameDay = allRepositories.getRepositoryGameDay().getByDay(day);

        List<Match> matchList = allRepositories.getMatchDataSource().getMatchesByGameDay(gameDay);
        setUserMatch(gameDay, matchList);
        gameDay.setMatches(matchList);
        return gameDay;
    }

    /**
     * Takes the first match whose getUserTeamLocal value is non-null and stops there. If no match
     * qualifies, setUserMatch is never called, so the day keeps whatever user match it already
     * had.
     */
    private void setUserMatch(GameDay gameDay, List<Match> matchList) {
        for (Match match : matchList) {
            if (match.getUserTeamLocal() != null) {
                gameDay.setUserMatch(match);
                break;
            }
        }
    }
}
