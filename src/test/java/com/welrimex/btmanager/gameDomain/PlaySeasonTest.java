/*
 * Robolectric tests that drive a basic-mode game through the real play flow, mostly by calling
 * PlayActionAdapter until it stops by itself and then reading back what the repositories and data
 * sources stored. The season test runs its phases in order: trade days, all-star days, waive days,
 * playoffs, league end, draft, free agency and the start of season 2. It asserts on matches, box
 * scores, standings and news at each stop. The other tests call single services directly: the
 * waive round, match-result news, end-of-season cuts, and playing the all-star day after a rookie
 * was waived. State lives only in what each step stores, so later steps read back what earlier
 * ones saved.
 */
package com.welrimex.btmanager.gameDomain;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.datasource.crud.MatchDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.MatchResultDataSourceImpl;
import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryDraftRoundImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.GetDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.SelectPlayerForDraftRoundActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.ValidateDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.market.GetSalaryActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackShowMatchResults;
import com.welrimex.btmanager.gameDomain.action.draftRound.ValidateDraftRoundsAction;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.MatchResult;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Statistics;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;
import com.welrimex.btmanager.gameDomain.oldService.match.basket.InitMatchResultServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.CreateMatchNewsService;
import com.welrimex.btmanager.gameDomain.oldService.news.basket.CreateMatchNewsBodyServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.news.impl.CreateMatchNewsServiceImpl;
import com.welrimex.btmanager.gameDomain.oldService.player.basket.UpdatePlayersByGameDayServiceBasketImpl;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.trade.OtherTradeService;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Playing game days through PlayActionAdapter: one season of the bundled league, phase by phase,
 * into the next season.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaySeasonTest {

    /**
     * Every repository, data source and adapter below is built fresh from this one application
     * context, so each reads back what earlier steps in the same test stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** What the playing dialog is shown. */
    private static final class Progress implements CallbackShowMatchResults {
        /**
         * Holds the last string passed in and stays null if the adapter never reports a total.
         */
        private String totalResult;
        /**
         * Starts empty so that size() works even if showMatches is never called; a later call
         * replaces the list reference with the adapter's own list.
         */
        private List<Match> matches = new ArrayList<>();

        @Override
        public void showTotalResult(String totalResult) {
            this.totalResult = totalResult;
        }

        @Override
        public void showMatches(List<Match> matches) {
            this.matches = matches;
        }
    }

    @Test
    public void aSeasonIsPlayedThroughPlayoffsDraftAndFreeAgencyIntoTheNext() {
        // This must run first, because every later step reads the current game, its calendar and
        // its teams from storage.
        Game game = TestGames.createGameWithTeam(context, "Season", Game.GAME_MODE_BASIC);
        Team userTeam = new RepositoryTeamImpl(context).getUserTeam();

        // A home-and-away round robin: each pair of league days is one round, trade days before
        // the all-star break and waive days after it.
        int teams = new RepositoryTeamImpl(context).getTypeLeague().size();
        int allStars = TestGames.firstDay(context, GameDay.TYPE_ALL_STARS);
        List<Integer> tradeDays = TestGames.days(context, GameDay.TYPE_LEAGUE, GameDay.SUB_TYPE_LEAGUE_TRADES);
        List<Integer> waiveDays = TestGames.days(context, GameDay.TYPE_LEAGUE, GameDay.SUB_TYPE_LEAGUE_WAIVES);
        // Worked example: with 8 teams there are 4 * 7 = 28 league days, so 14 trade days and 14
        // waive days. The all-star days sit between them, since the last trade day is allStars - 1
        // and the first waive day is allStars + 2.
        assertEquals(4 * (teams - 1), tradeDays.size() + waiveDays.size());
        assertEquals(tradeDays.size(), waiveDays.size());
        assertEquals(allStars - 1, tradeDays.get(tradeDays.size() - 1).intValue());
        assertEquals(allStars + 2, waiveDays.get(0).intValue());

        // The trade days; the run stops before the first all-star day.
        Progress progress = play(allStars);
        int won = 0;
        int lost = 0;
        int points = 0;
        int matches = 0;
        // Counts every match played before the break and sums both sides' points. Only the user's
        // matches carry a non-null user-side flag, and those are tallied as won or lost.
        for (int day = 1; day < allStars; day++) {
            for (Match match : matchesOf(day)) {
                points += checkPlayed(match, true);
                matches++;
                if (match.getUserTeamLocal() != null) {
                    boolean localWon = match.getResultFinalLocal() > match.getResultFinalVisitor();
                    // The user won when its side, local or visitor, is the side with the higher
                    // score. A visitor user team with a 80-90 result gives false == false, which
                    // counts as a win.
                    if (match.getUserTeamLocal() == localWon) {
                        won++;
                    } else {
                        lost++;
                    }
                }
            }
        }
        int gamesWon = 0;
        int gamesLost = 0;
        int pointsScored = 0;
        int pointsAllowed = 0;
        for (Team team : new RepositoryTeamImpl(context).getTypeLeague()) {
            gamesWon += team.getLeague().getGamesWon();
            gamesLost += team.getLeague().getGamesLost();
            pointsScored += team.getLeague().getPointsScored();
            pointsAllowed += team.getLeague().getPointsAllowed();
        }
        // Each match adds one win, one loss, and its points to both the scored and the allowed
        // totals across the league. So the sums must match the counts taken from the matches.
        assertEquals(matches, gamesWon);
        assertEquals(matches, gamesLost);
        assertEquals(points, pointsScored);
        assertEquals(points, pointsAllowed);
        // With 8 teams, the 14 trade days make 7 rounds, and the user plays once per round: 7
        // matches.
        assertEquals(teams - 1, won + lost);
        // The dialog total is rendered as "<won>: W / <lost>: L", using the localized strings.
        assertEquals(context.getString(R.string.won) + ": " + won + " / " + context.getString(R.string.lost) + ": " + lost,
                progress.totalResult);
        // Only the user's own matches are handed to the dialog.
        assertEquals(won + lost, progress.matches.size());

        // Each all-star day is played alone; then the waive days up to the first playoffs
        // calculation, where every team has met every other twice, and each playoff round up to
        // the next one.
        List<Integer> calculations = TestGames.days(context, GameDay.TYPE_PLAYOFFS, GameDay.SUB_TYPE_PLAYOFFS_CALCULATE);
        // Plays the first all-star day and stops on the second.
        play(allStars + 1);
        // Each run stops on the next playoffs calculation day. From the second one on, the round
        // played between two consecutive calculation days is checked against the stored playoff
        // points.
        for (int i = 0; i < calculations.size(); i++) {
            play(calculations.get(i));
            if (i > 0) {
                assertPlayoffPoints(calculations.get(i - 1), calculations.get(i));
            }
        }
        // The first all-star day holds a single match.
        assertEquals(1, matchesOf(allStars).size());
        for (Team team : new RepositoryTeamImpl(context).getTypeLeague()) {
            // All-star games don't count toward league records: every team has exactly two
            // meetings with each of the others.
            assertEquals(2 * (teams - 1), team.getLeague().getGamesWon() + team.getLeague().getGamesLost());
        }

        // The final round, then the one-day END_LEAGUE day.
        int endLeague = TestGames.firstDay(context, GameDay.TYPE_END_LEAGUE);
        // The end-league day is played through, so the run stops on the day after it.
        play(endLeague + 1);
        // The last playoff round lies between the last calculation day and the end-league day.
        assertPlayoffPoints(calculations.get(calculations.size() - 1), endLeague);
        for (int day = 1; day < endLeague; day++) {
            for (Match match : matchesOf(day)) {
                // An all-star squad can miss a position when too few players qualify for it.
                checkPlayed(match, day != allStars && day != allStars + 1);
            }
        }
        Team champion = null;
        for (Team team : new RepositoryTeamImpl(context).getTypeLeague()) {
            Integer rounds = team.getLeague().getPlayoffsRoundsWon();
            // Teams that missed the playoffs have null rounds won and are skipped. On a tie, the
            // team found first is kept.
            if (rounds != null && (champion == null || rounds > champion.getLeague().getPlayoffsRoundsWon())) {
                champion = team;
            }
        }
        List<String> types = new ArrayList<>();
        // The season-end news is stored under the day after the end-league day.
        for (News news : new NewsDataSourceImpl(context).getAll(endLeague + 1)) {
            types.add(news.getType());
            if ("PLAYOFFS_FINAL".equals(news.getType())) {
                assertTrue(news.getBody().contains(champion.getShortName()));
            }
        }
        assertTrue(types.contains("PLAYOFFS_FINAL"));
        assertTrue(types.contains("SALARY_CAP"));

        // Renewals; the computer teams pick up to the user's round-1 pick, which blocks the draft
        // day until the user makes it.
        int draft = TestGames.firstDay(context, GameDay.TYPE_DRAFT_ROUND);
        // The run stops on the first draft day, because the computer picks block there until the
        // user's pick.
        play(draft);
        GameDay draftDay = new RepositoryGameDayImpl(context).getByDay(draft);
        ValidateDraftRoundsActionAdapter validate = new ValidateDraftRoundsActionAdapter(context);
        // The validator returns an error code while the user's pick is missing, and null once
        // nothing blocks the day.
        assertEquals(ValidateDraftRoundsAction.ERROR_MUST_SELECT_PLAYER, validate.validateDraftRounds(draftDay));
        // The first of the user's draft rounds for the current day is taken as the round-1 pick.
        DraftRound pick = new GetDraftRoundsActionAdapter(context).getDraftRoundsForCurrentGameDayByTeamUser(userTeam.getId()).get(0);
        Player best = null;
        // The list is ordered best first, so the first player without a team is the best one still
        // available.
        for (Player player : new RepositoryPlayerImpl(context).getDraftPlayersOrderByBestDesc()) {
            if (best == null && player.getTeam() == null) {
                best = player;
            }
        }
        new SelectPlayerForDraftRoundActionAdapter(context).selectUserDraftRoundPlayer(pick, best);
        assertNull(validate.validateDraftRounds(draftDay));

        // The two draft days: every pick but the user's round-2 one is used, each by a player who
        // joins the team with a contract, and the rest of the class becomes free agents.
        play(draft + 1);
        play(TestGames.firstDay(context, GameDay.TYPE_FREE_AGENCY));
        // Free agency fills the computer teams as far as their salary caps allow, and starts season
        // 2 with a new calendar.
        List<Player> freeAgents = new RepositoryPlayerImpl(context).getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
        // Playing free agency ends the season, and the new calendar starts again at day 1.
        play(1);
        // The game is read again, because the earlier object still holds season 1.
        game = new RepositoryGameImpl(context).getCurrent();
        assertEquals(2, game.getCurrentSeason().intValue());
        int min = new GetMinNumOfPlayersActionAdapter(context).getMinNumOfPlayers();
        for (Team team : new RepositoryTeamImpl(context).getTypeLeague()) {
            List<Player> roster = new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
            int salaries = 0;
            for (Player player : roster) {
                // Every rostered player has a positive salary and at least one contract year left.
                assertTrue(player.getSalary() > 0 && player.getYearsContract() > 0);
                salaries += player.getSalary();
            }
            // A team left short fits no free agent still unsigned: offers up to 2,000,000 fit any cap.
            for (Player agent : freeAgents) {
                if (!team.getUserTeam() && roster.size() < min
                        && new RepositoryPlayerImpl(context).getPlayerById(agent.getId()).getTeam() == null) {
                    int lowest = new GetSalaryActionAdapter(context).getSalaryOffers(agent)[0];
                    // Worked example: with salaries of 40,000,000, a cap of 42,000,000 and a
                    // lowest offer of 2,500,000, the total is 42,500,000 and exceeds the cap, so
                    // leaving the team short is accepted.
                    assertTrue(team.getShortName() + " has " + roster.size(), lowest > 2000000 && salaries + lowest > team.getSalaryCap());
                }
            }
            // Win and loss records are reset for the new season.
            assertEquals(0, team.getLeague().getGamesWon() + team.getLeague().getGamesLost());
        }
        List<Match> firstDay = matchesOf(1);
        assertTrue(firstDay.size() > 0);
        // The new calendar's first match has no final score yet.
        assertNull(firstDay.get(0).getResultFinalLocal());
        List<News> news = new NewsDataSourceImpl(context).getAll(1);
        // Day 1 of season 2 carries exactly one news item: the new-season notice, whose body
        // includes the season number.
        assertEquals(1, news.size());
        assertEquals(context.getString(R.string.news_title_new_season), news.get(0).getTitle());
        assertTrue(news.get(0).getBody().contains("2"));
    }

    @Test
    public void aWaivedRookieDoesNotStopTheAllStarDay() {
        TestGames.createGameWithTeam(context, "AllStarWaive", Game.GAME_MODE_BASIC);
        int allStars = TestGames.firstDay(context, GameDay.TYPE_ALL_STARS);
        // The run stops on the first all-star day before it is played, so the all-star list
        // reflects that day.
        play(allStars);
        // The best rookie on the all-star list as AllStarServiceImpl reads it on this day (a rookie
        // needs only the matches, so no minutes are asked), waived as the finances screen waives.
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        Player rookie = null;
        // The first player with zero years in the league, in the order the service returns them,
        // is the rookie.
        for (Statistics statistics : ServiceProvider.provideGetAllStatisticsResultsService(allRepositories).getAllStars(allStars / 4, 0)) {
            if (rookie == null && statistics.getPlayer().getYearsInLeague() == 0) {
                // The stored player is read again, to get its current team.
                rookie = new RepositoryPlayerImpl(context).getPlayerById(statistics.getPlayer().getId());
            }
        }
        Team team = new RepositoryTeamImpl(context).getTeamById(rookie.getTeam().getId());
        // The team's roster is loaded before waiving, because the waive service works on the team
        // together with its players.
        team.setLeaguePlayers(new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        ServiceProvider.provideWaivePlayerService(allRepositories).waivePlayerAndSave(team, rookie);
        assertNull(new RepositoryPlayerImpl(context).getPlayerById(rookie.getId()).getTeam());

        // Playing must still finish the first all-star day and stop on the second, even though a
        // selected rookie no longer has a team.
        play(allStars + 1);
    }

    @Test
    public void resultNewsIsTitledAfterTheUserTeamsOutcome() {
        AllRepositories repositories = new AllRepositoriesImpl(context);
        CreateMatchNewsService service = new CreateMatchNewsServiceImpl(repositories,
                new CreateMatchNewsBodyServiceBasketImpl(repositories, new UpdatePlayersByGameDayServiceBasketImpl()), null);
        Match match = new Match();
        GameDay gameDay = new GameDay();
        gameDay.setDay(1);
        match.setGameDay(gameDay);
        match.setTeamLocal(team(match, "LOC", true));
        match.setTeamVisitor(team(match, "VIS", false));
        String won = context.getString(R.string.news_title_match_won);
        String lost = context.getString(R.string.news_title_match_lost);

        // Both sides are covered. A local user team wins with 90-80, and a visitor user team wins
        // with 80-90.
        match.setUserTeamLocal(true);
        assertEquals(won, newsTitle(service, match, 90, 80));
        assertEquals(lost, newsTitle(service, match, 80, 90));
        match.setUserTeamLocal(false);
        assertEquals(won, newsTitle(service, match, 80, 90));
        assertEquals(lost, newsTitle(service, match, 90, 80));
    }

    @Test
    public void computerTeamsWaiveOnTheWaiveDayBeingPlayedNotOnTheStoredOne() {
        TestGames.createGameWithTeam(context, "Waives", Game.GAME_MODE_BASIC);
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        OtherTradeService otherTradeService = ServiceProvider.provideOtherTradeService(allRepositories);
        // The first waive day, next to day 1, which is a trade day.
        GameDay waiveDay = new RepositoryGameDayImpl(context).getByDay(TestGames.days(context, GameDay.TYPE_LEAGUE, GameDay.SUB_TYPE_LEAGUE_WAIVES).get(0));
        GameDay tradeDay = new RepositoryGameDayImpl(context).getByDay(1);

        // The stored current day is 1 (a trade day), as it is while PlayAction plays on from it.
        List<Player> freeAgents = new RepositoryPlayerImpl(context).getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
        int waives = 0;
        // Repeats up to 40 times, until a round on the waive day waives someone. If all 40 rounds
        // return empty, the count stays 0 and the test fails.
        for (int i = 0; i < 40 && waives == 0; i++) {
            // Passing the trade day must never waive anyone, even though the stored current day is
            // the same trade day.
            assertTrue(otherTradeService.doRoundOfWaives(tradeDay, leagueTeamsWithPlayers(), freeAgents).isEmpty());
            // Teams are reloaded from storage with their rosters for every round.
            waives = otherTradeService.doRoundOfWaives(waiveDay, leagueTeamsWithPlayers(), freeAgents).size();
        }
        // The loop exits on the first non-empty round, which must have waived exactly one player.
        assertEquals(1, waives);
    }

    @Test
    public void theSeasonEndCutsTheWeakestFreeAgentsDownToNinety() {
        TestGames.createGameWithTeam(context, "Cut", Game.GAME_MODE_BASIC);
        AllRepositories allRepositories = new AllRepositoriesImpl(context);
        // All league players, best first, as PlayAction hands them on; the best ones with a team
        // are released until there are 100 free agents.
        List<Player> players = new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(null);
        List<Player> freeAgents = new ArrayList<>();
        for (Player player : players) {
            if (player.getTeam() == null) {
                freeAgents.add(player);
            }
        }
        // Releases the best players who have a team, in list order, until 100 free agents exist.
        // The team is cleared only on these objects, which are then handed to endSeason.
        for (Player player : players) {
            if (freeAgents.size() < 100 && player.getTeam() != null) {
                player.setTeam(null);
                freeAgents.add(player);
            }
        }
        GameDay freeAgency = new RepositoryGameDayImpl(context).getByDay(TestGames.firstDay(context, GameDay.TYPE_FREE_AGENCY));
        // endSeason is given the current game, the free-agency day, every team and the whole
        // player list, and removes cut players from that list.
        ServiceProvider.provideEndSeasonService(allRepositories).endSeason(new RepositoryGameImpl(context).getCurrent(),
                freeAgency, new RepositoryTeamImpl(context).getAll(), players);

        // Ten go, each of them among the twenty weakest.
        List<Integer> averages = new ArrayList<>();
        for (Player agent : freeAgents) {
            averages.add(agent.getSkillsAverage());
        }
        // After the ascending sort, averages.get(19) is the 20th weakest average. Using <= lets
        // equal averages pass.
        Collections.sort(averages);
        int removed = 0;
        for (Player agent : freeAgents) {
            // A free agent no longer in the players list was cut by endSeason. Worked example:
            // cutting 10 of 100 free agents leaves 90.
            if (!players.contains(agent)) {
                removed++;
                assertTrue(agent.getSkillsAverage() <= averages.get(19));
            }
        }
        assertEquals(10, removed);
    }

    /** A team's playoff points are its points in the games of its last round, played between the two days. */
    private void assertPlayoffPoints(int fromDay, int toDay) {
        Map<Integer, Integer> points = new HashMap<>();
        // Only the days strictly between the two calculation days are counted.
        for (int day = fromDay + 1; day < toDay; day++) {
            for (Match match : matchesOf(day)) {
                // Matches without a final score are skipped.
                if (match.getResultFinalLocal() != null) {
                    // Sums over all played games in the window. For example, 100 and 95 points in
                    // two games give 195.
                    points.merge(match.getTeamLocal().getId(), match.getResultFinalLocal(), Integer::sum);
                    points.merge(match.getTeamVisitor().getId(), match.getResultFinalVisitor(), Integer::sum);
                }
            }
        }
        // At least one played match must lie in the window.
        assertFalse(points.isEmpty());
        for (Team team : new RepositoryTeamImpl(context).getTypeLeague()) {
            // Teams with no game in the window are not checked.
            if (points.containsKey(team.getId())) {
                assertEquals(points.get(team.getId()), team.getLeague().getPlayoffsPointsScored());
            }
        }
    }

    /**
     * Each call returns new team objects from storage, each with its league roster loaded best
     * first.
     */
    private List<Team> leagueTeamsWithPlayers() {
        List<Team> teams = new RepositoryTeamImpl(context).getTypeLeague();
        for (Team team : teams) {
            team.setLeaguePlayers(new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(team));
        }
        return teams;
    }

    private static String newsTitle(CreateMatchNewsService service, Match match, int local, int visitor) {
        // This mutates the shared match, so each call overwrites the score set by the previous
        // one.
        match.setResultFinalLocal(local);
        match.setResultFinalVisitor(visitor);
        News news = service.createResultNews(match);
        // The expected type is "won" when the local side's win agrees with the user-side flag. For
        // example, 90-80 with a visitor user gives true == false, which is false, so "lost".
        assertEquals(local > visitor == match.getUserTeamLocal() ? News.TYPE_MATCH_WON : News.TYPE_MATCH_LOST, news.getType());
        return news.getTitle();
    }

    /** A team of one player who played the whole match. */
    private static Team team(Match match, String shortName, boolean local) {
        Team team = new Team();
        team.setShortName(shortName);
        team.setLineup(new Lineup());
        Player player = new Player();
        player.setShortName(shortName + " player");
        player.setTeam(team);
        // The one player is added to both the roster and the lineup, so the news body has a player
        // on each list.
        team.getLeaguePlayers().add(player);
        team.getLineup().getPlayers().add(player);
        // Creates the player's match result for the given side of this match.
        new InitMatchResultServiceBasketImpl().initMatchResult(match, player, local);
        // 48 minutes is a full basketball game.
        player.getAuxSimulation().getMatchResult().setMinutesPlayed(48);
        return team;
    }

    /** Plays until the program stops by itself and checks the day it stops on. */
    private Progress play(int expectedDay) {
        Progress progress = new Progress();
        TestGames.Result result = new TestGames.Result();
        // 1000 is only an upper bound on days. playDays is expected to stop earlier by itself and
        // to report through the result, which is awaited on the next line.
        new PlayActionAdapter(context).playDays(1000, progress, result);
        TestGames.await(result.value);
        assertEquals(TestGames.OK, result.value.get());
        // The current day after the run shows where the program stopped.
        assertEquals(expectedDay, new RepositoryGameImpl(context).getCurrent().getCurrentDay().intValue());
        return progress;
    }

    private List<Match> matchesOf(int day) {
        return new MatchDataSourceImpl(context).getMatchesByGameDay(new RepositoryGameDayImpl(context).getByDay(day));
    }

    /**
     * A played match has a basketball score with a winner, and its box score gives each side the
     * side's points and, with full squads, 240 minutes. Returns the match's points.
     */
    private int checkPlayed(Match match, boolean fullSquads) {
        // Unboxing the scores requires a played match.
        int local = match.getResultFinalLocal();
        int visitor = match.getResultFinalVisitor();
        // A played match has no tie.
        assertNotEquals(local, visitor);
        // The score string is the failure message. Both scores must lie within 30 to 180.
        assertTrue(local + "-" + visitor, local >= 30 && local <= 180 && visitor >= 30 && visitor <= 180);
        int[] minutes = new int[2];
        int[] points = new int[2];
        for (MatchResult result : new MatchResultDataSourceImpl(context).getAllMatchResultsByMatch(match)) {
            // Index 0 holds the local side and index 1 the visitor side.
            int side = result.getLocal() ? 0 : 1;
            minutes[side] += result.getMinutesPlayed();
            // The statistics are weighted 2, 2, 3 and 1. For example, 10, 20, 8 and 15 give 20 +
            // 40 + 24 + 15 = 99 points.
            points[side] += 2 * result.getStatisticOk1() + 2 * result.getStatisticOk2() + 3 * result.getStatisticOk3()
                    + result.getStatisticOk4();
        }
        String name = match.getTeamLocalShortName() + "-" + match.getTeamVisitorShortName() + " " + local + "-" + visitor;
        if (fullSquads) {
            // 240 minutes is five players on court times 48 minutes. The all-star days skip this
            // check.
            assertEquals(name, 240, minutes[0]);
            assertEquals(name, 240, minutes[1]);
        }
        assertEquals(local, points[0]);
        assertEquals(visitor, points[1]);
        // The sum is what the season test adds up as league points.
        return local + visitor;
    }
}
