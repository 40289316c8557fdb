/*
 * Builds match-related news: the result item, injury and expulsion items, playoff round and final
 * items, and per-player good-game items. Result bodies come from CreateMatchNewsBodyService.
 * Good-game news is handed to CreateGoodGameNewsService for each non-null lineup player of both
 * teams, and the results are combined into one list.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.impl;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateGoodGameNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsBodyService;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class CreateMatchNewsServiceImpl implements CreateMatchNewsService {

    private final AllRepositories allRepositories;
    private final CreateMatchNewsBodyService createMatchNewsBodyService;
    private final CreateGoodGameNewsService createGoodGameNewsService;

    public CreateMatchNewsServiceImpl(AllRepositories allRepositories,
                                      CreateMatchNewsBodyService createMatchNewsBodyService,
                                      CreateGoodGameNewsService createGoodGameNewsService) {
        this.allRepositories = allRepositories;
        this.createMatchNewsBodyService = createMatchNewsBodyService;
        this.createGoodGameNewsService = createGoodGameNewsService;
    }

    @Override
    public News createResultNews(Match match) {
        // Starts from a loss and fetches its title up front; the title is fetched again below
        // whenever the user team played.
        String type = "MATCH_LOST";
        String title = allRepositories.getTextDataSource().getNewsTitle(type);

        if (match.getUserTeamLocal() == null) { // User team not playing: All Stars or playoffs
            type = "MATCH_TIED";
            // The game day is reloaded from its repository by id, and its type decides between the
            // All Stars and playoffs titles.
            if ("ALL_STARS".equals(allRepositories.getRepositoryGameDay().getById(match.getGameDay().getId()).getType())) {
                title = allRepositories.getTextDataSource().getNewsTitle("MATCH_ALL_STARS");
            } else {
                title = allRepositories.getTextDataSource().getNewsTitle("MATCH_PLAYOFFS");
            }
        } else if (match.getUserTeamLocal() && match.getResultFinalLocal() > match.getResultFinalVisitor()) {
            type = "MATCH_WON";
        } else if (!match.getUserTeamLocal() && match.getResultFinalLocal() < match.getResultFinalVisitor()) {
            type = "MATCH_WON";
        } else if (match.getResultFinalLocal().equals(match.getResultFinalVisitor())) {
            type = "MATCH_TIED";
        }
        // Skipped when the user team did not play, so the All Stars or playoffs title chosen above
        // is kept.
        if (match.getUserTeamLocal() != null) {
            title = allRepositories.getTextDataSource().getNewsTitle(type);
        }

        return createNews(match.getGameDay().getDay(), type, title, createMatchNewsBodyService.getNewsResultBody(match));
    }

    @Override
    public News createInjuryNews(Match match, Player player) {
        // The player name is bolded before it goes into the template.
        String playerName = "<b>" + player.getShortName() + "</b>";

        // One is subtracted from the injury days, e.g. 4 days is shown as 3.
        return createNews(match.getGameDay().getDay(), "INJURED", allRepositories.getTextDataSource().getNewsTitle("INJURED"),
                String.format(allRepositories.getTextDataSource().getNewsBody("INJURED"), playerName, player.getInjuryDays() - 1));
    }

    @Override
    public News createExpelledNews(Match match, Player player) {
        String playerName = "<b>" + player.getShortName() + "</b>";

        // One is subtracted in the same way as for injuries, e.g. 2 expelled days is shown as 1.
        return createNews(match.getGameDay().getDay(), "EXPELLED", allRepositories.getTextDataSource().getNewsTitle("EXPELLED"),
                String.format(allRepositories.getTextDataSource().getNewsBody("EXPELLED"), playerName, player.getExpelledDays() - 1));
    }

    /** Post-Season **/
    @Override
    public News createPlayoffsResultNews(GameDay gameDay, Team teamWinner, Team teamEliminated) {
        // The winner's short name fills the first slot and the eliminated team's the second.
        return createNews(gameDay.getDay(), "PLAYOFFS_ROUND", allRepositories.getTextDataSource().getNewsTitle("PLAYOFFS_ROUND"),
                String.format(allRepositories.getTextDataSource().getNewsBody("PLAYOFFS_ROUND"),
                        teamWinner.getShortName(), teamEliminated.getShortName()));
    }

    @Override
    public News createWordFinalWinnerNews(GameDay gameDay, Team teamWinner) {
        return createNews(gameDay.getDay(), "PLAYOFFS_FINAL", allRepositories.getTextDataSource().getNewsTitle("PLAYOFFS_FINAL"),
                String.format(allRepositories.getTextDataSource().getNewsBody("PLAYOFFS_FINAL"),
                        teamWinner.getShortName()));
    }

    @Override
    public List<News> createGoodGameNews(Match match) {

        List<News> newsList = new ArrayList<>();
        List<Player> playerList = new ArrayList<>();

        // Local players come before visitors, so local good-game news comes first in the result.
        playerList.addAll(match.getTeamLocal().getLineup().getPlayers());
        playerList.addAll(match.getTeamVisitor().getLineup().getPlayers());

        for (Player player : playerList) {
            // Null lineup slots are skipped so the delegate never gets a null player.
            if (player != null) {
                newsList.addAll(createGoodGameNewsService.createNewsFor(match, player));
            }
        }

        return newsList;
    }

    private News createNews(int day, String type, String title, String body) {
        News news = new News();

        news.setDay(day);
        news.setType(type);
        news.setTitle(title);
        news.setBody(body);

        return news;
    }
}
