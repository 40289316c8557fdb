/*
 * Hands out the persistence object for each game data area it exposes (config skills, games, game
 * days, matches, results, news, players, player names, service locator, statistics, teams, texts,
 * offers, draft rounds, legends) from one Context. Each getter builds its implementation on its
 * first call and keeps it in a field, so later calls on the same AllRepositoriesImpl return that
 * same object. The implementations are created independently and share nothing here except the
 * Context given to their constructors. No getter needs another to have been called first.
 */
package com.welrimex.btmanager.datasource;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.MatchDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.MatchResultDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.OfferDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.PlayerNameDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.StatisticsDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.TextDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryConfigSkillImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryDraftRoundImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryLegendImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.gameDomain.repository.MatchDataSource;
import com.welrimex.btmanager.gameDomain.repository.MatchResultDataSource;
import com.welrimex.btmanager.gameDomain.repository.NewsDataSource;
import com.welrimex.btmanager.gameDomain.repository.OfferDataSource;
import com.welrimex.btmanager.gameDomain.repository.PlayerNameDataSource;
import com.welrimex.btmanager.gameDomain.repository.RepositoryConfigSkill;
import com.welrimex.btmanager.gameDomain.repository.RepositoryDraftRound;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGame;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGameDay;
import com.welrimex.btmanager.gameDomain.repository.RepositoryLegend;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.btmanager.gameDomain.repository.StatisticsDataSource;
import com.welrimex.btmanager.gameDomain.repository.TextDataSource;

/**
 * Main access to Local Repository layer.
 */
public class AllRepositoriesImpl implements AllRepositories {

    /**
     * Kept for the whole life of this object because creation is deferred: each implementation is
     * built only when its getter first runs, possibly long after construction.
     */
    private final Context context;

    /**
     * Each repository field below stays null until its getter runs and is then reused; nothing in
     * this class ever sets one back to null.
     */
    private RepositoryConfigSkill repositoryConfigSkill;

    private RepositoryGame repositoryGame;

    private RepositoryGameDay repositoryGameDay;

    private MatchDataSource matchDataSource;
    private MatchResultDataSource matchResultDataSource;
    private NewsDataSource newsDataSource;
    private RepositoryPlayer repositoryPlayer;
    private RepositoryLegend repositoryLegend;
    private ServiceLocatorDataSource serviceLocatorDataSource;
    private StatisticsDataSource statisticsDataSource;
    private RepositoryTeam repositoryTeam;
    private TextDataSource textDataSource;
    private OfferDataSource offerDataSource;
    private RepositoryDraftRound repositoryDraftRound;
    private PlayerNameDataSource playerNameDataSource;

    /**
     * Only stores the Context; no implementation is built here, so creating this object stays
     * cheap even if most getters are never called.
     */
    public AllRepositoriesImpl(Context context) {
        this.context = context;
    }

    @Override
    public RepositoryConfigSkill getRepositoryConfigSkill() {
        // The null check is the only guard: the first call constructs the implementation, and
        // every later call skips straight to the return.
        if (this.repositoryConfigSkill == null) {
            this.repositoryConfigSkill = new RepositoryConfigSkillImpl(this.context);
        }
        // Returning the cached instance means a caller that kept an earlier reference and a caller
        // asking again both hold the same object and any state it keeps.
        return this.repositoryConfigSkill;
    }

    @Override
    public RepositoryGame getRepositoryGame() {
        if (this.repositoryGame == null) {
            this.repositoryGame = new RepositoryGameImpl(this.context);
        }
        return this.repositoryGame;
    }

    @Override
    public RepositoryGameDay getRepositoryGameDay() {
        if (this.repositoryGameDay == null) {
            this.repositoryGameDay = new RepositoryGameDayImpl(this.context);
        }
        return this.repositoryGameDay;
    }

    /**
     * The match data source opens a new BlankDaoManager for each operation, so caching it here
     * only avoids rebuilding that thin wrapper.
     */
    @Override
    public MatchDataSource getMatchDataSource() {
        if(this.matchDataSource == null){
            this.matchDataSource = new MatchDataSourceImpl(this.context);
        }
        return this.matchDataSource;
    }

    @Override
    public MatchResultDataSource getMatchResultDataSource() {
        if(this.matchResultDataSource == null){
            this.matchResultDataSource = new MatchResultDataSourceImpl(context);
        }
        return this.matchResultDataSource;
    }

    @Override
    public NewsDataSource getNewsDataSource() {
        if(this.newsDataSource == null){
            this.newsDataSource = new NewsDataSourceImpl(context);
        }
        return this.newsDataSource;
    }

    @Override
    public RepositoryPlayer getRepositoryPlayer() {
        // Same lazy pattern as the other getters: the player repository is created from the stored
        // Context on first request.
        if(this.repositoryPlayer == null){
            this.repositoryPlayer = new RepositoryPlayerImpl(context);
        }
        return this.repositoryPlayer;
    }

    @Override
    public PlayerNameDataSource getPlayerNameDataSource() {
        if(this.playerNameDataSource == null){
            this.playerNameDataSource = new PlayerNameDataSourceImpl(context);
        }
        return this.playerNameDataSource;
    }

    @Override
    public ServiceLocatorDataSource getServiceLocatorDataSource() {
        // Unlike every other implementation here, ServiceLocatorDataSourceImpl is built with no
        // arguments, so it does not depend on the Context given to this object.
        if(this.serviceLocatorDataSource == null){
            this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        }
        return this.serviceLocatorDataSource;
    }

    @Override
    public StatisticsDataSource getStatisticsDataSource() {
        if(this.statisticsDataSource == null){
            this.statisticsDataSource = new StatisticsDataSourceImpl(context);
        }
        return this.statisticsDataSource;
    }

    @Override
    public RepositoryTeam getRepositoryTeam() {
        if(this.repositoryTeam == null){
            this.repositoryTeam = new RepositoryTeamImpl(context);
        }
        return this.repositoryTeam;
    }

    @Override
    public TextDataSource getTextDataSource() {
        if(this.textDataSource == null){
            this.textDataSource = new TextDataSourceImpl(context);
        }
        return this.textDataSource;
    }

    @Override
    public OfferDataSource getOfferDataSource() {
        if(this.offerDataSource == null){
            this.offerDataSource = new OfferDataSourceImpl(context);
        }
        return this.offerDataSource;
    }

    @Override
    public RepositoryDraftRound getRepositoryDraftRound() {
        if(this.repositoryDraftRound == null){
            this.repositoryDraftRound = new RepositoryDraftRoundImpl(context);
        }
        return this.repositoryDraftRound;
    }

    @Override
    public RepositoryLegend getRepositoryLegend() {
        // The legend repository follows the same create-once rule; the return reads the field
        // without this., which is the same field.
        if(this.repositoryLegend == null) {
            this.repositoryLegend = new RepositoryLegendImpl(context);
        }
        return repositoryLegend;
    }

}
