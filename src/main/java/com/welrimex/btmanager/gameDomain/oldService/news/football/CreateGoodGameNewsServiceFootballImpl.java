/*
 * Builds at most one "good game" news item for a player after a match, picked in priority order: a
 * goal total of three or more, then a statistic7 value of three or more, then a PER of at least 10
 * for a player whose first position is 1. The goal total is the sum of the three statisticOk
 * counters on the player's simulation match result. calculatePer is run on that same result before
 * any test, so it always comes before the getPer read in the last branch. Titles and body
 * templates are looked up by type key in the text data source and filled with String.format.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.football;

import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateGoodGameNewsService;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets both collaborators through the constructor and keeps no other state, so each call depends
 * only on its arguments.
 */
public class CreateGoodGameNewsServiceFootballImpl implements CreateGoodGameNewsService {

    private final AllRepositories allRepositories;
    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;

    public CreateGoodGameNewsServiceFootballImpl(AllRepositories allRepositories,
                                                 UpdatePlayersByGameDayService updatePlayersByGameDayService) {
        this.allRepositories = allRepositories;
        this.updatePlayersByGameDayService = updatePlayersByGameDayService;
    }

    public List<News> createNewsFor(Match match, Player player) {
        List<News> newsList = new ArrayList<>();

        Integer goals = 0;

        goals += player.getAuxSimulation().getMatchResult().getStatisticOk1();
        goals += player.getAuxSimulation().getMatchResult().getStatisticOk2();
        goals += player.getAuxSimulation().getMatchResult().getStatisticOk3();
        updatePlayersByGameDayService.calculatePer(player.getAuxSimulation().getMatchResult());

        // The else-if chain yields a single item even when several thresholds are met, e.g. 3
        // goals with statistic7 at 4 gives only the POINTS news.
        if (goals >= 3) {
            newsList.add(
                    createNews(match.getGameDay().getDay(), "POINTS", allRepositories.getTextDataSource().getNewsTitle("POINTS"),
                            String.format(allRepositories.getTextDataSource().getNewsBody("POINTS"),
                                    player.getShortName(), goals, match.getName())));
        } else if (player.getAuxSimulation().getMatchResult().getStatistic7() >= 3) {
            newsList.add(
                    createNews(match.getGameDay().getDay(), "ASSISTS", allRepositories.getTextDataSource().getNewsTitle("ASSISTS"),
                            String.format(allRepositories.getTextDataSource().getNewsBody("ASSISTS"),
                                    player.getShortName(), player.getAuxSimulation().getMatchResult().getStatistic7(), match.getName())));
        } else if (player.getPositionFirst().equals(1) && player.getAuxSimulation().getMatchResult().getPer() >= 10){
            newsList.add(
                    createNews(match.getGameDay().getDay(), "PER", allRepositories.getTextDataSource().getNewsTitle("PER"),
                            String.format(allRepositories.getTextDataSource().getNewsBody("PER"),
                                    player.getShortName(), match.getName())));
        }

        // Empty when no threshold is reached; callers add the whole list, so no news is added for
        // that player.
        return newsList;
    }

    /**
     * Copies the four values onto a new News with no checks, so a null title or body from the text
     * source passes through unchanged.
     */
    private News createNews(int day, String type, String title, String body){
        News news = new News();

        news.setDay(day);
        news.setType(type);
        news.setTitle(title);
        news.setBody(body);

        return news;
    }
}
