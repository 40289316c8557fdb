/*
 * Declares player queries: league or draft players by team, by position, without a team, by years
 * in league, players to renew, legends, plus saving and deleting. The ORDER_BY strings are sort
 * expressions over player columns, and the ORDER_TYPE flags fill the orderTypeAsc argument of the
 * filter-and-order queries.
 */
package com.welrimex.btmanager.gameDomain.repository;

import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;

import java.util.List;

public interface RepositoryPlayer {

    String ORDER_BY_SKILLS_AVERAGE = "skillsAverage";
    /**
     * Ranks players by skill plus half the potential minus age, highest first, then by
     * skillsAverage on ties; for example skillsAverage 70, potential 80 and age 25 give 70 + 40 -
     * 25 = 85.
     */
    String ORDER_BY_BEST_PLAYERS = "(skillsAverage + potential / 2 - age) DESC, skillsAverage";
    String ORDER_BY_SKILLS_ATTACK_AVERAGE = "skillsAttackAverage";
    String ORDER_BY_SKILLS_DEFENSE_AVERAGE = "skillsDefenseAverage";
    String ORDER_BY_AGE = "age";
    /**
     * The null test sorts first, so players with a draft position come before those without one,
     * and those with one are then ordered by it.
     */
    String ORDER_BY_DRAFT_POSITION = "draftPosition is null, draftPosition";

    Boolean ORDER_TYPE_ASC = true;
    Boolean ORDER_TYPE_DESC = false;

    Integer FILTER_BY_RENEW = 0;

    /**
     * The true and false pair tells league players from draft players.
     */
    Boolean FILTER_BY_LEAGUE_PLAYERS = true;
    Boolean FILTER_BY_DRAFT_PLAYERS = false;

    Player getPlayerById(int playerId);

    List<Player> getLeaguePlayersFilterByTeamOrderByAverageDesc(Team team);

    List<Player> getDraftPlayersFilterByTeamOrderByAverageDesc(Team team);

    List<Player> getLeaguePlayersFilterAndOrderBy(Integer position, Integer yearsInLeague, String orderBy, Boolean orderTypeAsc);

    List<Player> getLeaguePlayersWithoutTeamFilterAndOrderBy(Integer position, String orderBy, Boolean orderTypeAsc);

    List<Player> getLegendPlayers();

    List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(Integer position);

    List<Player> getLeaguePlayersToRenewFilterByTeamOrderByAverageDesc(Team team);

    void save(List<Player> players);

    void save(Player player);

    void delete(List<Player> players);

    List<Player> getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(Integer position);

    List<Player> getDraftPlayersOrderByBestDesc();

    List<Player> getAllDraftPlayers();
}
