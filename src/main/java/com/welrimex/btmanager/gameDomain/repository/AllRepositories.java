/*
 * Gathers one getter for each of fifteen repository and data-source interfaces, so code holding a
 * single AllRepositories can reach teams, games, game days, players, names, skills, legends, draft
 * rounds, texts, matches, results, statistics, offers, news and the service locator.
 */
package com.welrimex.btmanager.gameDomain.repository;

public interface AllRepositories {

    RepositoryTeam getRepositoryTeam();

    RepositoryGame getRepositoryGame();

    RepositoryGameDay getRepositoryGameDay();

    RepositoryPlayer getRepositoryPlayer();

    PlayerNameDataSource getPlayerNameDataSource();

    RepositoryConfigSkill getRepositoryConfigSkill();

    RepositoryLegend getRepositoryLegend();

    RepositoryDraftRound getRepositoryDraftRound();

    TextDataSource getTextDataSource();

    MatchDataSource getMatchDataSource();

    MatchResultDataSource getMatchResultDataSource();

    StatisticsDataSource getStatisticsDataSource();

    OfferDataSource getOfferDataSource();

    NewsDataSource getNewsDataSource();

    ServiceLocatorDataSource getServiceLocatorDataSource();
}
