/*
 * Checks the user team's finances screen on a new basic game. The first test rebuilds the header,
 * each player row and the total row from the repositories: four seasons from the current one, a
 * player's salary in each season his contract covers, and the payroll's share of the salary cap.
 * The second waives the top player through his card, then checks the team's penalty, the free
 * agent list, the table and the penalty text, and that a second waive in the same season is
 * refused. remove opens a row's player dialog and presses its neutral button.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersWithoutTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.SetLineupActionAdapter;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.FinancesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33 and J34: the user team's salary table, and waiving a player from it once a season.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancesActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AllRepositories repositories = new AllRepositoriesImpl(context);

    @Test
    public void financesShowTheSalariesOfFourSeasonsAndTheCapPercent() {
        Game game = TestGames.createGameWithTeam(context, "Money", Game.GAME_MODE_BASIC);
        FinancesActivity activity = Robolectric.buildActivity(FinancesActivity.class).setup().get();
        int season = game.getCurrentSeason();
        // Header cells: the player column title, then the four season titles built by seasons.
        assertEquals(context.getString(R.string.finances_player) + " | " + seasons(season),
                Screens.text(activity.findViewById(R.id.financeHeader)));

        Team team = repositories.getRepositoryTeam().getUserTeam();
        List<Player> players = repositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
        List<String> rows = Screens.rows((RecyclerView) activity.findViewById(R.id.recyclerViewList));
        // One total row at the top plus one row per player, in the repository's order by average.
        assertEquals(players.size() + 1, rows.size());
        int[] totals = new int[4];
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            StringBuilder row = new StringBuilder(player.getShortName());
            for (int year = 0; year < 4; year++) {
                // A contract of n years covers seasons 0 to n-1 from now; e.g. 2 years fills two
                // salary cells and shows "-" in the last two, adding nothing to their totals.
                boolean paid = player.getYearsContract() > year;
                totals[year] += paid ? player.getSalary() : 0;
                row.append(" | ").append(paid ? BlankUtils.formatToDollarM(player.getSalary()) : "-");
            }
            assertEquals(row.toString(), rows.get(i + 1));
        }
        // This season's payroll as a share of the cap, at most 100 and truncated; e.g. 45M against
        // a 60M cap gives 75.
        int percent = (int) Math.min(100, totals[0] * 100.0 / team.getSalaryCap());
        StringBuilder total = new StringBuilder(context.getString(R.string.finances_total, percent, BlankUtils.formatToDollarM(team.getSalaryCap())));
        for (int sum : totals) {
            total.append(" | ").append(BlankUtils.formatToDollarM(sum));
        }
        assertEquals(total.toString(), rows.get(0));
        // With no waived player the penalty text stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.textViewPenalty).getVisibility());
    }

    @Test
    public void aWaivedPlayerBecomesAFreeAgentAndHisSalaryAPenaltyOnceASeason() {
        TestGames.createGameWithTeam(context, "Waive", Game.GAME_MODE_BASIC);
        // The lineup is set first, so the waived player can be shown to leave it.
        new SetLineupActionAdapter(context).auto(repositories.getRepositoryTeam().getUserTeam().getId());
        FinancesActivity activity = Robolectric.buildActivity(FinancesActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewList);
        List<String> before = Screens.rows(list);
        Team team = repositories.getRepositoryTeam().getUserTeam();
        Player player = repositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team).get(0);
        assertTrue(team.getLineup().getPlayers().contains(player));

        // Row 1 is the first player, the one with the best average, as row 0 is the total.
        remove(list, 1);
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The waive finishes through work on the main looper, run before the team is read again.
        shadowOf(Looper.getMainLooper()).idle();

        // Read again so the checks see the state stored after the waive.
        team = repositories.getRepositoryTeam().getUserTeam();
        assertEquals(player.getSalary(), team.getSalaryPenalty());
        assertEquals(player.getId(), team.getWaivedLeaguePlayer().getId());
        assertFalse(team.getLineup().getPlayers().contains(player));
        assertTrue(new GetPlayersWithoutTeamActionAdapter(context).getPlayersWithoutTeam(null).contains(player));
        // The row is gone; his salary stays in this season's total only.
        List<String> after = Screens.rows(list);
        // Removing the waived row moves every other player row up by one, unchanged.
        assertEquals(before.subList(2, before.size()), after.subList(1, after.size()));
        String[] totalBefore = before.get(0).split(" \\| ");
        String[] totalAfter = after.get(0).split(" \\| ");
        // Cells 0 and 1 are the cap text with its percent and this season's sum; the later seasons
        // are not compared.
        assertEquals(totalBefore[0] + " | " + totalBefore[1], totalAfter[0] + " | " + totalAfter[1]);
        assertEquals(context.getString(R.string.finances_penalty, player.getShortName(), BlankUtils.formatToDollarM(player.getSalary())),
                ((TextView) activity.findViewById(R.id.textViewPenalty)).getText().toString());

        // A second waive in the same season is refused.
        remove(list, 1);
        assertEquals(context.getString(R.string.finances_waive_not_allowed),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The refused waive leaves the table as it was, and the team's player count still matches
        // the rows less the total row.
        assertEquals(after, Screens.rows(list));
        assertEquals(after.size() - 1, repositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(team).size());
    }

    /** Opens the player of a row and presses his card's Remove button. */
    private static void remove(RecyclerView list, int row) {
        Screens.tap(list, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The button's work is posted to the main looper, so it runs before the next dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String seasons(int first) {
        StringBuilder seasons = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Season titles separated like table cells; e.g. a first season of 3 gives the titles
            // for 3, 4, 5 and 6.
            seasons.append(i == 0 ? "" : " | ").append(context.getString(R.string.finances_season, first + i));
        }
        return seasons.toString();
    }
}
