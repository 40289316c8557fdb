/*
 * Opens the rename screen on a new basic game and renames the second league team and that team's
 * top player through the name dialog, checking both the stored names and the rows shown. The
 * two-letter names "Ab" and "Al" are expected to change nothing, while longer names are stored and
 * shown at once. rename fills in and confirms the latest AlertDialog, and idle runs the main
 * looper before and after, so dialogs and list updates posted there have happened before any
 * check.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.EditTeamsAndPlayersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pro screen that renames teams and players, opened directly: the free build hides its item.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTeamsAndPlayersActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void renamesTeamAndPlayerAndRefusesShortNames() {
        TestGames.createGameWithTeam(context, "Edit", Game.GAME_MODE_BASIC);
        EditTeamsAndPlayersActivity activity = Robolectric.buildActivity(EditTeamsAndPlayersActivity.class).setup().get();
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        // The edit item of the navigation menu is hidden here, yet the screen still opens when
        // started directly.
        assertFalse(navigationView.getMenu().findItem(R.id.nav_edit).isVisible());

        RecyclerView teams = activity.findViewById(R.id.recyclerViewTeams);
        // Index 1 of getTypeLeague is taken as the team behind the second list row, which is
        // clicked next.
        Team team = new RepositoryTeamImpl(context).getTypeLeague().get(1);
        teams.getChildAt(1).performClick();
        idle();
        TextView chosen = activity.findViewById(R.id.textViewChosenTeam);
        assertEquals(team.getName(), chosen.getText().toString());

        activity.findViewById(R.id.buttonEditTeam).performClick();
        rename("Ab");
        // A fresh repository read shows the two-letter name was not stored, and the chosen team
        // label keeps the old name.
        assertEquals(team.getName(), new RepositoryTeamImpl(context).getTypeLeague().get(1).getName());
        assertEquals(team.getName(), chosen.getText().toString());
        activity.findViewById(R.id.buttonEditTeam).performClick();
        rename("Abc Rovers");
        // storedTeam finds the team by id in a fresh read, so the check sees what was saved.
        assertEquals("Abc Rovers", storedTeam(team).getName());
        assertEquals("Abc Rovers", chosen.getText().toString());
        assertEquals("Abc Rovers", ((TextView) teams.getChildAt(1).findViewById(R.id.textViewTeamName)).getText().toString());

        RecyclerView players = activity.findViewById(R.id.recyclerViewPlayers);
        // The player list shows the chosen team's players, its first row being the one with the
        // highest average.
        Player player = new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(team).get(0);
        players.getChildAt(0).performClick();
        rename("Al");
        assertEquals(player.getName(), storedPlayer(player).getName());
        players.getChildAt(0).performClick();
        rename("John Ronald Smith");
        assertEquals("John Ronald Smith", storedPlayer(player).getName());
        // The short name reduces every given name but the last to its initial.
        assertEquals("J. R. Smith", storedPlayer(player).getShortName());
        assertEquals("J. R. Smith", ((TextView) players.getChildAt(0).findViewById(R.id.textViewPlayerName)).getText().toString());
    }

    private void rename(String name) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editTextName)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns null when no league team has the id, which makes the name checks fail.
     */
    private Team storedTeam(Team team) {
        for (Team stored : new RepositoryTeamImpl(context).getTypeLeague()) {
            if (stored.getId().equals(team.getId())) {
                return stored;
            }
        }
        return null;
    }

    private Player storedPlayer(Player player) {
        return new RepositoryPlayerImpl(context).getPlayerById(player.getId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
