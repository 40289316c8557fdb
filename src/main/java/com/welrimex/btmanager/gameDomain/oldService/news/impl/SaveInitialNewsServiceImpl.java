package com.welrimex.btmanager.gameDomain.oldService.news.impl;

import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.oldService.news.SaveInitialNewsService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the repository facade; each call builds fresh News objects.
 */
public class SaveInitialNewsServiceImpl implements SaveInitialNewsService {

    private final AllRepositories allRepositories;

    public SaveInitialNewsServiceImpl(AllRepositories allRepositories) {
        this.allRepositories = allRepositories;
    }

    /**
     * Saves three day-0 items in order: an ADVICE item whose body depends on the game mode, then
     * two INFO items with the WORKING and WELCOME bodies. All three are passed to the news data
     * source in one save call.
     */
    public void saveInitialNews() {
        // Create Initial News
        List<News> newsList = new ArrayList<News>();
        News news = new News();
        news.setType("ADVICE");
        news.setTitle(allRepositories.getTextDataSource().getNewsTitle("ADVICE"));
        news.setBody(getNewsAdviceBody());
        news.setDay(0);
        newsList.add(news);

        News news1 = new News();
        news1.setType("INFO");
        news1.setTitle(allRepositories.getTextDataSource().getNewsTitle("INFO"));
        news1.setBody(allRepositories.getTextDataSource().getNewsBody("WORKING"));
        news1.setDay(0);
        newsList.add(news1);

        News news2 = new News();
        news2.setType("INFO");
        news2.setTitle(allRepositories.getTextDataSource().getNewsTitle("INFO"));
        news2.setBody(allRepositories.getTextDataSource().getNewsBody("WELCOME"));
        news2.setDay(0);
        newsList.add(news2);

        // All three items are saved together in this one call, in the order they were added.
        allRepositories.getNewsDataSource().save(newsList);
    }

    /**
     * Depending on the game mode, it shows one team expectation message or another
     */
    public String getNewsAdviceBody() {
        Game game = allRepositories.getRepositoryGame().getCurrent();
        // Calling equals on the constant means a null game mode falls through to the playoffs
        // expectation text, the same as any other non-career mode.
        return Game.GAME_MODE_CAREER.equals(game.getGameMode()) ?
                allRepositories.getTextDataSource().getNewsBody("TEAM_EXPECTATION_DEVELOP_PLAYERS") :
                allRepositories.getTextDataSource().getNewsBody("TEAM_EXPECTATION_PLAYOFFS");
    }
}
