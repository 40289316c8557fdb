/*
 * Robolectric tests that drive the team screen of a new basic-mode game by clicking views, menu
 * items and dialog buttons, then check both the rows shown and what the repositories stored. setUp
 * creates the game and keeps the user's team before every test; each test then builds
 * TeamActivity, either directly or through the calendar's drawer. The helpers follow one pattern:
 * every click that opens or answers a dialog is followed by idling the main looper. Lists inside
 * dialogs are measured and laid out before a row is read. storedLineup reloads the lineup from the
 * repository, so the lineup checks see saved state rather than the screen.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.team.SetLineupActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.Lineup;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team screen: squads, lineup edits, tactic, statistics, draft picks and the player card.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamScreenTest {

    /** Rows of linearLayoutSquads: starters title and 5 slots, substitutes title and 5 slots, rest title and players. */
    private static final int FIRST_STARTER = 1;
    /**
     * A title row comes before each block: starters title at 0 and slots 1 to 5, substitutes title
     * at 6 and slots 7 to 11, rest title at 12. Hence 0 + 1 + 5 = 6 and 6 + 1 + 5 = 12.
     */
    private static final int SUBSTITUTES_TITLE = 6;
    private static final int REST_TITLE = 12;

    /**
     * Robolectric's application context, which all repositories and action adapters in these tests
     * share.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Loaded once in setUp and used only for its id and short name; state that changes during a
     * test is reread from the repository.
     */
    private Team userTeam;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from a newly created game rather than from
        // what an earlier test changed.
        TestGames.createGameWithTeam(context, "Team", Game.GAME_MODE_BASIC);
        userTeam = new RepositoryTeamImpl(context).getUserTeam();
    }

    @Test
    public void theDrawerOpensTheUsersSquadsWhereTheLineupIsEditedAndThenAcceptedForPlay() {
        // The navigated team is set to another league team first, so the isUserTeam check below
        // depends on the drawer's team entry switching it back.
        Team otherTeam = new RepositoryTeamImpl(context).getTypeLeague().get(1);
        new NavigationTeamId(context).set(otherTeam.getId());
        // The drawer is opened with animation off (false), so no animation is still pending when
        // the menu action runs.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ((DrawerLayout) calendar.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) calendar.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_team, 0);
        // Robolectric records the started intent instead of launching it; TeamActivity is then
        // built from that same intent, so it gets whatever the drawer put in it.
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), intent.getComponent().getClassName());
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, intent).setup().get();

        // The drawer goes back to the user's team; a new one has an empty lineup and 13 players.
        assertTrue(new NavigationTeamId(context).isUserTeam());
        ViewGroup squads = (ViewGroup) team.findViewById(R.id.linearLayoutSquads);
        // 12 rows before the rest title, the title itself, and all 13 players under it because an
        // empty lineup leaves every player in the rest: 12 + 1 + 13 = 26.
        assertEquals(REST_TITLE + 1 + 13, squads.getChildCount());
        assertEquals(View.VISIBLE, team.findViewById(R.id.linearLayoutSubTabButtons).getVisibility());
        // Counts only filled slots of the stored lineup.
        assertEquals(0, storedLineup().size());

        // An empty slot offers the healthy players; the choice fills it.
        squads.getChildAt(FIRST_STARTER).performClick();
        // The slot click opens the dialog through the looper; latestDialog idles it before
        // reading.
        AlertDialog players = latestDialog();
        // The title repeats the slot's position text in parentheses after the selection text.
        assertEquals(context.getString(R.string.select_lineup_player) + " (" + slotText(squads, FIRST_STARTER, R.id.textViewPosition) + ")",
                ((TextView) players.findViewById(R.id.textViewTitle)).getText().toString());
        RecyclerView list = (RecyclerView) players.findViewById(R.id.recyclerViewList);
        // All 13 players of the new team are offered.
        assertEquals(13, list.getAdapter().getItemCount());
        // The name is read before the click, because the click dismisses the dialog that holds the
        // row.
        String chosen = ((TextView) layoutRow(list, 0).findViewById(R.id.textViewPlayerName)).getText().toString();
        layoutRow(list, 0).performClick();
        // Lets the screen apply the choice before the dialog and slot are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(players.isShowing());
        assertEquals(chosen, slotText(squads, FIRST_STARTER, R.id.textViewPlayerName));
        assertEquals(1, storedLineup().size());

        // A long click empties it again.
        squads.getChildAt(FIRST_STARTER).performLongClick();
        // The slot shows the empty text again and the stored lineup loses the player, so the long
        // click both redraws and saves.
        assertEquals(context.getString(R.string.team_empty_slot), slotText(squads, FIRST_STARTER, R.id.textViewPlayerName));
        assertEquals(0, storedLineup().size());

        // Auto fills all ten slots, and the play dialog then offers to play.
        team.findViewById(R.id.buttonAutoLineup).performClick();
        // Ten stored players: five starters and five substitutes.
        assertEquals(10, storedLineup().size());
        // Walks slot rows 1 to 11 and skips the substitutes title at 6.
        for (int row = FIRST_STARTER; row < REST_TITLE; row++) {
            if (row != SUBSTITUTES_TITLE) {
                assertNotEquals(context.getString(R.string.team_empty_slot), slotText(squads, row, R.id.textViewPlayerName));
            }
        }
        // clickMenuItem runs the activity's options item; with a full lineup the play dialog with
        // its day choices (radioGroupDays) appears instead of a warning.
        shadowOf(team).clickMenuItem(R.id.action_play);
        AlertDialog playDialog = latestDialog();
        assertTrue(playDialog.findViewById(R.id.radioGroupDays) != null);
        click(playDialog, DialogInterface.BUTTON_NEGATIVE);

        // Clear empties them all, and play warns again.
        team.findViewById(R.id.buttonRemoveLineup).performClick();
        // Clearing saves at once: the stored lineup is empty without any further action.
        assertEquals(0, storedLineup().size());
        assertEquals(context.getString(R.string.team_empty_slot), slotText(squads, FIRST_STARTER, R.id.textViewPlayerName));
        shadowOf(team).clickMenuItem(R.id.action_play);
        // With no lineup, play shows a message dialog holding the lineup warning.
        assertEquals(context.getString(R.string.warning_lineup_incorrect), shadowOf(latestDialog()).getMessage());
    }

    @Test
    public void theTacticDialogSavesStarsBenchDepthAndShotMix() {
        // Built without an intent.
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        team.findViewById(R.id.buttonTactic).performClick();
        AlertDialog tactic = latestDialog();
        TextView star1 = (TextView) tactic.findViewById(R.id.textViewStar1);
        TextView star2 = (TextView) tactic.findViewById(R.id.textViewStar2);
        // The placeholder text stands for a star slot with no player.
        assertEquals(context.getString(R.string.team_star_text), star1.getText().toString());

        star1.performClick();
        AlertDialog select = latestDialog();
        RecyclerView list = (RecyclerView) select.findViewById(R.id.recyclerViewList);
        assertEquals(13, list.getAdapter().getItemCount());
        layoutRow(list, 0).performClick();
        // No idle is needed here: the row click dismisses the selection dialog directly.
        assertFalse(select.isShowing());
        String star1Name = star1.getText().toString();
        assertNotEquals(context.getString(R.string.team_star_text), star1Name);

        // The second pick leaves out the first star; a long click clears a star.
        star2.performClick();
        select = latestDialog();
        list = (RecyclerView) select.findViewById(R.id.recyclerViewList);
        // One fewer than the 13 players, because the first star is left out of the second pick.
        assertEquals(12, list.getAdapter().getItemCount());
        layoutRow(list, 0).performClick();
        assertNotEquals(star1Name, star2.getText().toString());
        // A long click puts the placeholder back; the saved value below is then null.
        star2.performLongClick();
        assertEquals(context.getString(R.string.team_star_text), star2.getText().toString());

        ((SeekBar) tactic.findViewById(R.id.seekBarBenchDeep)).setProgress(6);
        ((SeekBar) tactic.findViewById(R.id.seekBarShotAttempt)).setProgress(3);
        ((SeekBar) tactic.findViewById(R.id.seekBarExteriorAttempt)).setProgress(7);
        // Only the positive button saves; the checks below read the repository.
        click(tactic, DialogInterface.BUTTON_POSITIVE);

        // Reloaded from the repository so the checks see the persisted tactic.
        Lineup lineup = new RepositoryTeamImpl(context).getUserTeam().getLineup();
        // The star is looked up by id so its stored short name can be compared with the name the
        // dialog showed.
        assertEquals(star1Name, new RepositoryPlayerImpl(context).getPlayerById(lineup.getStar1().getId()).getShortName());
        assertNull(lineup.getStar2());
        // Progress values 6, 3 and 7 are saved as 2, 38 and 57; the reopened dialog must still
        // show 6, 3 and 7, so the screen converts in both directions.
        assertEquals(Integer.valueOf(2), lineup.getBenchDeep());
        assertEquals(Integer.valueOf(38), lineup.getShotInteriorPercent());
        assertEquals(Integer.valueOf(57), lineup.getShotTriplePercent());

        // Reopened, the dialog shows what was saved.
        team.findViewById(R.id.buttonTactic).performClick();
        tactic = latestDialog();
        assertEquals(star1Name, ((TextView) tactic.findViewById(R.id.textViewStar1)).getText().toString());
        assertEquals(6, ((SeekBar) tactic.findViewById(R.id.seekBarBenchDeep)).getProgress());
        assertEquals(3, ((SeekBar) tactic.findViewById(R.id.seekBarShotAttempt)).getProgress());
        assertEquals(7, ((SeekBar) tactic.findViewById(R.id.seekBarExteriorAttempt)).getProgress());
    }

    @Test
    public void statisticsDraftPicksPlayerCardAndAnotherTeam() {
        // On the renewals day, past the end of the league, so the season's statistics are also in the history.
        new SetLineupActionAdapter(context).auto(userTeam.getId());
        MarketScreens.playUntil(context, GameDay.TYPE_RENEWALS);
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();

        // Statistics tab: one row per player and the total last.
        team.findViewById(R.id.buttonTabStatistics).performClick();
        // The statistics tab hides the lineup edit buttons.
        assertEquals(View.GONE, team.findViewById(R.id.linearLayoutSubTabButtons).getVisibility());
        RecyclerView statistics = (RecyclerView) team.findViewById(R.id.recyclerViewStatistics);
        // Player rows plus one total row at the end.
        int rows = statistics.getAdapter().getItemCount();
        assertTrue(rows > 5);
        // Every row but the last names a player.
        for (int i = 0; i < rows - 1; i++) {
            assertFalse(((TextView) layoutRow(statistics, i).findViewById(R.id.textViewName)).getText().toString().isEmpty());
        }
        View total = layoutRow(statistics, rows - 1);
        // The total row is the one with an empty name.
        assertEquals("", ((TextView) total.findViewById(R.id.textViewName)).getText().toString());
        // Players who retired at the end of the league take their minutes with them.
        assertTrue(Double.parseDouble(((TextView) total.findViewById(R.id.textViewStatisticMin)).getText().toString()) > 0);

        // Draft picks of the user's team.
        team.findViewById(R.id.buttonTabLineup).performClick();
        team.findViewById(R.id.buttonDraftRounds).performClick();
        AlertDialog picks = latestDialog();
        RecyclerView pickList = (RecyclerView) picks.findViewById(R.id.recyclerViewList);
        // Two picks are listed, and the first belongs to the user's team.
        assertEquals(2, pickList.getAdapter().getItemCount());
        assertEquals(userTeam.getShortName(), ((TextView) layoutRow(pickList, 0).findViewById(R.id.textViewDraftRoundTeamOwner)).getText().toString());
        // Closes the picks dialog and idles before the lineup tab is used again.
        click(picks, DialogInterface.BUTTON_NEGATIVE);

        // A starter's card: skills, statistics history, chart, and the Remove button.
        // (The end of the league cleared the lineups.)
        team.findViewById(R.id.buttonAutoLineup).performClick();
        ViewGroup squads = (ViewGroup) team.findViewById(R.id.linearLayoutSquads);
        // A filled slot opens the player card, while an empty slot opens the selection list.
        squads.getChildAt(FIRST_STARTER).performClick();
        AlertDialog card = latestDialog();
        String title = ((TextView) card.findViewById(R.id.textViewName)).getText().toString();
        // The card title ends with the team's short name in parentheses.
        assertTrue(title, title.endsWith(" (" + userTeam.getShortName() + ")"));
        assertFalse(((TextView) card.findViewById(R.id.textViewSkillAttack1)).getText().toString().isEmpty());
        // The season just ended is in his history, unless he did not play in it (hurt all along).
        RecyclerView history = (RecyclerView) card.findViewById(R.id.recyclerViewStatistics);
        int seasons = history.getAdapter().getItemCount();
        // A game created in this test has played at most one season.
        assertTrue(seasons <= 1);
        if (seasons == 1) {
            assertEquals(userTeam.getShortName(), ((TextView) layoutRow(history, 0).findViewById(R.id.textViewName)).getText().toString());
        }
        assertTrue(card.findViewById(R.id.playerHistoryViewAverages) != null);
        // The neutral button is the card's Remove action, shown for the user's team.
        assertEquals(View.VISIBLE, card.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        // Retirements at the end of the league may leave fewer players than slots.
        int filled = storedLineup().size();
        // Remove takes the player out of the stored lineup (filled - 1) and empties the slot on
        // screen.
        click(card, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(filled - 1, storedLineup().size());
        assertEquals(context.getString(R.string.team_empty_slot), slotText(squads, FIRST_STARTER, R.id.textViewPlayerName));

        // Another team: auto lineup, no edit buttons, no edits.
        Team otherTeam = new RepositoryTeamImpl(context).getTypeLeague().get(1);
        // A new TeamActivity reads the navigated team when it is built, so the earlier screen is
        // left as it was.
        new NavigationTeamId(context).set(otherTeam.getId());
        TeamActivity other = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // The edit buttons are hidden for another team.
        assertEquals(View.GONE, other.findViewById(R.id.linearLayoutSubTabButtons).getVisibility());
        ViewGroup otherSquads = (ViewGroup) other.findViewById(R.id.linearLayoutSquads);
        String starter = slotText(otherSquads, FIRST_STARTER, R.id.textViewPlayerName);
        // The other team's first slot is filled, although this test set no lineup for that team.
        assertNotEquals(context.getString(R.string.team_empty_slot), starter);
        otherSquads.getChildAt(FIRST_STARTER).performLongClick();
        // The long click left the slot as it was: another team's lineup cannot be edited here.
        assertEquals(starter, slotText(otherSquads, FIRST_STARTER, R.id.textViewPlayerName));
        otherSquads.getChildAt(FIRST_STARTER).performClick();
        card = latestDialog();
        // Another team's card hides both the Remove (neutral) and negative buttons.
        assertEquals(View.GONE, card.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertEquals(View.GONE, card.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /**
     * Reloads the user's lineup on each call; empty slots may be null or hold a player without id,
     * and both are skipped, so the size equals the number of filled slots.
     */
    private List<Player> storedLineup() {
        List<Player> players = new ArrayList<>();
        for (Player player : new RepositoryTeamImpl(context).getUserTeam().getLineup().getPlayers()) {
            if (player != null && player.getId() != null) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Text of one view inside a squads row, such as the name or position of a slot.
     */
    private static String slotText(ViewGroup squads, int row, int textViewId) {
        return ((TextView) squads.getChildAt(row).findViewById(textViewId)).getText().toString();
    }

    /** Lays the list out and returns the row at the position. */
    private static View layoutRow(RecyclerView recyclerView, int position) {
        // The exact 1000 by 5000 size lays out enough rows for the positions asked here; a
        // position left unlaid would give a null holder and fail on itemView.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1000, 5000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles first so a dialog opened by the last click is shown; the isShowing check keeps an
     * earlier, dismissed dialog from being used by mistake.
     */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Dialog buttons post their click to the main looper. */
    private static void click(AlertDialog dialog, int button) {
        // Dialog buttons only respond after the looper runs, so each click is followed by an idle.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
