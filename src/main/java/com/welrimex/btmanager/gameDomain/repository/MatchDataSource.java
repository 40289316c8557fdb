package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

/**
 * Regular-season matches are looked up by game day. Playoff matches are looked up by round, or by
 * local and visitor team ids.
 */
public interface MatchDataSource {

    void save(List<Match> matches);

    Match getMatchByGameDayAndTeam(int currentGameDay, Team team);

    List<Match> getMatchesByGameDay(GameDay gameDay);

    List<Match> getMatchesByPlayoffRound(Integer round);

    List<Match> getPlayoffMatchesByTeams(String localTeamId, String visitorTeamId);

    void delete(Match match);

    void delete(List<Match> matches);

    void deleteAll();
}
