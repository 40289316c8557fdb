/*
 * Robolectric tests that drive the trade screen of a new game: they pick a team in the select
 * dialog, add rows from the Add dialog, press find or accept, and compare rosters, draft picks and
 * lineups read from the repositories before and after. The activity field is shared by the helpers
 * (click, recycler, count, alertAfter), so each test assigns it before using them. Days are
 * advanced through playTo, and every click is followed by idling the main looper so the
 * presenter's response has arrived before it is checked. alertAfter clears the recorded alert
 * dialogs first, so its result is the message of the click it made, or null.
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
import com.welrimex.btmanager.datasource.repository.RepositoryDraftRoundImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.TradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trade screen through TradePresenter and UserTradeServiceImpl on a created game.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

    /**
     * The application context shared by repositories, TestGames and the activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by each test; every helper that finds views reads it.
     */
    private TradeActivity activity;

    @Test
    public void userTradeMovesPlayersAndPicksThenScreenClosesAfterDeadline() {
        TestGames.createGameWithTeam(context, "Trade", Game.GAME_MODE_BASIC);
        // Day 2 is still a trade day; half the teams played day 1 and have a lineup.
        playTo(2);
        activity = Robolectric.buildActivity(TradeActivity.class).setup().get();
        Team user = new RepositoryTeamImpl(context).getUserTeam();
        // Snapshots taken before the trade, compared after accepting it.
        List<Player> userBefore = players(user);
        List<Integer> userPicksBefore = picks(user);

        // Stays null until a search shows an offer on side B.
        Team teamB = null;
        // The team asked is drawn at random on each search, so the same pairs are asked again.
        int first = 0;
        // Up to 40 searches, with first cycling through 0 to 7; attempt 13, for example, tries
        // position 5.
        for (int attempt = 0; teamB == null && attempt < 40; attempt++) {
            first = attempt % 8;
            // Selecting the team again each attempt starts side A afresh, which the check of
            // exactly two items below confirms.
            selectTeam(user.getName());
            // The same position is added twice; the check after accepting expects the two players
            // at first and first + 1 of the roster order.
            addItem(first);
            addItem(first);
            assertEquals(2, count(R.id.recyclerViewTradeA));
            ShadowAlertDialog.reset();
            click(R.id.buttonFindTrades);
            if (count(R.id.recyclerViewTradeB) > 0) {
                // The side B text starts with the team's name followed by " gives"; the part
                // before it is looked up with team().
                String text = ((TextView) activity.findViewById(R.id.textViewTeamB)).getText().toString();
                teamB = team(text.substring(0, text.indexOf(" gives")));
            }
        }
        assertNotNull("no offer found for any pair", teamB);
        // Number of items team B offered, players and picks together.
        int shownB = count(R.id.recyclerViewTradeB);
        List<Integer> picksOfBBefore = picks(teamB);
        List<Player> playersOfBBefore = players(teamB);

        click(R.id.buttonAcceptTrade);

        // The two added players (the two from position first on) went to team B.
        List<Player> userAfter = players(user);
        // removeAll keeps the order of userBefore, so gone can be compared with the sublist
        // directly.
        List<Integer> gone = ids(userBefore);
        gone.removeAll(ids(userAfter));
        assertEquals(ids(userBefore).subList(first, first + 2), gone);
        assertTrue(ids(players(teamB)).containsAll(gone));
        // What team B gave (players and picks) is now the user's.
        List<Integer> came = ids(userAfter);
        came.removeAll(ids(userBefore));
        assertTrue(ids(playersOfBBefore).containsAll(came));
        List<Integer> picksCame = picks(user);
        picksCame.removeAll(userPicksBefore);
        assertTrue(picksOfBBefore.containsAll(picksCame));
        // Every offered item came over as either a player or a pick.
        assertEquals(shownB, came.size() + picksCame.size());
        // Both lineups are emptied, and a fresh trade is shown.
        assertLineupEmpty(user);
        assertLineupEmpty(teamB);
        // Side A is empty again after the trade is accepted.
        assertEquals(0, count(R.id.recyclerViewTradeA));

        // On the first league day after the all-star break trading is refused.
        int waives = TestGames.days(context, GameDay.TYPE_LEAGUE, GameDay.SUB_TYPE_LEAGUE_WAIVES).get(0);
        playTo(waives);
        // A new activity is built so the screen reflects the trade rules of that day.
        TradeActivity closed = Robolectric.buildActivity(TradeActivity.class).setup().get();
        assertEquals(View.VISIBLE, closed.findViewById(R.id.textViewNoTradeDay).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.linearLayoutTrade).getVisibility());

        // Two days on, both teams have played again with lineups rebuilt from their new rosters.
        playTo(waives + 2);
        assertLineupOwn(user, gone);
        assertLineupOwn(teamB, came);
    }

    @Test
    public void presenterAlertsOnMissingTeamFourthItemNoOfferAndNoOfferToAccept() {
        TestGames.createGameWithTeam(context, "Alerts", Game.GAME_MODE_BASIC);
        // Nothing has been played, so the screen opens on the first day.
        activity = Robolectric.buildActivity(TradeActivity.class).setup().get();
        // With no team and no items, find asks for an item and Add asks for a team first.
        assertEquals(context.getString(R.string.add_player_or_draft_round), alertAfter(R.id.buttonFindTrades));
        assertEquals(context.getString(R.string.select_team), alertAfter(R.id.buttonAdd));

        // Another team than the user's: its only counterpart is the user's team.
        Team other = new RepositoryTeamImpl(context).getTypeLeague().get(3);
        selectTeam(other.getName());
        addItem(0);
        addItem(0);
        // Three items are accepted; the fourth Add shows the maximum error.
        addItem(0);
        assertEquals(context.getString(R.string.error_max_trade_elements), alertAfter(R.id.buttonAdd));
        // Tapping a side A row removes it, taking the count from 3 to 2.
        recycler(R.id.recyclerViewTradeA).getChildAt(0).performClick();
        idle();
        assertEquals(2, count(R.id.recyclerViewTradeA));

        // Some single player of the roster finds no offer from the user's team.
        String noOffer = context.getString(R.string.error_no_trades_found);
        boolean found = false;
        // Tries one roster player at a time, reselecting the team so that each search holds a
        // single item, and stops at the first no-offer message.
        for (int i = 0; i < players(other).size() && !found; i++) {
            selectTeam(other.getName());
            addItem(i);
            found = noOffer.equals(alertAfter(R.id.buttonFindTrades));
        }
        assertTrue(found);
        assertEquals(0, count(R.id.recyclerViewTradeB));
        // A failed search leaves nothing to accept, so accept shows its error.
        assertEquals(context.getString(R.string.error_accept_trade_error), alertAfter(R.id.buttonAcceptTrade));
    }

    /**
     * Clicks the list item whose text equals the name; if none matches, no item is clicked.
     */
    private void selectTeam(String name) {
        click(R.id.buttonSelectTeam);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(name)) {
                shadowOf(dialog).clickOnItem(i);
            }
        }
        idle();
    }

    /** Taps the item at this position of the Add dialog. */
    private void addItem(int position) {
        click(R.id.buttonAdd);
        // TestGames.rows returns the dialog's list ready for its children to be read; the check
        // makes sure the tapped row is a player row.
        RecyclerView list = TestGames.rows((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewList));
        assertTrue(list.getChildAt(position).findViewById(R.id.linearLayoutPlayer).isShown());
        list.getChildAt(position).performClick();
        idle();
    }

    /**
     * Returns null when the click opened no alert dialog, otherwise that dialog's message.
     */
    private String alertAfter(int buttonId) {
        ShadowAlertDialog.reset();
        click(buttonId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private RecyclerView recycler(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * Reads the adapter count, so it works without laying the list out.
     */
    private int count(int id) {
        return recycler(id).getAdapter().getItemCount();
    }

    /** Plays on (each run stops by itself at the all-star days) up to that day. */
    private void playTo(int target) {
        // Asks only for the days still missing on each run; the final check fails if the game went
        // past the target.
        while (day() < target) {
            TestGames.play(context, target - day());
        }
        assertEquals(target, day());
    }

    private int day() {
        // The game's current day, read from the repository on every call.
        return new RepositoryGameImpl(context).getCurrent().getCurrentDay();
    }

    /**
     * Reloads the team by name so its lineup is the stored one; null when no league team matches.
     */
    private Team team(String name) {
        for (Team team : new RepositoryTeamImpl(context).getTypeLeague()) {
            if (team.getName().equals(name)) {
                return team;
            }
        }
        return null;
    }

    private List<Player> players(Team team) {
        // Ordered by average descending, the same order the Add positions and the first-position
        // check assume.
        return new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
    }

    private List<Integer> picks(Team team) {
        List<Integer> ids = new ArrayList<>();
        // Ids of the draft rounds the team holds.
        for (DraftRound draftRound : new RepositoryDraftRoundImpl(context).getDraftRoundsByTeamUser(team)) {
            ids.add(draftRound.getId());
        }
        return ids;
    }

    private static List<Integer> ids(List<Player> players) {
        List<Integer> ids = new ArrayList<>();
        for (Player player : players) {
            ids.add(player.getId());
        }
        return ids;
    }

    private void assertLineupEmpty(Team team) {
        // Every stored slot of the team must be null.
        for (Player player : team(team.getName()).getLineup().getPlayers()) {
            assertEquals(null, player);
        }
    }

    /** The stored lineup holds players of the team only, none of those it gave away. */
    private void assertLineupOwn(Team team, List<Integer> gaveAway) {
        List<Integer> roster = ids(players(team));
        int inLineup = 0;
        for (Player player : team(team.getName()).getLineup().getPlayers()) {
            if (player != null) {
                inLineup++;
                assertTrue(roster.contains(player.getId()));
                assertFalse(gaveAway.contains(player.getId()));
            }
        }
        // At least five filled slots, as many as the starting places.
        assertTrue(inLineup >= 5);
    }

    private static void idle() {
        // Runs everything posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
