/*
 * Drives the classification screen under Robolectric against a new basic game, advanced by the
 * MarketScreens and Screens helpers to a point in the season, and reads each list row back as text
 * cells joined by " | ". The first test compares the league and division tables with the
 * repository's teams, checks which positions carry the accent colour and follows a team row to the
 * team screen. The second walks every playoff series and its games, then opens a played game's box
 * score. The private helpers parse these rows: assertTable checks one table, playoffTeams derives
 * the expected marked teams, and seeds, position and points pick numbers out of series and box
 * score rows.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.League;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 and J23: the classification screen during the season (league and conference tables) and in
 * the playoffs (series, their games and a game's box score).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassificationActivityTest {

    /**
     * Both tests create their game through this context before reading it back through the
     * repositories below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final AllRepositories repositories = new AllRepositoriesImpl(context);

    @Test
    public void leagueDaysShowTheLeagueAndConferenceTablesInStandingOrder() {
        TestGames.createGameWithTeam(context, "Table", Game.GAME_MODE_BASIC);
        // Every league day before the All-Star break.
        MarketScreens.playUntil(context, "ALL_STARS");

        // Built after the league days up to the break are played, so the screen shows its season
        // tabs: the playoff tab hidden and the conference tab visible.
        ClassificationActivity activity = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.buttonTabPlayoffs).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonTabEast).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewList);

        List<Team> east = repositories.getRepositoryTeam().getLeagueTeamsByConference("EAST");
        List<Team> west = repositories.getRepositoryTeam().getLeagueTeamsByConference("WEST");
        List<String> league = Screens.rows(list);
        // The league view holds both conference tables back to back, each a heading row plus one
        // row per team, hence the two extra rows; e.g. 15 East and 15 West teams give 32 rows:
        // East heading at 0, East teams at 1 to 15, West heading at 16, West teams at 17 to 31.
        assertEquals(east.size() + west.size() + 2, league.size());
        assertTable(league.subList(0, east.size() + 1), repositories.getTextDataSource().getConference("EAST"), east);
        assertTable(league.subList(east.size() + 1, league.size()), repositories.getTextDataSource().getConference("WEST"), west);
        // Marked for the playoffs: each division's leader, then the best of the rest, four a conference.
        List<String> expectedMarks = playoffTeams(league.subList(1, east.size() + 1), east);
        // Only team rows are passed, without the headings, so the names come in standing order;
        // the West rows start one past the second heading.
        expectedMarks.addAll(playoffTeams(league.subList(east.size() + 2, league.size()), west));
        // marked reads the position cells' background colour in list order, so the expected list
        // is built East first and then West to match.
        assertEquals(expectedMarks, marked(list));

        // The East tab: a table per division, each numbered from 1.
        activity.findViewById(R.id.buttonTabEast).performClick();
        // The tab switch reuses the same RecyclerView, which now lists the East division tables;
        // row tracks where the next table starts.
        List<String> divisions = Screens.rows(list);
        int row = 0;
        for (String division : new String[]{"EAST_1", "EAST_2", "EAST_3"}) {
            List<Team> teams = new ArrayList<>();
            for (Team team : east) {
                if (division.equals(team.getDivision())) {
                    teams.add(team);
                }
            }
            // A division with no East team has no table and takes up no rows.
            if (!teams.isEmpty()) {
                assertTable(divisions.subList(row, row + teams.size() + 1), repositories.getTextDataSource().getDivision(division), teams);
                row += teams.size() + 1;
            }
        }
        // Every row must belong to one of the three division tables, so nothing may follow the
        // last one.
        assertEquals(divisions.size(), row);

        // A team row opens that team on the team screen.
        Screens.tap(list, 1);
        // The tap starts the team screen and stores the team's id in NavigationTeamId, which the
        // next check reads.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), next.getComponent().getClassName());
        // divisions.get(1) is the row just tapped, the first team under the first division
        // heading; its second cell is the team name, looked up among the East teams for its id.
        assertEquals(find(east, divisions.get(1).split(" \\| ")[1]).getId().intValue(), new NavigationTeamId(context).get());
    }

    @Test
    public void playoffSeriesOpenTheirGamesAndAPlayedGameItsBoxScore() {
        TestGames.createGameWithTeam(context, "Playoffs", Game.GAME_MODE_BASIC);
        // The four days played after the playoffs begin give the series results; the checks below
        // need a played first game and an unplayed last game in the final series.
        MarketScreens.playUntil(context, "PLAYOFFS");
        Screens.play(context, 4);

        ClassificationActivity activity = Robolectric.buildActivity(ClassificationActivity.class).setup().get();
        // In the playoffs the conference tabs give way to the playoff tab.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonTabPlayoffs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonTabEast).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonTabWest).getVisibility());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewList);
        List<String> rounds = Screens.rows(list);
        assertEquals(repositories.getTextDataSource().getRound(false) + " 1", rounds.get(0));
        // One round heading and four series rows, two per conference; rounds.toString() is the
        // failure message.
        assertEquals(rounds.toString(), 5, rounds.size());

        // "East Conference | (1) AAA | 1 - 0 | BBB (4)": positions are conference ranks, and in each
        // conference the best classified team plays the last one, the other two each other.
        for (int i = 1; i < rounds.size(); i += 2) {
            // seeds gives a series' better and worse position. The check holds when the series
            // with the better top seed has the worse bottom seed, as 1 v 4 beside 2 v 3: 1 < 2 and
            // 4 > 3 are both true.
            int[] first = seeds(rounds.get(i));
            int[] second = seeds(rounds.get(i + 1));
            assertTrue(rounds.toString(), first[0] < second[0] == first[1] > second[1]);
        }
        AlertDialog games = null;
        for (int i = 1; i < rounds.size(); i++) {
            String[] series = rounds.get(i).split(" \\| ");
            // Series cells are conference, "(seed) local", wins and "visitor (seed)"; the local
            // name is taken after the first space of cell 1 and the visitor's before the first
            // space of cell 3.
            String local = series[1].substring(series[1].indexOf(' ') + 1);
            String visitor = series[3].substring(0, series[3].indexOf(' '));

            Screens.tap(list, i);
            // The tap opens the series' games in a dialog; games keeps the last one for the checks
            // after the loop.
            games = (AlertDialog) ShadowDialog.getLatestDialog();
            int[] wins = new int[2];
            boolean[] venues = new boolean[2];
            for (String game : Screens.rows((RecyclerView) games.findViewById(R.id.recyclerViewList))) {
                String[] cells = game.split(" \\| ");
                // A game row's first cell is "home - away", so atLocal means the series' local
                // team hosted it.
                boolean atLocal = cells[0].equals(local + " - " + visitor);
                assertTrue(game, atLocal || cells[0].equals(visitor + " - " + local));
                venues[atLocal ? 0 : 1] = true;
                // Only a played game has a score cell; an unplayed one still counts for its venue
                // but not for wins.
                if (cells.length > 1) {
                    String[] score = cells[1].split(" - ");
                    boolean homeWon = Integer.parseInt(score[0]) > Integer.parseInt(score[1]);
                    // The local team wins when the home side won at its venue or lost at the other
                    // one; e.g. a 98 - 95 game hosted by the visitor counts in wins[1].
                    wins[homeWon == atLocal ? 0 : 1]++;
                }
            }
            // The wins cell shows local wins then visitor wins, here rebuilt from the game scores.
            assertEquals(series[2], wins[0] + " - " + wins[1]);
            assertTrue(venues[0] && venues[1]);
        }

        // In the last series' games: an unplayed game opens nothing, a played one its box score.
        RecyclerView gameList = (RecyclerView) games.findViewById(R.id.recyclerViewList);
        List<String> gameRows = Screens.rows(gameList);
        // A single cell means no score: the last game of the last series is still to be played.
        assertEquals(1, gameRows.get(gameRows.size() - 1).split(" \\| ").length);
        Screens.tap(gameList, gameRows.size() - 1);
        // An unplayed game opens no dialog, so the latest dialog is still the games list.
        assertSame(games, ShadowDialog.getLatestDialog());
        Screens.tap(gameList, 0);
        Dialog boxScore = ShadowDialog.getLatestDialog();
        assertNotNull(boxScore.findViewById(R.id.recyclerViewListLocal));
        String[] cells = gameRows.get(0).split(" \\| ");
        String[] score = cells[1].split(" - ");
        // The title ends with the game's "home - away" cell, and the totals and player points must
        // match its score.
        assertTrue(text(boxScore, R.id.textViewTitle).endsWith(": " + cells[0]));
        assertEquals(score[0], text(boxScore, R.id.textViewTotalLocal));
        assertEquals(score[1], text(boxScore, R.id.textViewTotalVisitor));
        assertEquals(Integer.parseInt(score[0]), points(boxScore, R.id.recyclerViewListLocal));
        assertEquals(Integer.parseInt(score[1]), points(boxScore, R.id.recyclerViewListVisitor));
    }

    /** Checks a table: its heading, then every team of it once, numbered and in standing order. */
    private static void assertTable(List<String> rows, String heading, List<Team> teams) {
        assertTrue(rows.get(0), rows.get(0).startsWith(heading + " | "));
        assertEquals(teams.size() + 1, rows.size());
        Set<String> seen = new HashSet<>();
        for (int i = 1; i < rows.size(); i++) {
            String[] cells = rows.get(i).split(" \\| ");
            assertEquals(String.valueOf(i), cells[0]);
            // find fails the test if the name is not one of this table's teams.
            League league = find(teams, cells[1]).getLeague();
            int difference = league.getPointsScored() - league.getPointsAllowed();
            // Cells after the number are name, won, lost and point difference, the difference with
            // a plus sign only when positive, so zero shows no sign.
            assertEquals(league.getGamesWon() + " | " + league.getGamesLost() + " | " + (difference > 0 ? "+" : "") + difference,
                    cells[2] + " | " + cells[3] + " | " + cells[4]);
            if (i > 1) {
                String[] above = rows.get(i - 1).split(" \\| ");
                int wonAbove = Integer.parseInt(above[2]);
                // Standing order: fewer wins go lower, and on equal wins the difference must not
                // rise; e.g. 10 wins at +5 may follow 10 wins at +8, but 11 wins may not follow
                // 10.
                assertTrue(rows.get(i), wonAbove > league.getGamesWon()
                        || wonAbove == league.getGamesWon() && Integer.parseInt(above[4].replace("+", "")) >= difference);
            }
            // A name seen twice fails here, so each team appears once.
            assertTrue(cells[1], seen.add(cells[1]));
        }
    }

    /**
     * Builds a conference's expected marked teams from its team rows in standing order. Going down
     * the rows, the first team met from each division is marked; then rows from the top are added
     * until four are marked, rows already marked changing nothing. E.g. with leaders at indices 0,
     * 4 and 6, index 1 is added as the fourth.
     */
    private static List<String> playoffTeams(List<String> rows, List<Team> teams) {
        List<String> divisions = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            names.add(row.split(" \\| ")[1]);
        }
        Set<String> marked = new HashSet<>();
        for (String name : names) {
            if (!divisions.contains(find(teams, name).getDivision())) {
                divisions.add(find(teams, name).getDivision());
                marked.add(name);
            }
        }
        for (int i = 0; marked.size() < 4; i++) {
            marked.add(names.get(i));
        }
        // retainAll keeps list order, so the result is in standing order as marked reads it.
        names.retainAll(marked);
        return names;
    }

    /** The teams whose position is marked for the playoffs, in list order. */
    private List<String> marked(RecyclerView list) {
        List<String> marked = new ArrayList<>();
        // Only a ColorDrawable of exactly this colour counts as a mark; any other background, or
        // none, does not.
        int accent = ContextCompat.getColor(context, R.color.app_accent);
        // Reads only the row views the RecyclerView currently has as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            View position = list.getChildAt(i).findViewById(R.id.textViewPosition);
            if (position != null && position.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) position.getBackground()).getColor() == accent) {
                marked.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewTeamName)).getText().toString());
            }
        }
        return marked;
    }

    private static Team find(List<Team> teams, String name) {
        for (Team team : teams) {
            if (team.getName().equals(name)) {
                return team;
            }
        }
        throw new AssertionError(name + " is not in this table");
    }

    /** "(4) BBB" or "BBB (4)": the playoff position. */
    private static int position(String side) {
        // Keeps only the digits between the brackets; "(4) BBB" and "BBB (4)" both give 4.
        return Integer.parseInt(side.replaceAll(".*\\((\\d+)\\).*", "$1"));
    }

    /** A series row's better and worse position. */
    private static int[] seeds(String row) {
        String[] series = row.split(" \\| ");
        int local = position(series[1]);
        int visitor = position(series[3]);
        // Ordered with the better position, the lower number, first whichever side hosts.
        return new int[]{Math.min(local, visitor), Math.max(local, visitor)};
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The points of a box score list: the players' points, which its last row totals. */
    private static int points(Dialog dialog, int listId) {
        List<String> rows = Screens.rows((RecyclerView) dialog.findViewById(listId));
        double points = 0;
        // Every row but the last is a player, with his points in the third cell.
        for (String row : rows.subList(0, rows.size() - 1)) {
            points += Double.parseDouble(row.split(" \\| ")[2]);
        }
        // The total row has no name.
        assertEquals(points, Double.parseDouble(rows.get(rows.size() - 1).split(" \\| ")[1]), 0.01);
        // The cast truncates; the result is compared with a whole-number score.
        return (int) points;
    }
}
