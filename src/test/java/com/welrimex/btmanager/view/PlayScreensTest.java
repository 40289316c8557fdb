/*
 * Robolectric tests of playing days from the calendar screen. They cover the play menu's warnings
 * and dialog, the playing dialog, the calendar reload, play-until by long click, the box score on
 * tap, and the error dialog when the simulation fails. setUp creates a fresh basic game before
 * each test and stores the user's team in userTeam. The helpers are used in a fixed sequence:
 * latestDialog drains the main looper and returns the showing dialog, and click presses a button
 * and drains again. waitForPlaying then waits until the playing dialog closes, and
 * waitForCalendarRow lays the list out repeatedly until the wanted row is bound. currentDay reads
 * the day back from the stored game after each play.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.crud.MatchDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.team.SetLineupActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play from the app bar and from the calendar (play dialogs, playing dialog, warnings, box score).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayScreensTest {

    /**
     * Robolectric application context used by every repository and data source below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read once in setUp; the tests pass its id to the lineup adapter and match queries.
     */
    private Team userTeam;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from day 1 of a new game.
        TestGames.createGameWithTeam(context, "Play", Game.GAME_MODE_BASIC);
        userTeam = new RepositoryTeamImpl(context).getUserTeam();
    }

    @Test
    public void playDialogPlaysTheChosenDaysAndTheCalendarShowsTheNewDay() {
        // Returns only once row 0 is bound, so the calendar's background load has finished.
        CalendarActivity calendar = openCalendar();

        // A new team has no lineup: the warning leads to the team screen instead of playing.
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        // With no lineup set, the play item shows a warning instead of the play dialog.
        AlertDialog warning = latestDialog();
        assertEquals(context.getString(R.string.warning_lineup_incorrect), shadowOf(warning).getMessage());
        click(warning, DialogInterface.BUTTON_POSITIVE);
        // The positive button starts the team screen, and the day staying at 1 shows nothing was
        // played.
        assertEquals(TeamActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, currentDay());

        // An automatic lineup clears the warning, so the next tap shows the play dialog.
        new SetLineupActionAdapter(context).auto(userTeam.getId());
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        AlertDialog playDialog = latestDialog();
        // On an ordinary day both the week and the month choices are offered.
        assertEquals(View.VISIBLE, playDialog.findViewById(R.id.radioButtonOneWeek).getVisibility());
        assertEquals(View.VISIBLE, playDialog.findViewById(R.id.radioButtonOneMonth).getVisibility());
        // Not pro: no "until stop".
        assertEquals(View.GONE, playDialog.findViewById(R.id.radioButtonUntilStop).getVisibility());
        playDialog.findViewById(R.id.radioButtonOneWeek).performClick();
        // Captured before playing so the reload can be detected as a new adapter instance.
        RecyclerView.Adapter<?> shownDays = ((RecyclerView) calendar.findViewById(R.id.recyclerViewList)).getAdapter();
        click(playDialog, DialogInterface.BUTTON_POSITIVE);

        // A week from day 1 plays days 1-7; the dialog shows the user's matches.
        AlertDialog playing = waitForPlaying();
        // A day counts when the user's team has a stored match that day; a null id means no match.
        int userMatches = 0;
        for (int day = 1; day <= 7; day++) {
            userMatches += new MatchDataSourceImpl(context).getMatchByGameDayAndTeam(day, userTeam).getId() == null ? 0 : 1;
        }
        // The result text uses the won and lost string resources; for "<won>: 3 / <lost>: 1",
        // removing the first label and splitting on the second gives ["3", "1"].
        String[] total = ((TextView) playing.findViewById(R.id.textViewTotalResult)).getText().toString()
                .replace(context.getString(R.string.won) + ": ", "").split(" / " + context.getString(R.string.lost) + ": ");
        assertEquals(userMatches, Integer.parseInt(total[0]) + Integer.parseInt(total[1]));
        assertEquals(userMatches, ((RecyclerView) playing.findViewById(R.id.recyclerViewMatches)).getAdapter().getItemCount());
        // Playing days 1 to 7 from day 1 leaves the game on day 8.
        assertEquals(8, currentDay());

        // The calendar reloads on the new day.
        TestGames.idleUntil(() -> ((RecyclerView) calendar.findViewById(R.id.recyclerViewList)).getAdapter() != shownDays);
        // Row positions start at 0, so position 7 is day 8, now the current day and shown with the
        // accent background.
        View day8 = waitForCalendarRow(calendar, 7);
        assertEquals(ContextCompat.getColor(context, R.color.app_accent), backgroundColor(day8.findViewById(R.id.linearLayout)));

        // A player hurt in the week leaves the lineup invalid: the user sets it again.
        new SetLineupActionAdapter(context).auto(userTeam.getId());
        // The day then advances from 8 to 9 after the positive button, checked below.
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitForPlaying();
        assertEquals(9, currentDay());
    }

    @Test
    public void warningsBlockPlayOnTheDraftAndFreeAgencyDays() {
        // Needs a lineup first, or the lineup warning would come before the draft checks.
        new SetLineupActionAdapter(context).auto(userTeam.getId());
        // Stops on the first draft round day, recorded in draft.
        MarketScreens.playUntil(context, GameDay.TYPE_DRAFT_ROUND);
        int draft = currentDay();
        CalendarActivity calendar = openCalendar();

        // The user still holds his first-round pick.
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        // While the first-round pick is unused, play is blocked with an error message.
        AlertDialog warning = latestDialog();
        assertEquals(context.getString(R.string.error_select_draft_round_player), shadowOf(warning).getMessage());
        click(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals(DraftPlayersActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
        // The warning only opens the draft screen; the day does not move.
        assertEquals(draft, currentDay());

        // On a one-day day only one day is offered; the second-round pick is a warning, not a block.
        playInBackground(1);
        // After one day played in the background, the game is on draft + 1, the second-round day.
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        AlertDialog playDialog = latestDialog();
        // Only one day is offered, so the week and month choices are hidden.
        assertEquals(View.GONE, playDialog.findViewById(R.id.radioButtonOneWeek).getVisibility());
        assertEquals(View.GONE, playDialog.findViewById(R.id.radioButtonOneMonth).getVisibility());
        TextView warningText = (TextView) playDialog.findViewById(R.id.textViewGameDayText);
        assertEquals(View.VISIBLE, warningText.getVisibility());
        assertEquals(context.getString(R.string.warning_select_draft_round_player), warningText.getText().toString());
        click(playDialog, DialogInterface.BUTTON_POSITIVE);
        waitForPlaying();
        // One day in the background plus one from the dialog gives draft + 2.
        assertEquals(draft + 2, currentDay());

        // Free agency day with fewer players than the minimum.
        List<Player> players = new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam);
        // Keeps the 12 best players by average and deletes the rest, leaving the team below the 13
        // the message names.
        if (players.size() > 12) {
            new RepositoryPlayerImpl(context).delete(players.subList(12, players.size()));
        }
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        warning = latestDialog();
        // The message is formatted with the string "13", matching the screen's formatting of the
        // minimum.
        assertEquals(String.format(context.getString(R.string.error_free_agency_day), "13"), shadowOf(warning).getMessage());
        click(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals(FreeAgencyActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
        // Play is blocked again and the free agency screen is started, so the day stays at draft +
        // 2.
        assertEquals(draft + 2, currentDay());
    }

    @Test
    public void calendarPlaysUntilTheChosenDayAndOpensTheBoxScore() {
        // Lineup set first so that a long click leads to play-until and not to the lineup warning.
        new SetLineupActionAdapter(context).auto(userTeam.getId());
        CalendarActivity calendar = openCalendar();

        // A long click on a later day plays up to it.
        waitForCalendarRow(calendar, 2).performLongClick();
        // Row position 2 is day 3, so the dialog offers to play until day 3.
        AlertDialog untilDialog = latestDialog();
        assertEquals(String.format(context.getString(R.string.play_until_day), "3"),
                ((TextView) untilDialog.findViewById(R.id.textViewPlayUntilDay)).getText().toString());
        RecyclerView.Adapter<?> shownDays = ((RecyclerView) calendar.findViewById(R.id.recyclerViewList)).getAdapter();
        click(untilDialog, DialogInterface.BUTTON_POSITIVE);
        waitForPlaying();
        // Playing until day 3 plays days 1 and 2, leaving day 3 as current.
        assertEquals(3, currentDay());
        // The calendar reloads on the new day; its rows then know the played matches.
        TestGames.idleUntil(() -> ((RecyclerView) calendar.findViewById(R.id.recyclerViewList)).getAdapter() != shownDays);

        // An earlier day offers nothing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Day 1 is already played; its long click must show no new dialog, so the latest dialog
        // stays the same instance.
        waitForCalendarRow(calendar, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // The user's played match (day 1 or 2) opens its box score.
        int day = 1;
        // A null id means the user's team had no match that day, so day 2 is tried next.
        Match match = new MatchDataSourceImpl(context).getMatchByGameDayAndTeam(day, userTeam);
        if (match.getId() == null) {
            day = 2;
            match = new MatchDataSourceImpl(context).getMatchByGameDayAndTeam(day, userTeam);
        }
        // Position day - 1 is the row of that day; a plain click opens the box score.
        waitForCalendarRow(calendar, day - 1).performClick();
        AlertDialog boxScore = latestDialog();
        // The title is the game day label, the day number, then the match name.
        assertEquals(context.getString(R.string.gameDay) + " " + day + ": " + match.getName(),
                ((TextView) boxScore.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(String.valueOf(match.getResultFinalLocal()), ((TextView) boxScore.findViewById(R.id.textViewTotalLocal)).getText().toString());
        assertEquals(String.valueOf(match.getResultFinalVisitor()), ((TextView) boxScore.findViewById(R.id.textViewTotalVisitor)).getText().toString());
        // Ten players took part for each side, then the team total with the final score.
        View localTotal = lastRow((RecyclerView) boxScore.findViewById(R.id.recyclerViewListLocal), 11);
        // Both lists hold 11 rows, and the last is the team total.
        View visitorTotal = lastRow((RecyclerView) boxScore.findViewById(R.id.recyclerViewListVisitor), 11);
        // The total row has an empty name cell.
        assertEquals("", ((TextView) localTotal.findViewById(R.id.textViewName)).getText().toString());
        // Delta 0 requires the total row's points to equal the stored final score exactly.
        assertEquals(match.getResultFinalLocal(), Double.parseDouble(((TextView) localTotal.findViewById(R.id.textViewStatisticPts)).getText().toString()), 0);
        assertEquals(match.getResultFinalVisitor(), Double.parseDouble(((TextView) visitorTotal.findViewById(R.id.textViewStatisticPts)).getText().toString()), 0);
    }

    @Test
    public void aSimulationFailureReachesTheErrorDialog() {
        // Lineup set so the play dialog opens instead of the lineup warning.
        new SetLineupActionAdapter(context).auto(userTeam.getId());
        CalendarActivity calendar = openCalendar();
        shadowOf(calendar).clickMenuItem(R.id.action_play);
        AlertDialog playDialog = latestDialog();

        // The game points at a day the calendar does not have: the simulation then takes up
        // matches it cannot play and fails.
        Game game = new RepositoryGameImpl(context).getCurrent();
        // Saved after the play dialog is open but before it is accepted, so the play starts from
        // day 999.
        game.setCurrentDay(999);
        new RepositoryGameImpl(context).save(game);
        // Accepting starts the background play that fails.
        click(playDialog, DialogInterface.BUTTON_POSITIVE);
        // The failure may come back before the playing dialog is looked at, so wait for the error.
        String playingTitle = context.getString(R.string.playing);
        // Idles until the latest dialog's title is no longer the playing title, meaning the error
        // dialog is on top.
        TestGames.idleUntil(() -> !playingTitle.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The error dialog must be showing and carry a non-empty message.
        assertTrue(error.isShowing());
        assertFalse(shadowOf(error).getMessage().toString().isEmpty());
        // Any playing dialog shown during the test must have been closed by the failure.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && playingTitle.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
                assertFalse(shown.isShowing());
            }
        }
    }

    /**
     * Built through setup so the activity is created, started and resumed.
     */
    private CalendarActivity openCalendar() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Waits for the first row so callers start from a loaded calendar.
        waitForCalendarRow(calendar, 0);
        return calendar;
    }

    /** The calendar loads its days in the background; waits for the row and lays the list out. */
    private View waitForCalendarRow(CalendarActivity calendar, int position) {
        // Rows are bound only on layout, so each wait pass lays the list out again.
        RecyclerView recyclerView = (RecyclerView) calendar.findViewById(R.id.recyclerViewList);
        TestGames.idleUntil(() -> {
            // Scrolling to the top each pass keeps the wanted row within the measured area.
            recyclerView.scrollToPosition(0);
            // A fixed 1000 by 5000 layout, measured exactly, lets the RecyclerView bind rows
            // without a real window.
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 1000, 5000);
            // Done once the adapter position has a view holder; until then idleUntil keeps
            // looping.
            return recyclerView.findViewHolderForAdapterPosition(position) != null;
        });
        // Fetched again after the wait, since the lambda returns only a flag.
        View row = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        assertNotNull(row);
        return row;
    }

    /** The playing dialog stays until the background play ends. */
    private AlertDialog waitForPlaying() {
        // Must be called right after the dialog's play is accepted, so the latest dialog is the
        // playing one.
        AlertDialog playing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.playing), shadowOf(playing).getTitle().toString());
        // The playing dialog closes when the background play ends.
        TestGames.idleUntil(() -> !playing.isShowing());
        assertFalse(playing.isShowing());
        return playing;
    }

    /**
     * Plays through the test game helper without any screen or dialog.
     */
    private void playInBackground(int days) {
        TestGames.play(context, days);
    }

    /** Lays the list out and returns its last row, after checking the row count. */
    private static View lastRow(RecyclerView recyclerView, int count) {
        // Checks the count first, so the last position is count - 1.
        assertEquals(count, recyclerView.getAdapter().getItemCount());
        // Same fixed layout as for calendar rows, so the last row is bound.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 5000);
        return recyclerView.findViewHolderForAdapterPosition(count - 1).itemView;
    }

    /**
     * Reads the stored game each time, so the value reflects days played in the background.
     */
    private int currentDay() {
        return new RepositoryGameImpl(context).getCurrent().getCurrentDay();
    }

    /**
     * Drains posted work first so a dialog opened by a click is already shown.
     */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails if the latest dialog was already dismissed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Dialog buttons post their click to the main looper. */
    private static void click(AlertDialog dialog, int button) {
        // Without the idle that follows, the click's effects would not have run when the test
        // checks them.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast expects a ColorDrawable background, as set for the calendar row layout.
     */
    private static int backgroundColor(View view) {
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

}
