/*
 * Builds basketball statistic tables from the statistics, match-result and team repositories
 * reached through AllRepositories. Each query loads rows, has UpdatePlayersByGameDayService
 * compute PER on every Statistics row, and then converts the rows into display strings through the
 * two toStatisticResults overloads. Team and match tables also build a total row:
 * InitStatisticsService zeroes a fresh Statistics, StatisticsUtils.addToTotal sums each row into
 * it, and the total is appended last, after sorting. Counts are passed with a match count to
 * StatisticsUtils.getValueDouble, and the first four Ok counts are shown as percentages of their
 * All counts.
 */
package com.welrimex.btmanager.gameDomain.oldService.statistics.basket;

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

public class GetAllStatisticResultsServiceBasketImpl implements GetAllStatisticResultsService {

    private final TacticService tacticService;
    private final InitStatisticsService initStatisticsService;
    private final UpdatePlayersByGameDayService updatePlayersByGameDayService;
    /**
     * Single entry point to the statistics, match-result and team repositories that every query
     * reads from.
     */
    private final AllRepositories allRepositories;

    public GetAllStatisticResultsServiceBasketImpl(TacticService tacticService,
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

        // PER is set on each loaded row before return, so callers get it already filled; this list
        // is not sorted.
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

        // Sorting by PER only after every row's PER has been computed makes the order reflect
        // current values.
        StatisticsUtils.orderStatisticsByPer(statisticsList);

        return statisticsList;
    }

    @Override
    public List<StatisticResults> getByTeam(int idTeam) {

        // The team is looked up first and passed with null position and years arguments, so only
        // the team narrows this query.
        List<Statistics> statisticsList = allRepositories.getStatisticsDataSource().getAllStatisticsByTeam(allRepositories.getRepositoryTeam().getTeamById(idTeam), null, null);

        // Team tables always get a total row and are sorted by PER, descending.
        return getAllStatisticsByTeamId(statisticsList, true, ORDER_BY_PER, ORDER_TYPE_DESC);
    }

    @Override
    public List<StatisticResults> getFromLeaguePlayers(Integer position, Integer yearsInLeague, String orderBySelected, Boolean orderTypeSelected) {

        // No team is passed, only the caller's position and years values; league tables get no
        // total row and use the caller's sort key and direction.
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
     * count of 1, so values describe this single game, and each one is also summed into the zeroed
     * total.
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

        // The total row stands for one game, so its match count is set to 1 after summing,
        // whatever addToTotal left in it.
        total.setMatches(1);
        // Appended after every player row of that side; with no matching results the list holds
        // only the zeroed total.
        statisticResultsList.add(toStatisticResults(total));

        return statisticResultsList;
    }

    /**
     * Shared by team and league tables: PER is computed for each row, rows are converted and
     * sorted by orderByKey and orderTypeAsc, and when addTotal is set the summed row is appended
     * after sorting so it stays at the end.
     */
    private List<StatisticResults> getAllStatisticsByTeamId(List<Statistics> statisticsList, boolean addTotal, String orderByKey, Boolean orderTypeAsc) {
        List<StatisticResults> statisticResultsList = new ArrayList<>();
        Statistics total = new Statistics();

        if (addTotal) {
            initStatisticsService.initStatistics(total);
        }

        for (Statistics statistics : statisticsList) {
            // PER must be computed before conversion, because the converter copies PER into the
            // row as text.
            updatePlayersByGameDayService.calculatePer(statistics);
            if (addTotal) {
                StatisticsUtils.addToTotal(total, statistics);
            }
        }

        for (Statistics statistics : statisticsList) {
            statisticResultsList.add(toStatisticResults(statistics));
        }

        // Sorting runs on the converted rows and before the total is added, so the total never
        // takes part in the order.
        StatisticsUtils.orderStatistics(orderByKey, orderTypeAsc, statisticResultsList);

        if (addTotal) {
            // The summed match count is divided by the squad size from TacticService; for example,
            // 120 summed matches with 5 starters and 7 substitutes gives 120 / 12 = 10, and
            // integer division drops any remainder. A squad size of zero would throw
            // ArithmeticException.
            total.setMatches(total.getMatches() / (tacticService.getNumOfStarters() + tacticService.getNumOfSubstitutes()));
            statisticResultsList.add(toStatisticResults(total));
        }

        return statisticResultsList;
    }

    /**
     * Converts a season row: the per-match overload gets the row's own match count, and the match
     * count, last team and year are then added as strings. A null origin gives null.
     */
    private StatisticResults toStatisticResults(Statistics origin) {
        if (origin == null) {
            return null;
        }
        // Statistics is accepted where MatchResult is expected, so one field mapping serves both
        // season rows and single-match rows.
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

    /**
     * Maps one result into display strings: minutes, fouls, points, the five All counts, Ok5 and
     * statistics 6 to 8 are each passed with matches to StatisticsUtils.getValueDouble, and PER is
     * copied as text, empty when absent.
     */
    private StatisticResults toStatisticResults(Integer matches, MatchResult origin) {
        StatisticResults statisticResults = new StatisticResults();

        statisticResults.setLocal(origin.getLocal());
        statisticResults.setMatchPosition(origin.getMatchPosition());
        statisticResults.setName(origin.getName());
        statisticResults.setFoulsMade(StatisticsUtils.getValueDouble(origin.getFoulsMade(), matches));
        statisticResults.setMinutesPlayed(StatisticsUtils.getValueDouble(origin.getMinutesPlayed(), matches));
        // Points come from getPoints on the raw counts and are only then passed with matches.
        statisticResults.setPoints(StatisticsUtils.getValueDouble(getPoints(origin), matches));
        if (origin.getPer() == null) {
            statisticResults.setPer("");
        } else {
            statisticResults.setPer(String.valueOf(origin.getPer()));
        }
        statisticResults.setStatisticAll1(StatisticsUtils.getValueDouble(origin.getStatisticAll1(), matches));
        statisticResults.setStatisticAll2(StatisticsUtils.getValueDouble(origin.getStatisticAll2(), matches));
        statisticResults.setStatisticAll3(StatisticsUtils.getValueDouble(origin.getStatisticAll3(), matches));
        statisticResults.setStatisticAll4(StatisticsUtils.getValueDouble(origin.getStatisticAll4(), matches));
        statisticResults.setStatisticAll5(StatisticsUtils.getValueDouble(origin.getStatisticAll5(), matches));
        // Ok1 to Ok4 become percentages of their All counts: the Ok count times 100 is passed with
        // the All count and "%" is appended, so 6 made of 10 goes in as 600 against 10.
        statisticResults.setStatisticOk1(StatisticsUtils.getValueDouble(origin.getStatisticOk1() * 100, origin.getStatisticAll1()) + "%");
        statisticResults.setStatisticOk2(StatisticsUtils.getValueDouble(origin.getStatisticOk2() * 100, origin.getStatisticAll2()) + "%");
        statisticResults.setStatisticOk3(StatisticsUtils.getValueDouble(origin.getStatisticOk3() * 100, origin.getStatisticAll3()) + "%");
        statisticResults.setStatisticOk4(StatisticsUtils.getValueDouble(origin.getStatisticOk4() * 100, origin.getStatisticAll4()) + "%");
        // Ok5 is not paired with All5 here; it is treated like the other counts that are passed
        // with matches.
        statisticResults.setStatisticOk5(StatisticsUtils.getValueDouble(origin.getStatisticOk5(), matches));
        statisticResults.setStatistic6(StatisticsUtils.getValueDouble(origin.getStatistic6(), matches));
        statisticResults.setStatistic7(StatisticsUtils.getValueDouble(origin.getStatistic7(), matches));
        statisticResults.setStatistic8(StatisticsUtils.getValueDouble(origin.getStatistic8(), matches));
        // Basket never uses statistic9; the basket statistics init also leaves it null.
        statisticResults.setStatistic9(null);
        statisticResults.setPlayer(origin.getPlayer());
        statisticResults.setMatch(origin.getMatch());

        return statisticResults;
    }

    @Override
    public int getPoints(MatchResult matchResult) {
        // Basketball points: Ok1 and Ok2 count 2 each, Ok3 counts 3 and Ok4 counts 1; for example,
        // 3, 2, 1 and 4 give 6 + 4 + 3 + 4 = 17. Total rows also pass through here, so their
        // points are this sum over the summed counts.
        int points = (matchResult.getStatisticOk1() * 2);
        points += (matchResult.getStatisticOk2() * 2);
        points += (matchResult.getStatisticOk3() * 3);
        points += (matchResult.getStatisticOk4() * 1);

        return points;
    }

}
