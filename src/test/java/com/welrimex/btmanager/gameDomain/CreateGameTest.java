/*
 * Creates games in each mode through TestGames.createGame, then inspects the result through one
 * AllRepositoriesImpl. Expected counts are derived from MIN_PLAYERS and LEAGUE_TEAMS. For the
 * career game, an edited copy of the bundled roster is written to a temp file and served by
 * RosterServer only while createGame runs. Broken rosters bypass the adapter and go straight to a
 * CreateGameAction, so the exact exception class can be asserted. Each failing case must leave no
 * database behind.
 */
package com.welrimex.btmanager.gameDomain;

import android.content.Context;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.datasource.infrastructure.BlankDaoManager;
import com.welrimex.btmanager.domain.infrastructure.Json;
import com.welrimex.btmanager.gameDomain.action.game.CreateGameAction;
import com.welrimex.btmanager.gameDomain.action.game.json.CreateGameJson;
import com.welrimex.btmanager.gameDomain.exception.AppDomainException;
import com.welrimex.btmanager.gameDomain.exception.ConfigSkillValueException;
import com.welrimex.btmanager.gameDomain.exception.GameNameException;
import com.welrimex.btmanager.gameDomain.exception.TeamConferenceNumberException;
import com.welrimex.btmanager.gameDomain.exception.TeamShortNameException;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Skills;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;
import com.welrimex.btmanager.stubs.RosterServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * J03: a new game built through CreateGameActionAdapter, from the bundled roster and from the
 * stand-in roster server, and the validation that rejects a broken roster.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGameTest {

    /**
     * Roster size of each league team in the basic and career modes.
     */
    private static final int MIN_PLAYERS = 13;
    private static final int LEAGUE_TEAMS = 20;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built per test instance; JUnit creates a new instance for every test.
     */
    private final AllRepositories repositories = new AllRepositoriesImpl(context);

    @Test
    public void basicGameFromTheBundledRosterHoldsTheWholeLeague() {
        assertEquals(TestGames.OK, TestGames.createGame(context, "Season one", Game.GAME_MODE_BASIC));

        Game game = repositories.getRepositoryGame().getCurrent();
        assertEquals("Season one", game.getName());
        assertEquals(Game.GAME_MODE_BASIC, game.getGameMode());
        assertEquals(Game.GAME_SOURCE_LOCAL, game.getGameSource());
        // A new game waits for the user to pick a team.
        assertTrue(game.getGmMustSelectTeam());

        List<Team> leagueTeams = repositories.getRepositoryTeam().getTypeLeague();
        assertEquals(LEAGUE_TEAMS, leagueTeams.size());
        // Each row gives a code, the expected type and the expected localized name.
        String[][] specialTeams = {{"ASE", "ALL_STAR", s(R.string.team_name_ase)},
                {"ASW", "ALL_STAR", s(R.string.team_name_asw)}, {"ASR", "ALL_STAR", s(R.string.team_name_asr)},
                {"ASS", "ALL_STAR", s(R.string.team_name_ass)},
                {"SLA", "SUMMER_LEAGUE", s(R.string.team_name_sla)}, {"SLB", "SUMMER_LEAGUE", s(R.string.team_name_slb)}};
        for (String[] special : specialTeams) {
            Team team = repositories.getRepositoryTeam().getTeamByCode(special[0]);
            assertEquals(special[1], team.getType());
            assertEquals(special[2], team.getName());
        }
        assertEquals(3, repositories.getRepositoryLegend().getLegends().size());

        RepositoryPlayer players = repositories.getRepositoryPlayer();
        int jsonPlayers = 0;
        for (Team team : leagueTeams) {
            Set<Integer> rounds = new HashSet<>();
            // Rounds are collected in a set, so this checks that each team owns picks in exactly
            // rounds 1 and 2, however many picks each round has.
            for (DraftRound draftRound : repositories.getRepositoryDraftRound().getDraftRoundsByTeamOwner(team)) {
                rounds.add(draftRound.getRound());
            }
            assertEquals(2, rounds.size());
            assertTrue(rounds.contains(1) && rounds.contains(2));

            List<Player> roster = players.getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
            assertEquals(MIN_PLAYERS, roster.size());
            for (Player player : roster) {
                assertPlayer(player, true);
                // A non-zero all-star count marks the single player carried over from the JSON
                // with his team and contract.
                if (player.getAchievements().getAllStars() > 0) {
                    // The roster's only all-star keeps his team and contract from the JSON.
                    jsonPlayers++;
                    assertEquals("Arlen Ashbury", player.getName());
                    assertEquals("ACO", team.getShortName());
                    assertEquals(6000000, (int) player.getSalary());
                    assertEquals(3, (int) player.getYearsContract());
                }
            }
        }
        assertEquals(1, jsonPlayers);
        List<Player> freeAgents = players.getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
        // With 20 teams: 20 * 2 + 1 = 41 free agents.
        assertEquals(LEAGUE_TEAMS * 2 + 1, freeAgents.size());
        List<Player> draft = players.getDraftPlayersFilterByTeamOrderByAverageDesc(null);
        // Integer arithmetic gives 20 * 5 / 2 = 50 prospects at least.
        assertTrue(draft.size() >= LEAGUE_TEAMS * 5 / 2);
        // Free agents and prospects must carry no contract.
        for (Player player : concat(freeAgents, draft)) {
            assertPlayer(player, false);
        }

        List<News> news = repositories.getNewsDataSource().getAll(1);
        assertEquals(3, news.size());
        Set<String> texts = new HashSet<>();
        for (News item : news) {
            assertEquals(0, (int) item.getDay());
            // Type, title and body are joined into one string, so the set check compares all three
            // and ignores the order of the news.
            texts.add(item.getType() + ": " + item.getTitle() + ": " + item.getBody());
        }
        assertTrue(texts.contains("ADVICE: " + s(R.string.news_title_advice) + ": "
                + s(R.string.news_body_team_expectation_playoffs)));
        assertTrue(texts.contains("INFO: " + s(R.string.news_title_info) + ": " + s(R.string.news_body_working)));
        assertTrue(texts.contains("INFO: " + s(R.string.news_title_info) + ": " + s(R.string.news_body_welcome)));
    }

    /**
     * Non-self-generated modes download the roster; the served copy puts the draft prospect on a
     * team, which with youth teams off must not keep him there.
     */
    @Test
    public void careerGameFromTheRosterServer() throws Exception {
        // Every non-league player is renamed and placed on ACO, so he can be found again after
        // creation.
        JsonObject roster = bundledRoster();
        for (int i = 0; i < roster.getAsJsonArray("players").size(); i++) {
            JsonObject player = roster.getAsJsonArray("players").get(i).getAsJsonObject();
            if (!player.get("leaguePlayer").getAsBoolean()) {
                player.addProperty("name", "Served Prospect");
                player.addProperty("currentTeam", "ACO");
            }
        }
        File file = File.createTempFile("roster", ".json");
        Files.write(file.toPath(), roster.toString().getBytes(StandardCharsets.UTF_8));
        // The server is started before createGame because this mode downloads the roster.
        startRosterServer(file);
        try {
            assertEquals(TestGames.OK, TestGames.createGame(context, "Career", Game.GAME_MODE_CAREER));
        } finally {
            RosterServer.stop();
            file.delete();
        }

        Game game = repositories.getRepositoryGame().getCurrent();
        assertEquals(Game.GAME_MODE_CAREER, game.getGameMode());
        assertEquals(Game.GAME_SOURCE_ONLINE, game.getGameSource());
        for (Team team : repositories.getRepositoryTeam().getTypeLeague()) {
            assertEquals(MIN_PLAYERS, repositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team).size());
        }
        int prospects = 0;
        for (Player player : repositories.getRepositoryPlayer().getDraftPlayersFilterByTeamOrderByAverageDesc(null)) {
            // The renamed prospect must lose the team the served JSON gave him and hold no
            // contract.
            if ("Served Prospect".equals(player.getName())) {
                prospects++;
                assertNull(player.getTeam());
                assertPlayer(player, false);
            }
        }
        assertEquals(1, prospects);
        Set<String> bodies = new HashSet<>();
        for (News item : repositories.getNewsDataSource().getAll(1)) {
            bodies.add(item.getBody());
        }
        // Career mode brings a different expectation news item than the basic mode's playoffs
        // advice.
        assertTrue(bodies.contains(s(R.string.news_body_team_expectation_develop_players)));
    }

    @Test
    public void fantasyGameLeavesEveryPlayerTeamless() {
        assertEquals(TestGames.OK, TestGames.createGame(context, "Fantasy", Game.GAME_MODE_FANTASY));

        RepositoryPlayer players = repositories.getRepositoryPlayer();
        for (Team team : repositories.getRepositoryTeam().getTypeLeague()) {
            assertEquals(0, players.getLeaguePlayersFilterByTeamOrderByAverageDesc(team).size());
            assertEquals(0, players.getDraftPlayersFilterByTeamOrderByAverageDesc(team).size());
        }
        // One pool of min + 2 players for every team and two more teams, each with a contract to
        // sign with.
        List<Player> pool = players.getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
        // (13 + 2) * (20 + 2) = 330 players in the shared pool.
        assertEquals((MIN_PLAYERS + 2) * (LEAGUE_TEAMS + 2), pool.size());
        for (Player player : pool) {
            // Unlike the teamless players checked by assertPlayer, every player in this pool
            // carries a contract.
            assertTrue(player.getSalary() > 0 && player.getYearsContract() >= 1 && player.getYearsContract() <= 4);
        }
    }

    /**
     * Self-generated players ignore the JSON players (the only ones with achievements); a game
     * named LEGENDS, in any case, always drafts a legend.
     */
    @Test
    public void selfGeneratedLegendsGame() {
        assertEquals(TestGames.OK, TestGames.createGame(context, "Legends", Game.GAME_MODE_SELF_GENERATED_PLAYERS));

        assertEquals(Game.GAME_SOURCE_ONLINE, repositories.getRepositoryGame().getCurrent().getGameSource());
        RepositoryPlayer players = repositories.getRepositoryPlayer();
        List<Player> all = new ArrayList<>(players.getLeaguePlayersFilterByTeamOrderByAverageDesc(null));
        for (Team team : repositories.getRepositoryTeam().getTypeLeague()) {
            // In this mode each team holds MIN_PLAYERS + 2 = 15 players, not 13.
            assertEquals(MIN_PLAYERS + 2, players.getLeaguePlayersFilterByTeamOrderByAverageDesc(team).size());
        }
        all.addAll(players.getDraftPlayersFilterByTeamOrderByAverageDesc(null));
        for (Player player : all) {
            // No player carries all-star, ring or rookie-of-the-year achievements, so none of the
            // JSON players was used.
            assertEquals(0, player.getAchievements().getAllStars() + player.getAchievements().getRings());
            assertTrue(!player.getAchievements().getRoty());
        }
        List<Player> legends = players.getLegendPlayers();
        assertEquals(1, legends.size());
        // The one legend is neither a league player nor on a team.
        assertTrue(!legends.get(0).getLeaguePlayer());
        assertNull(legends.get(0).getTeam());
    }

    @Test
    public void brokenRosterOrEmptyNameLeavesNoGame() throws Exception {
        JsonObject roster = bundledRoster();
        JsonArray teams = roster.getAsJsonArray("teams");
        // Removing the last team breaks the conference count.
        teams.remove(teams.size() - 1);
        assertRejected(roster, TeamConferenceNumberException.class);

        roster = bundledRoster();
        // A two-letter short name is rejected.
        roster.getAsJsonArray("teams").get(0).getAsJsonObject().addProperty("shortName", "AC");
        assertRejected(roster, TeamShortNameException.class);

        roster = bundledRoster();
        // A config skill value of 21 is rejected with ConfigSkillValueException.
        roster.getAsJsonArray("configSkills").get(0).getAsJsonObject().addProperty("skillAttack1", 21);
        assertRejected(roster, ConfigSkillValueException.class);

        // The callback returns the domain exception's message as the error text.
        assertEquals(new GameNameException().getMessage(), TestGames.createGame(context, "", Game.GAME_MODE_BASIC));
        // The failed creation leaves no database behind.
        assertTrue(BlankDaoManager.getDatabaseList(context).isEmpty());
    }

    /**
     * Runs CreateGameAction on an edited roster and requires that exact exception class, with no
     * database left afterwards.
     */
    private void assertRejected(JsonObject roster, Class<? extends AppDomainException> expected) {
        CreateGameJson json = new Gson().fromJson(roster, CreateGameJson.class);
        // The first game entry's name and mode are set, so the injected fault is the only thing
        // that differs from a valid roster.
        json.getGames().get(0).setGameName("Broken");
        json.getGames().get(0).setGameMode(Game.GAME_MODE_BASIC);
        // Built as CreateGameActionAdapter builds it.
        AllRepositories all = new AllRepositoriesImpl(context);
        CreateGameAction action = new CreateGameAction(all,
                ServiceProvider.provideSaveInitialGameService(all),
                ServiceProvider.provideSaveInitialConfigSkillsService(all),
                ServiceProvider.provideSaveInitialTeamsService(all),
                ServiceProvider.provideSaveInitialDraftRoundsService(all),
                ServiceProvider.provideSaveInitialPlayersService(all),
                ServiceProvider.provideSaveInitialNewsService(all),
                ServiceProvider.provideSaveInitialLegendsService(all));
        try {
            action.createGame(json);
            fail("expected " + expected.getSimpleName());
        } catch (AppDomainException e) {
            // The class is compared exactly, so a subclass or another domain error fails the test.
            assertEquals(expected, e.getClass());
        }
        assertTrue(BlankDaoManager.getDatabaseList(context).isEmpty());
    }

    /**
     * Positions, skills and contract within the game's rules; a teamless player has no contract.
     */
    private static void assertPlayer(Player player, boolean withTeam) {
        // The first position must lie in 1 to 5; the second may also be 0.
        assertTrue(player.getPositionFirst() >= 1 && player.getPositionFirst() <= 5);
        assertTrue(player.getPositionSecond() >= 0 && player.getPositionSecond() <= 5);
        for (Skills skills : new Skills[]{player.getSkillsAttack(), player.getSkillsDefense()}) {
            for (int skill : new int[]{skills.getSkill1(), skills.getSkill2(), skills.getSkill3(), skills.getSkill4()}) {
                assertTrue(skill >= Skills.SKILL_MIN && skill <= Skills.SKILL_MAX);
            }
        }
        if (withTeam) {
            // A team player's salary must be positive and at most 40,000,000, with a 1 to 4 year
            // contract.
            assertTrue(player.getSalary() > 0 && player.getSalary() <= 40000000);
            assertTrue(player.getYearsContract() >= 1 && player.getYearsContract() <= 4);
        } else {
            assertEquals(0, (int) player.getSalary());
            assertEquals(0, (int) player.getYearsContract());
        }
    }

    /**
     * The stand-in serves at the roster_url setting (port 8089); another test run may still hold
     * the port for a moment.
     */
    private static void startRosterServer(File file) throws Exception {
        // Retries every 500 ms and gives up after attempt 60, that is 61 tries over about 30
        // seconds, rethrowing the last BindException.
        for (int attempt = 0; ; attempt++) {
            try {
                RosterServer.start(RosterServer.DEFAULT_PORT, file.toPath());
                return;
            } catch (BindException e) {
                if (attempt == 60) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
    }

    private JsonObject bundledRoster() {
        // The raw resource is parsed fresh on each call, so one case's edits never reach the next.
        return JsonParser.parseString(Json.getDataFromRaw(context, R.raw.basketdata)).getAsJsonObject();
    }

    private String s(int id) {
        return context.getString(id);
    }

    /**
     * Returns a new list; neither input is changed.
     */
    private static List<Player> concat(List<Player> first, List<Player> second) {
        List<Player> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }
}
