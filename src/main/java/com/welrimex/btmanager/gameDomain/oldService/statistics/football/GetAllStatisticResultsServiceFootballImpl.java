/*
 * Builds football statistic tables along the same path as the basket service: rows come from the
 * repositories in AllRepositories, UpdatePlayersByGameDayService sets PER on every Statistics row,
 * and the two toStatisticResults overloads turn rows into display strings. Team and match tables
 * append a total row, summed by StatisticsUtils.addToTotal into a Statistics zeroed by
 * InitStatisticsService. Football differs in its conversion, which keeps most counts as raw
 * totals, passes only minutes and the All counts with matches, shows Ok5 as a percentage of All5
 * and includes statistic9, and in its unweighted points formula.
 */
package com.welrimex.btmanager.gameDomain.oldService.statistics.football;

import com.welrimex.btmanager.gameDomain.infrastructure.StatisticsUtils;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.oldService.player.UpdatePlayersByGameDayService;
import com.welrimex.btmanager.gameDomain.oldService.statistics.GetAllStatisticResultsService;
import com.welrimex.btmanager.gameDomain.oldService.statistics.InitStatisticsService;
import com.welrimex.btmanager.gameDomain.oldService.team.TacticService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import java.util.ArrayList;
import java.util.List;

public class GetAllStatisticResultsServiceFootballImpl implements GetAllStatisticResultsService {

    private final TacticService tacticService;
    private final InitStatisticsService initStatisticsService;
    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;
    private final AllRepositories allRepositories;

    public GetAllStatisticResultsServiceFootballImpl(TacticService tacticService,
                                                     InitStatisticsService initStatisticsService,
                                                     UpdatePlayersByGameDayService updatePlayersByGameDayService,
                                                     AllRepositories allRepositories) {
        this.tacticService = tacticService;
        this.initStatisticsService = initStatisticsService;
        this.updatePlayersByGameDayService = updatePlayersByGameDayService;
        this.allRepositories = allRepositories;
    }

    @Override
    public List<Statistics> getAll() {

        List<Statistics> statisticsList = allRepositories.getStatisticsDataSource().getAllStatisticsForAllPlayers();

        // PER is set on each loaded row before return; this list is not sorted.
        for (Statistics statistics : statisticsList) {
            updatePlayersByGameDayService.calculatePer(statistics);
        }

        return statisticsList;
    }

    @Override
    public List<Statistics> getAllStars(int numOfMatches, int minutes) {

        List<Statistics> statisticsList = allRepositories.getStatisticsDataSource().getAllStatisticsForAllStars(numOfMatches, minutes);

        for (Statistics statistics : statisticsList) {
            updatePlayersByGameDayService.calculatePer(statistics);
        }

        // Sorting by PER only after every row's PER is computed makes the order reflect current
        // values.
        StatisticsUtils.orderStatisticsByPer(statisticsList);

        return statisticsList;
    }

    @Override
    public List<StatisticResults> getByTeam(int idTeam) {

        // The team is looked up first and passed with null position and years arguments, so only
        // the team narrows this query.
        List<Statistics> statisticsList = allRepositories.getStatisticsDataSource().getAllStatisticsByTeam(allRepositories.getRepositoryTeam().getTeamById(idTeam), null, null);

        // Team tables always get a total row and are sorted by PER, descending.
        return getAllStatisticsByTeamId(statisticsList, true, GetAllStatisticResultsService.ORDER_BY_PER, GetAllStatisticResultsService.ORDER_TYPE_DESC);
    }

    @Override
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBySelected, Boolean orderTypeSelected) {

        // No team is passed, only the caller's position and years values; league tables get no
        // total row and use the caller's sort.
        List<Statistics> statisticsList = allRepositories.getStatisticsDataSource().getAllStatisticsByTeam(null, position, yearsInLeague);

        return getAllStatisticsByTeamId(statisticsList, false, orderBySelected, orderTypeSelected);
    }

    @Override
    public StatisticResults getByPlayer(Player player) {

        Statistics statistics = allRepositories.getStatisticsDataSource().getStatisticsByPlayer(player);

        // A player with no stored statistics yields null instead of a row.
        if (statistics == null) {
            return null;
        }

        updatePlayersByGameDayService.calculatePer(statistics);

        return toStatisticResults(statistics);

    }

    @Override
    public List<StatisticResults> getByMatch(Match match, boolean local) {

        List<MatchResult> matchResultList = allRepositories.getMatchResultDataSource().getAllMatchResultsByMatch(match);

        return getAllStatisticsByMatch(matchResultList, local);
    }

    /**
     * Builds one side of a match: results whose local flag equals local are converted with a match
     * count of 1 and also summed into the zeroed total.
     */
    private List<StatisticResults> getAllStatisticsByMatch(List<MatchResult> matchResultList, boolean local) {
        List<StatisticResults> statisticResultsList = new ArrayList<>();
        Statistics total = new Statistics();
        initStatisticsService.initStatistics(total);

        for (MatchResult matchResult : matchResultList) {
            // getLocal() is the receiver of equals, so a result with a null local flag would throw
            // a NullPointerException here.
            if (matchResult.getLocal().equals(local)) {
                statisticResultsList.add(toStatisticResults(1, matchResult));
                StatisticsUtils.addToTotal(total, matchResult);
            }
        }

        // Appended after the side's player rows; with no matching results the list holds only the
        // total.
        statisticResultsList.add(toStatisticResults(total));

        return statisticResultsList;
    }

    /**
     * Shared by team and league tables: PER is computed, rows are converted and then sorted by
     * orderByKey and orderTypeAsc, and the summed total, when requested, is appended after sorting
     * so it stays last.
     */
    private List<StatisticResults> getAllStatisticsByTeamId(List<Statistics> statisticsList, boolean addTotal, String orderByKey, Boolean orderTypeAsc) {
        List<StatisticResults> statisticResultsList = new ArrayList<>();
        Statistics total = new Statistics();

        if (addTotal) {
            initStatisticsService.initStatistics(total);
        }

        for (Statistics statistics : statisticsList) {
            // PER must exist before conversion, because the converter copies it into the row as
            // text.
            updatePlayersByGameDayService.calculatePer(statistics);
            if (addTotal) {
                StatisticsUtils.addToTotal(total, statistics);
            }
        }

        for (Statistics statistics : statisticsList) {
            statisticResultsList.add(toStatisticResults(statistics));
        }

        // Sorting happens before the total is added, so the total never moves from the end.
        StatisticsUtils.orderStatistics(orderByKey, orderTypeAsc, statisticResultsList);

        if (addTotal) {
            // The summed match count is divided by starters plus substitutes from TacticService,
            // e.g. 110 / (11 + 11) = 5; integer division drops remainders, and a zero squad size
            // would throw ArithmeticException.
            total.setMatches(total.getMatches() / (tacticService.getNumOfStarters() + tacticService.getNumOfSubstitutes()));
            statisticResultsList.add(toStatisticResults(total));
        }

        return statisticResultsList;
    }

    private StatisticResults toStatisticResults(Statistics origin) {
        if (origin == null) {
            return null;
        }
        // Statistics is accepted where MatchResult is expected, so one mapping serves season and
        // match rows; the row's own match count is passed along.
        StatisticResults statisticResults = toStatisticResults(origin.getMatches(), origin);
        statisticResults.setMatches(String.valueOf(origin.getMatches()));
        statisticResults.setLastTeam(origin.getLastTeam());
        // A missing year becomes an empty string rather than the text "null".
        if (origin.getYear() == null) {
            statisticResults.setYear("");
        } else {
            statisticResults.setYear(String.valueOf(origin.getYear()));
        }
        return statisticResults;
    }

    private StatisticResults toStatisticResults(Integer matches, MatchResult origin) {
        StatisticResults statisticResults = new StatisticResults();

        statisticResults.setLocal(origin.getLocal());
        statisticResults.setMatchPosition(origin.getMatchPosition());
        statisticResults.setName(origin.getName());
        // Fouls and points are shown as raw numbers, not passed with matches.
        statisticResults.setFoulsMade(String.valueOf(origin.getFoulsMade()));
        // Minutes and the five All counts go through StatisticsUtils.getValueInteger with matches,
        // which for season rows is the player's own match count.
        statisticResults.setMinutesPlayed(StatisticsUtils.getValueInteger(origin.getMinutesPlayed(), matches));
        statisticResults.setPoints(String.valueOf(getPoints(origin)));
        if (origin.getPer() == null) {
            statisticResults.setPer("");
        } else {
            statisticResults.setPer(String.valueOf(origin.getPer()));
        }
        statisticResults.setStatisticAll1(StatisticsUtils.getValueInteger(origin.getStatisticAll1(), matches));
        statisticResults.setStatisticAll2(StatisticsUtils.getValueInteger(origin.getStatisticAll2(), matches));
        statisticResults.setStatisticAll3(StatisticsUtils.getValueInteger(origin.getStatisticAll3(), matches));
        statisticResults.setStatisticAll4(StatisticsUtils.getValueInteger(origin.getStatisticAll4(), matches));
        statisticResults.setStatisticAll5(StatisticsUtils.getValueInteger(origin.getStatisticAll5(), matches));
        // Ok1 to Ok4 and statistics 6 to 9 are shown as plain totals.
        statisticResults.setStatisticOk1(String.valueOf(origin.getStatisticOk1()));
        statisticResults.setStatisticOk2(String.valueOf(origin.getStatisticOk2()));
        statisticResults.setStatisticOk3(String.valueOf(origin.getStatisticOk3()));
        statisticResults.setStatisticOk4(String.valueOf(origin.getStatisticOk4()));
        // Ok5 is the only percentage here: Ok5 times 100 is passed against All5 and "%" is
        // appended, so 3 of 4 goes in as 300 against 4.
        statisticResults.setStatisticOk5(StatisticsUtils.getValueInteger(origin.getStatisticOk5() * 100, origin.getStatisticAll5()) + "%");
        statisticResults.setStatistic6(String.valueOf(origin.getStatistic6()));
        statisticResults.setStatistic7(String.valueOf(origin.getStatistic7()));
        statisticResults.setStatistic8(String.valueOf(origin.getStatistic8()));
        // statistic9 is rendered for football; the football init sets it to 0 on totals.
        statisticResults.setStatistic9(String.valueOf(origin.getStatistic9()));
        statisticResults.setPlayer(origin.getPlayer());
        statisticResults.setMatch(origin.getMatch());

        return statisticResults;
    }

    @Override
    public int getPoints(MatchResult matchResult) {
        // Football points are the plain sum of Ok1, Ok2 and Ok3 with no weighting, so 1, 0 and 2
        // give 3; Ok4 is not counted.
        int points = (matchResult.getStatisticOk1());
        points += (matchResult.getStatisticOk2());
        points += (matchResult.getStatisticOk3());

        return points;
    }

}
