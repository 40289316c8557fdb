/*
 * Makes end-of-season and off-season news: each method passes a fixed type key and a title looked
 * up in the text data source to createNews. The body is either passed in already built or filled
 * into a body template. The day comes from the GameDay, or from Game.getCurrentDay for the
 * improve, decrease and final news. Type and text key do not always match: the free-agency and
 * new-season items are both typed INFO, while their text comes from LAST_GAME_DAY and NEW_SEASON.
 */
package com.welrimex.btmanager.gameDomain.oldService.news.impl;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateFinalLeagueNewsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

public class CreateFinalLeagueNewsServiceImpl implements CreateFinalLeagueNewsService {

    private final AllRepositories allRepositories;

    public CreateFinalLeagueNewsServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    public News createBestTeamNews(GameDay gameDay, String body){
        return createNews(gameDay.getDay(), "BEST_TEAM", allRepositories.getTextDataSource().getNewsTitle("BEST_TEAM"), body);
    }

    /**
     * The title is chosen by yearsInLeague through a separate lookup, not by a type key like the
     * other titles.
     */
    public News createMvpsNews(GameDay gameDay, Integer yearsInLeague, String body){
        return createNews(gameDay.getDay(), "MVP", allRepositories.getTextDataSource().getNewsTitleMvps(yearsInLeague), body);
    }

    public News createSalaryCapsNews(GameDay gameDay, String body){
        return createNews(gameDay.getDay(), "SALARY_CAP", allRepositories.getTextDataSource().getNewsTitle("SALARY_CAP"), body);
    }

    public News createRemovePlayersNews(GameDay gameDay, String body){
        return createNews(gameDay.getDay(), "REMOVE_PLAYERS", allRepositories.getTextDataSource().getNewsTitle("REMOVE_PLAYERS"), body);
    }

    public News createRenewPlayersNews(GameDay gameDay, String body){
        return createNews(gameDay.getDay(), "RENEWALS_PLAYERS", allRepositories.getTextDataSource().getNewsTitle("RENEWALS_PLAYERS"), body);
    }

    @Override
    public News createImprovePlayersNews(Game game, String body) {
        // These overrides take a Game rather than a GameDay, so their day is the game's current
        // day.
        return createNews(game.getCurrentDay(), "IMPROVE", allRepositories.getTextDataSource().getNewsTitle("IMPROVE"), body);
    }

    @Override
    public News createDecreasePlayersNews(Game game, String body) {
        return createNews(game.getCurrentDay(), "DECREASE", allRepositories.getTextDataSource().getNewsTitle("DECREASE"), body);
    }

    /**
     * Career news is stored with the ADVICE type and title, the same type used for the initial
     * advice item.
     */
    public News createCareerNews(GameDay gameDay, String body) {
        return createNews(gameDay.getDay(), "ADVICE", allRepositories.getTextDataSource().getNewsTitle("ADVICE"), body);
    }

    /**
     * The DRAFT_ROUNDS template gets the round and then the picks text in that order, e.g. round 2
     * and "A, B" fill its two format slots.
     */
    public News createDraftNews(GameDay gameDay, int round, String picks){
        String body = allRepositories.getTextDataSource().getNewsBody("DRAFT_ROUNDS");
        return createNews(gameDay.getDay(), "DRAFT_ROUNDS", allRepositories.getTextDataSource().getNewsTitle("DRAFT_ROUNDS"),
                String.format(body, round, picks));
    }

    /**
     * Needs no body argument, because both title and body are fixed texts from the text source.
     */
    public News createFreeAgencyLastDayNews(GameDay gameDay){
        return createNews(gameDay.getDay(), "INFO", allRepositories.getTextDataSource().getNewsTitle("LAST_GAME_DAY"),
                allRepositories.getTextDataSource().getNewsBody("LAST_GAME_DAY"));
    }

    @Override
    public News createFinalNews(Game game) {
        // The current season is the only value formatted into the NEW_SEASON body.
        return createNews(game.getCurrentDay(), "INFO", allRepositories.getTextDataSource().getNewsTitle("NEW_SEASON"),
                String.format(allRepositories.getTextDataSource().getNewsBody("NEW_SEASON"), game.getCurrentSeason()));
    }

    /**
     * Same four-field construction as the other news services, kept private to this class.
     */
    private News createNews(int day, String type, String title, String body) {
        News news = new News();

        news.setDay(day);
        news.setType(type);
        news.setTitle(title);
        news.setBody(body);

        return news;
    }
}
