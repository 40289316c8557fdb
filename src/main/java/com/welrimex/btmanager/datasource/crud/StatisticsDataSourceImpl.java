/*
 * Stores and reads player statistics through a BlankDaoManager, converting between domain
 * Statistics objects and StatisticsDao rows. Read paths build a StatisticsDao that acts as a query
 * filter. The aggregate queries share one private method: it sums match results per player, joined
 * with player rows, and can then drop players below match and minute thresholds in memory. Each
 * data-access call builds a fresh BlankDaoManager from the stored Context, so no manager instance
 * outlives a call. The static converters copy field by field, map null to null and skip null list
 * elements.
 */
package com.welrimex.btmanager.datasource.crud;

import android.content.Context;

import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.datasource.model.PlayerDao;
import com.welrimex.btmanager.datasource.model.StatisticsDao;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.StatisticsDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsDataSourceImpl implements StatisticsDataSource {

    /**
     * Held only so each call can construct its own BlankDaoManager.
     */
    private final Context context;

    public StatisticsDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<Statistics> getStatisticsHistoryBy(Player player) {
        BlankDaoManager dbManager = new BlankDaoManager(context);
        StatisticsDao filter = new StatisticsDao();
        filter.setPlayerDao(toPlayerDao(player));
        filter.setOrderTypeDesc();
        filter.orderBy = "year";

        List<Statistics> result = toStatisticsList(dbManager.getFiltered(filter));
        // Each row's player was rebuilt by toStatistics as an id-only Player with a placeholder
        // Team; this swaps in the caller's full Player object instead.
        for (Statistics statistics : result) {
            statistics.setPlayer(player);
        }

        return result;
    }

    @Override
    public void save(List<Statistics> statisticsList) {
        BlankDaoManager dbManager = new BlankDaoManager(context);
        // A null list becomes an empty list in toStatisticsDaoList, so saveOrUpdate receives an
        // empty list rather than null.
        dbManager.saveOrUpdate(toStatisticsDaoList(statisticsList));
    }

    @Override
    public void deletePlayerStatistics(Player player) {
        StatisticsDao filter = new StatisticsDao();
        filter.setPlayerDao(toPlayerDao(player));
        BlankDaoManager dbManager = new BlankDaoManager(context);
        List<StatisticsDao> statisticsList = dbManager.getFiltered(filter);
        // The delete call is skipped when the player has no stored rows.
        if (!statisticsList.isEmpty()) {
            dbManager.delete(statisticsList);
        }
    }

    @Override
    public List<Statistics> getAllStatisticsForAllPlayers() {
        return getAllStatisticsBy(null, null, null, null, null, null);
    }

    @Override
    public List<Statistics> getAllStatisticsForAllStars(int matches, int minutesPerMatch) {
        // Passing both thresholds turns on the availability filter in SQL and the match/minute
        // check afterwards.
        return getAllStatisticsBy(null, null, null, null, matches, minutesPerMatch);
    }

    @Override
    public List<Statistics> getAllStatisticsByTeam(Team team, Integer position, Integer numOfYears) {
        return getAllStatisticsBy(team, null, position, numOfYears, null, null);
    }

    @Override
    public Statistics getStatisticsByPlayer(Player player) {
        List<Statistics> statisticsList = getAllStatisticsBy(null, player, null, null, null, null);
        // Grouping is by player and the filter is on that player's id, so at most one aggregate
        // row comes back; null means the player has no match results.
        return !statisticsList.isEmpty() ? statisticsList.get(0) : null;
    }

    /**
     * Builds one aggregated statistics row per player from MatchResultDao; each null argument
     * means no restriction on that attribute. The thresholds apply only when matches and
     * minutesPerMatch are both non-null.
     */
    private List<Statistics> getAllStatisticsBy(Team team, Player player, Integer position, Integer numOfYears, Integer matches, Integer minutesPerMatch) {

        BlankDaoManager dbManager = new BlankDaoManager(context);
        StatisticsDao filter = new StatisticsDao();
        // Aggregated rows are not stored rows, so they all get id 0; aliases such as matches,
        // minutesPlayed, yearsInLeague and teamId name the values read back from StatisticsDao
        // below.
        filter.customSelect =
            "0 as id, " +
            "MatchResultDao.playerDao, " +
            "PlayerDao.shortName as name, " +
            "PlayerDao.positionFirst as matchPosition, " +
            "PlayerDao.yearsInLeague as yearsInLeague, " +
            "PlayerDao.teamDao as teamId, " +
            "COUNT(MatchResultDao.playerDao) as matches, " +
            "SUM(MatchResultDao.minutesPlayed) as minutesPlayed, " +
            "SUM(MatchResultDao.statistic6) as statistic6, " +
            "SUM(MatchResultDao.foulsMade) as foulsMade, " +
            "SUM(MatchResultDao.statisticOk5) as statisticOk5, " +
            "SUM(MatchResultDao.statisticAll5) as statisticAll5, " +
            "SUM(MatchResultDao.statistic7) as statistic7, " +
            "SUM(MatchResultDao.statistic8) as statistic8, " +
            "SUM(MatchResultDao.statistic9) as statistic9, " +
            "SUM(MatchResultDao.statisticOk4) as statisticOk4, " +
            "SUM(MatchResultDao.statisticAll4) as statisticAll4, " +
            "SUM(MatchResultDao.statisticOk1) as statisticOk1, " +
            "SUM(MatchResultDao.statisticAll1) as statisticAll1, " +
            "SUM(MatchResultDao.statisticOk2) as statisticOk2, " +
            "SUM(MatchResultDao.statisticAll2) as statisticAll2, " +
            "SUM(MatchResultDao.statisticOk3) as statisticOk3, " +
            "SUM(MatchResultDao.statisticAll3) as statisticAll3 ";
        // With an inner join, players with no match results produce no row at all.
        filter.customFrom = "MatchResultDao INNER JOIN PlayerDao ON MatchResultDao.playerDao = PlayerDao.id";
        // The always-true base condition lets every optional condition below be appended with a
        // leading AND.
        filter.customWhere = "1 = 1";
        if (player != null) {
            // Ids and numbers are concatenated straight into the SQL text.
            filter.customWhere += " AND PlayerDao.id = " + player.getId();
        }
        if (team != null) {
            filter.customWhere += " AND PlayerDao.teamDao = " + team.getId();
        }
        if (position != null) {
            filter.customWhere += " AND PlayerDao.positionFirst = " + position;
        }
        if (numOfYears != null) {
            filter.customWhere += " AND PlayerDao.yearsInLeague = " + numOfYears;
        }
        // Both thresholds present: players with any injury or expulsion days left are excluded
        // before aggregation.
        if (matches != null && minutesPerMatch != null) {
            filter.customWhere += " AND PlayerDao.injuryDays = 0";
            filter.customWhere += " AND PlayerDao.expelledDays = 0";
        }
        // GROUP BY travels inside the where string, so it must stay the last thing appended; a
        // condition added after it would follow GROUP BY.
        filter.customWhere += " GROUP BY MatchResultDao.playerDao";

        List<StatisticsDao> tempResultList = dbManager.getFiltered(filter);
        List<StatisticsDao> resultList = new ArrayList<StatisticsDao>();

        if (matches != null && minutesPerMatch != null) {
            // Keep players with enough matches and minutes; players in their first two years skip the minutes check
            for (StatisticsDao statisticsDao : tempResultList) {
                // Example: matches 10 and minutesPerMatch 20 require at least 10 matches and 200
                // minutes. A first-year player with 10 matches and 50 minutes passes, 9 matches
                // fails regardless, and a null yearsInLeague always fails.
                if (statisticsDao.getMatches() >= matches &&
                        statisticsDao.getYearsInLeague() != null &&
                        (statisticsDao.getMinutesPlayed() >= (minutesPerMatch * matches) || statisticsDao.getYearsInLeague() == 0 || statisticsDao.getYearsInLeague() == 1)) {
                    resultList.add(statisticsDao);
                }
            }
        }
        else {
            // Without both thresholds the query result is returned unfiltered.
            resultList = tempResultList;
        }

        return toStatisticsList(resultList);
    }

    /**
     * A null input gives an immutable empty list; otherwise a new list without entries whose
     * conversion returned null.
     */
    public static List<StatisticsDao> toStatisticsDaoList(List<Statistics> statisticsList) {
        List<StatisticsDao> statisticsDaoList;
        if (statisticsList == null) {
            statisticsDaoList = Collections.emptyList();
        }
        else {
            statisticsDaoList = new ArrayList<>();
            for (Statistics statistics : statisticsList) {
                StatisticsDao statisticsDao = toStatisticsDao(statistics);
                if (statisticsDao != null) {
                    statisticsDaoList.add(statisticsDao);
                }
            }
        }
        return statisticsDaoList;
    }

    /**
     * Mirror of toStatisticsDaoList for the read direction, with the same null and empty handling.
     */
    public static List<Statistics> toStatisticsList(List<StatisticsDao> statisticsDaoList) {
        List<Statistics> statisticsList;
        if (statisticsDaoList == null) {
            statisticsList = Collections.emptyList();
        }
        else {
            statisticsList = new ArrayList<>();
            for (StatisticsDao statisticsDao : statisticsDaoList) {
                Statistics statistics = toStatistics(statisticsDao);
                if (statistics != null) {
                    statisticsList.add(statistics);
                }
            }
        }
        return statisticsList;
    }

    /**
     * Copies every stat field; the player is reduced to its id, and the match is converted by
     * MatchDataSourceImpl.
     */
    public static StatisticsDao toStatisticsDao(Statistics statistics) {
        StatisticsDao statisticsDao;
        if (statistics == null) {
            statisticsDao = null;
        }
        else {
            statisticsDao = new StatisticsDao();
            statisticsDao.setId(statistics.getId());
            statisticsDao.setName(statistics.getName());
            statisticsDao.setLocal(statistics.getLocal());
            statisticsDao.setFoulsMade(statistics.getFoulsMade());
            statisticsDao.setMatchPosition(statistics.getMatchPosition());
            statisticsDao.setMinutesPlayed(statistics.getMinutesPlayed());
            statisticsDao.setPer(statistics.getPer());
            statisticsDao.setStatisticAll1(statistics.getStatisticAll1());
            statisticsDao.setStatisticOk1(statistics.getStatisticOk1());
            statisticsDao.setStatisticAll2(statistics.getStatisticAll2());
            statisticsDao.setStatisticOk2(statistics.getStatisticOk2());
            statisticsDao.setStatisticAll3(statistics.getStatisticAll3());
            statisticsDao.setStatisticOk3(statistics.getStatisticOk3());
            statisticsDao.setStatisticAll4(statistics.getStatisticAll4());
            statisticsDao.setStatisticOk4(statistics.getStatisticOk4());
            statisticsDao.setStatisticAll5(statistics.getStatisticAll5());
            statisticsDao.setStatisticOk5(statistics.getStatisticOk5());
            statisticsDao.setStatistic6(statistics.getStatistic6());
            statisticsDao.setStatistic7(statistics.getStatistic7());
            statisticsDao.setStatistic8(statistics.getStatistic8());
            statisticsDao.setStatistic9(statistics.getStatistic9());
            statisticsDao.setPlayerDao(toPlayerDao(statistics.getPlayer()));
            statisticsDao.setMatchDao(MatchDataSourceImpl.toMatchDao(statistics.getMatch()));
            statisticsDao.setYear(statistics.getYear());
            statisticsDao.setMatches(statistics.getMatches());
            statisticsDao.setLastTeam(statistics.getLastTeam());
        }
        return statisticsDao;
    }

    /**
     * Besides the direct field copies, yearsInLeague and teamId from the aggregate columns are
     * placed on the player rather than on Statistics, and the Team created here carries only that
     * id.
     */
    public static Statistics toStatistics(StatisticsDao statisticsDao) {
        Statistics statistics;
        if (statisticsDao == null) {
            statistics = null;
        }
        else {
            statistics = new Statistics();
            statistics.setId(statisticsDao.getId());
            statistics.setName(statisticsDao.getName());
            statistics.setLocal(statisticsDao.getLocal());
            statistics.setFoulsMade(statisticsDao.getFoulsMade());
            statistics.setMatchPosition(statisticsDao.getMatchPosition());
            statistics.setMinutesPlayed(statisticsDao.getMinutesPlayed());
            statistics.setPer(statisticsDao.getPer());
            statistics.setStatisticAll1(statisticsDao.getStatisticAll1());
            statistics.setStatisticOk1(statisticsDao.getStatisticOk1());
            statistics.setStatisticAll2(statisticsDao.getStatisticAll2());
            statistics.setStatisticOk2(statisticsDao.getStatisticOk2());
            statistics.setStatisticAll3(statisticsDao.getStatisticAll3());
            statistics.setStatisticOk3(statisticsDao.getStatisticOk3());
            statistics.setStatisticAll4(statisticsDao.getStatisticAll4());
            statistics.setStatisticOk4(statisticsDao.getStatisticOk4());
            statistics.setStatisticAll5(statisticsDao.getStatisticAll5());
            statistics.setStatisticOk5(statisticsDao.getStatisticOk5());
            statistics.setStatistic6(statisticsDao.getStatistic6());
            statistics.setStatistic7(statisticsDao.getStatistic7());
            statistics.setStatistic8(statisticsDao.getStatistic8());
            statistics.setStatistic9(statisticsDao.getStatistic9());
            statistics.setMatch(MatchDataSourceImpl.toMatch(statisticsDao.getMatchDao()));
            statistics.setPlayer(toPlayer(statisticsDao.getPlayerDao()));
            statistics.getPlayer().setYearsInLeague(statisticsDao.getYearsInLeague());
            statistics.getPlayer().setTeam(new Team());
            statistics.getPlayer().getTeam().setId(statisticsDao.getTeamId());
            statistics.setYear(statisticsDao.getYear());
            statistics.setMatches(statisticsDao.getMatches());
            statistics.setLastTeam(statisticsDao.getLastTeam());
        }
        return statistics;
    }

    /**
     * Only the id is copied, which is all the filters and stored references here need.
     */
    private static PlayerDao toPlayerDao(Player player) {
        PlayerDao playerDao;
        if (player == null) {
            playerDao = null;
        } else {
            playerDao = new PlayerDao();
            playerDao.setId(player.getId());
        }
        return playerDao;
    }

    /**
     * Only the id is restored; callers wanting a full Player must supply it, as
     * getStatisticsHistoryBy does.
     */
    private static Player toPlayer(PlayerDao playerDao) {
        Player player;
        if (playerDao == null) {
            player = null;
        } else {
            player = new Player();
            player.setId(playerDao.getId());
        }
        return player;
    }
}
