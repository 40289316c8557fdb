/*
 * Exercises the storage classes directly, with no screens involved. Each test saves a Game before
 * anything else, so later team, player and news writes have a game to go into. The game helper
 * gives each game a distinct database value. The tests cover two games side by side, the round
 * trip of a team's league record, lineup slots and roster, and news filtered by day and ordered
 * newest first.
 */
package com.welrimex.btmanager.datasource;

import android.content.Context;

import com.welrimex.btmanager.datasource.crud.NewsDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.game.GetAllGamesActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.News;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The SQLite store through the first commit's repositories and crud classes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachGameLivesInItsOwnDatabase() {
        // Each game gets its own database value, so the two games do not share storage.
        Game first = game("First", "01-01-2026 10:00:00");
        Game second = game("Second", "02-01-2026 10:00:00");
        new RepositoryGameImpl(context).save(first);
        new RepositoryGameImpl(context).save(second);

        List<String> names = new ArrayList<>();
        // getAll lists every saved game, not just the current one.
        for (Game game : new RepositoryGameImpl(context).getAll()) {
            names.add(game.getName());
        }
        assertEquals(2, names.size());
        assertEquals(true, names.contains("First") && names.contains("Second"));

        RepositoryGameImpl repository = new RepositoryGameImpl(context);
        // setCurrent chooses which saved game later reads use.
        repository.setCurrent(first);
        assertEquals("First", repository.getCurrent().getName());
        // Listing the games, as the load-game screen does, leaves the selected one current.
        new GetAllGamesActionAdapter(context).getAllGames();
        assertEquals("First", new RepositoryGameImpl(context).getCurrent().getName());
        repository.setCurrent(second);
        assertEquals("Second", repository.getCurrent().getName());

        // Deleting the first game leaves the second one intact.
        repository.delete(first);
        List<Game> left = new RepositoryGameImpl(context).getAll();
        assertEquals(1, left.size());
        assertEquals("Second", left.get(0).getName());
    }

    @Test
    public void teamKeepsItsLeagueRecordLineupAndPlayers() {
        new RepositoryGameImpl(context).save(game("Teams", "03-01-2026 10:00:00"));
        RepositoryTeamImpl teams = new RepositoryTeamImpl(context);
        RepositoryPlayerImpl players = new RepositoryPlayerImpl(context);

        Team team = new Team();
        team.setCode("T1");
        team.setShortName("ACO");
        // The LEAGUE type and the user flag are what let getUserTeam find this team below.
        team.setType("LEAGUE");
        team.setUserTeam(true);
        League league = new League();
        league.setGamesWon(3);
        league.setGamesLost(1);
        league.setPointsScored(400);
        team.setLeague(league);
        // The team is first stored with an empty Lineup; the lineup is filled only after the
        // players have ids.
        team.setLineup(new Lineup());
        teams.save(team);

        Player weak = player(team, "Weak", 55);
        Player strong = player(team, "Strong", 80);
        // Saving the players first gives them the ids that the stored lineup refers to.
        players.save(weak);
        players.save(strong);

        team.getLineup().getPlayers().add(strong);
        // A null slot checks that empty lineup positions keep their place.
        team.getLineup().getPlayers().add(null);
        team.getLineup().getPlayers().add(weak);
        // Saving again updates the same team, now with its lineup.
        teams.save(team);

        Team read = teams.getTeamById(team.getId());
        assertEquals("ACO", read.getShortName());
        assertEquals(Integer.valueOf(3), read.getLeague().getGamesWon());
        assertEquals(Integer.valueOf(1), read.getLeague().getGamesLost());
        assertEquals(Integer.valueOf(400), read.getLeague().getPointsScored());
        List<Player> lineup = read.getLineup().getPlayers();
        // The lineup read back has 20 slots even though only 3 were added. Slots 0 to 2 keep their
        // order, including the null one.
        assertEquals(20, lineup.size());
        assertEquals(strong.getId(), lineup.get(0).getId());
        assertNull(lineup.get(1));
        assertEquals(weak.getId(), lineup.get(2).getId());
        assertEquals("T1", teams.getUserTeam().getCode());

        // The roster is ordered by skills average, highest first: 80 before 55.
        List<Player> roster = players.getLeaguePlayersFilterByTeamOrderByAverageDesc(read);
        assertEquals(2, roster.size());
        assertEquals("Strong", roster.get(0).getName());
        assertEquals("Weak", roster.get(1).getName());
    }

    @Test
    public void newsOfEarlierDaysComeNewestFirst() {
        new RepositoryGameImpl(context).save(game("News", "04-01-2026 10:00:00"));
        NewsDataSourceImpl newsDataSource = new NewsDataSourceImpl(context);
        // Days are saved out of order, so the ordering checked below must come from the query.
        for (int day : new int[]{2, 0, 5, 3}) {
            News news = new News();
            news.setDay(day);
            news.setTitle("day " + day);
            newsDataSource.save(news);
        }

        // getAll(5) returns only days before 5. Day 5 is excluded, so 3 of the 4 remain, newest
        // first: 3, 2, 0.
        List<News> earlier = newsDataSource.getAll(5);
        assertEquals(3, earlier.size());
        assertEquals("day 3", earlier.get(0).getTitle());
        assertEquals("day 2", earlier.get(1).getTitle());
        assertEquals("day 0", earlier.get(2).getTitle());
    }

    /**
     * Builds an unsaved game starting on day 1, stored under the given database value.
     */
    private static Game game(String name, String database) {
        Game game = new Game();
        game.setName(name);
        game.setDatabase(database);
        game.setCurrentDay(1);
        return game;
    }

    /**
     * Builds a league player in draft class 0 with first position 1; only its average varies
     * between callers.
     */
    private static Player player(Team team, String name, int average) {
        Player player = new Player();
        player.setName(name);
        player.setShortName(name);
        player.setTeam(team);
        player.setLeaguePlayer(true);
        player.setDraftClass(0);
        player.setSkillsAverage(average);
        player.setPositionFirst(1);
        return player;
    }
}
