/*
 * Walks the start-up path as a user would. Robolectric builds each screen from the Intent the
 * previous screen started. The first test goes from the splash through creating a game, choosing a
 * team and opening the team screen, then deletes the game, checking both the views and the
 * repositories at each step. The second test removes the active network before the games list is
 * built, so the store button appears instead of the banner. Dialogs are reached through
 * ShadowAlertDialog's latest dialog, and background actions are awaited through the progress bar.
 */
package com.welrimex.btmanager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.MainActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.welrimex.btmanager.TestGames.awaitGone;
import static com.welrimex.btmanager.TestGames.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program as it starts: the splash, the saved games (new, list, load, delete), team selection
 * with the calendar, the team screen; and the ad banner or store button of the free build.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {

    /**
     * Repositories built from this context read the same store the activities write to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashThenNewGameSelectTeamAndDelete() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock so the splash's delayed step runs; without this no next
        // activity would be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressBar).getVisibility());
        // The popped Intent is used to build the games list, so anything it carries reaches that
        // screen.
        Intent toGames = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), toGames.getComponent().getClassName());
        // The splash finishes itself, so going back does not return to it.
        assertTrue(main.isFinishing());

        ActivityController<GameActivity> gamesController = Robolectric.buildActivity(GameActivity.class, toGames).setup();
        GameActivity games = gamesController.get();
        // No game has been saved yet, so the empty-list message is visible.
        assertEquals(View.VISIBLE, games.findViewById(R.id.textViewNoGames).getVisibility());
        // Free build with a network: the banner, not the store button.
        assertEquals(View.VISIBLE, games.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, games.findViewById(R.id.buttonDownloadPro).getVisibility());

        // An empty name exercises validation: an error dialog wraps the domain message, and no
        // game is stored.
        createFromDialog(games, "");
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(context.getString(R.string.error_create_game, "The game name is required."), message.getText().toString());
        assertEquals(0, new RepositoryGameImpl(context).getAll().size());

        // A valid name produces exactly one game, shown in row 0.
        createFromDialog(games, "Start");
        RecyclerView list = games.findViewById(R.id.recyclerViewGames);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = rows(list).getChildAt(0);
        assertEquals("Start", ((TextView) row.findViewById(R.id.textViewGameName)).getText().toString());

        // Tapping a game whose team has not been chosen yet opens team selection.
        row.performClick();
        Intent toSelect = shadowOf(games).getNextStartedActivity();
        assertEquals(SelectNewTeamActivity.class.getName(), toSelect.getComponent().getClassName());

        SelectNewTeamActivity select = Robolectric.buildActivity(SelectNewTeamActivity.class, toSelect).setup().get();
        View teamRow = rows((RecyclerView) select.findViewById(R.id.recyclerViewList)).getChildAt(1);
        // The short name is read before the click so the stored choice can be compared with it.
        String chosen = ((TextView) teamRow.findViewById(R.id.textViewTeamShortName)).getText().toString();
        teamRow.performClick();
        // Setting the user team and building the calendar run in the background.
        awaitGone(select.findViewById(R.id.progressBar));

        Game game = new RepositoryGameImpl(context).getCurrent();
        Team userTeam = new RepositoryTeamImpl(context).getUserTeam();
        assertEquals(chosen, userTeam.getShortName());
        assertEquals(chosen, game.getUserTeamShortName());
        // Choosing the team clears the must-select flag and writes the calendar's game days.
        assertFalse(game.getGmMustSelectTeam());
        assertFalse(new RepositoryGameDayImpl(context).getAll().isEmpty());

        Intent toTeam = shadowOf(select).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), toTeam.getComponent().getClassName());
        // The selection screen finishes itself, so going back returns to the games list.
        assertTrue(select.isFinishing());
        // This only checks that the team screen starts from that Intent; nothing on it is
        // asserted.
        Robolectric.buildActivity(TeamActivity.class, toTeam).setup();

        // Back on the list the game shows its team; deleting it asks first.
        gamesController.pause().resume();
        row = rows(list).getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.textViewGameInfo)).getText().toString().contains(chosen));
        row.findViewById(R.id.imageButtonDeleteGame).performClick();
        // The game is removed only after the positive button is pressed; idling runs the work this
        // posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, new RepositoryGameImpl(context).getAll().size());
    }

    @Test
    public void withoutNetworkTheStoreButtonShowsAndOpensTheStorePageItNames() {
        // With no active network, the games screen takes its offline branch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GameActivity games = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertEquals(View.GONE, games.findViewById(R.id.adView).getVisibility());
        Button button = games.findViewById(R.id.buttonDownloadPro);
        assertEquals(View.VISIBLE, button.getVisibility());
        String label = button.getText().toString();
        // The label decides which store page is expected; either string is accepted.
        boolean pro = label.equals(context.getString(R.string.buy_pro));
        // The label is the assertion message, so a failure shows the text that was actually
        // displayed.
        assertTrue(label, pro || label.equals(context.getString(R.string.download_soccer)));
        button.performClick();
        String target = pro ? "com.welrimex.basketManagerPro" : "com.welrimex.footballManagerFree";
        Intent store = shadowOf(games).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page opened is the one named by the label.
        assertEquals("market://details?id=" + target, store.getDataString());
    }

    /**
     * Opens the new-game dialog, types the name, confirms, and waits for the progress bar. It is
     * used for both valid and invalid names.
     */
    private static void createFromDialog(GameActivity games, String name) {
        games.findViewById(R.id.buttonNewGame).performClick();
        // The new-game dialog is the latest one shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextGameName)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitGone(games.findViewById(R.id.progressBar));
    }
}
