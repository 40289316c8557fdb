/*
 * Robolectric tests that drive the league players screen's filter dialog and check what its two
 * lists show. Each test creates a basic-mode game and opens LeaguePlayersActivity. It reads the
 * league players straight from the player repository to get the expected counts or name sets. It
 * then applies filters through the filter helper, which sets the dialog's four radio groups,
 * presses a button and drains the main looper. The players test reads Player objects back from the
 * adapter and compares the sort keys from key. The statistics test plays a day first, switches tab
 * and parses each row's shown text. assertOrdered checks both directions, allowing NaN only at the
 * tail.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ShownRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J27, J28: the league players and the league statistics, filtered by position and years in the
 * league and ordered by each key of their filter dialogs, both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaguePlayersScreenTest {

    /**
     * Compared with getPositionFirst and always paired with radioButtonFilterByPosition5 in the
     * filter calls.
     */
    private static final int POSITION = 5;
    /**
     * Compared with getYearsInLeague and paired with the sophomores radio button of the years
     * filter.
     */
    private static final int SOPHOMORES = 1;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void leaguePlayersAreFilteredAndOrderedByEachKeyBothWays() {
        // Each test builds its own game before the activity starts, so the screen loads that
        // game's league.
        TestGames.createGameWithTeam(context, "Players", Game.GAME_MODE_BASIC);
        LeaguePlayersActivity activity = Robolectric.buildActivity(LeaguePlayersActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewList);
        // All-null arguments give the unfiltered list; this must be read before any filter so its
        // size matches the adapter's first load.
        List<Player> all = new RepositoryPlayerImpl(context).getLeaguePlayersFilterAndOrderBy(null, null, null, null);
        assertEquals(all.size(), list.getAdapter().getItemCount());
        // Counted from the repository so each filtered list can be checked for an exact row count,
        // not only for membership.
        int centers = 0;
        int sophomoreCenters = 0;
        for (Player player : all) {
            if (player.getPositionFirst() == POSITION) {
                centers++;
                sophomoreCenters += player.getYearsInLeague() == SOPHOMORES ? 1 : 0;
            }
        }

        // Index k must match the case numbers in key: reordering one array without the other would
        // compare the wrong player values.
        int[] keys = {R.id.radioButtonOrderBySkillsAverage, R.id.radioButtonOrderBySkillsAttackAverage,
                R.id.radioButtonOrderBySkillsDefenseAverage, R.id.radioButtonOrderByAge, R.id.radioButtonOrderByPick};
        // The dialog is reopened for every key and direction, so each pass overwrites the previous
        // choice instead of building on it.
        for (int k = 0; k < keys.length; k++) {
            for (boolean asc : new boolean[]{true, false}) {
                filter(activity, R.id.radioButtonFilterByPosition5, R.id.radioButtonFilterByYearsInLeagueAll,
                        keys[k], asc, DialogInterface.BUTTON_POSITIVE);
                List<Double> values = new ArrayList<>();
                // Every shown row must be a center, and the count check below ensures no center is
                // dropped.
                for (BaseModel row : ShownRows.shown(list)) {
                    assertEquals(POSITION, (int) ((Player) row).getPositionFirst());
                    values.add(key((Player) row, k));
                }
                assertEquals(centers, values.size());
                assertOrdered(values, asc);
            }
        }

        // The age order is set only because the dialog needs an order; the checks look at years
        // and count alone.
        filter(activity, R.id.radioButtonFilterByPosition5, R.id.radioButtonFilterByYearsInLeagueSophomores,
                R.id.radioButtonOrderByAge, true, DialogInterface.BUTTON_POSITIVE);
        List<BaseModel> shown = ShownRows.shown(list);
        for (BaseModel row : shown) {
            assertEquals(SOPHOMORES, (int) ((Player) row).getYearsInLeague());
        }
        assertEquals(sophomoreCenters, shown.size());

        // Reset goes back to every league player.
        filter(activity, R.id.radioButtonFilterByPosition1, R.id.radioButtonFilterByYearsInLeagueRookies,
                R.id.radioButtonOrderByAge, true, DialogInterface.BUTTON_NEUTRAL);
        // The position 1 and rookies choices are ignored because the neutral button is pressed, so
        // the full list returns.
        assertEquals(all.size(), list.getAdapter().getItemCount());

        // A card of the user's player who has a second position offers the swap; a card of
        // another team's player opened next does not.
        Integer userTeamId = new RepositoryTeamImpl(context).getUserTeam().getId();
        // Rows are taken after the reset, so indices refer to the unfiltered league list.
        List<BaseModel> rows = ShownRows.shown(list);
        int swappable = -1;
        int other = -1;
        for (int row = 0; row < rows.size(); row++) {
            Player player = (Player) rows.get(row);
            // A player with no team falls into the else branch along with players of other teams.
            if (player.getTeam() != null && userTeamId.equals(player.getTeam().getId())) {
                // Keeps the first user player with a nonzero second position; once set, later rows
                // leave swappable unchanged.
                swappable = swappable < 0 && player.getPositionSecond() != 0 ? row : swappable;
            } else if (other < 0) {
                // Only the first row outside the user's team is kept.
                other = row;
            }
        }
        ShownRows.tap(list, swappable);
        // The negative button's visibility is how the card offers the position swap.
        assertEquals(View.VISIBLE, MarketScreens.latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // The first card is cancelled so that latestDialog next returns the card opened by the
        // second tap.
        MarketScreens.latestDialog().cancel();
        ShownRows.tap(list, other);
        assertEquals(View.GONE, MarketScreens.latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void leagueStatisticsAreFilteredAndOrderedByEachKeyBothWays() {
        TestGames.createGameWithTeam(context, "Statistics", Game.GAME_MODE_BASIC);
        // One played day gives the players statistics to show and sort.
        MarketScreens.playDays(context, 1);
        LeaguePlayersActivity activity = Robolectric.buildActivity(LeaguePlayersActivity.class).setup().get();
        // Statistics rows show names, not Player objects, so the expected sets hold short names
        // and are checked only by membership.
        Set<String> centers = new HashSet<>();
        Set<String> sophomores = new HashSet<>();
        for (Player player : new RepositoryPlayerImpl(context).getLeaguePlayersFilterAndOrderBy(null, null, null, null)) {
            if (player.getPositionFirst() == POSITION) {
                centers.add(player.getShortName());
            }
            if (player.getYearsInLeague() == SOPHOMORES) {
                sophomores.add(player.getShortName());
            }
        }
        // The statistics tab has its own list, looked up after the click.
        activity.findViewById(R.id.buttonTabStatistics).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewStatistics);
        // Unfiltered row count, used as an upper bound: each filtered list must be strictly
        // smaller.
        int all = ShownRows.views(list).size();

        // keys[k] and columns[k] must stay aligned: the order key and the column whose text should
        // follow it.
        int[] keys = {R.id.radioButtonOrderByStatisticPer, R.id.radioButtonOrderByStatisticPts, R.id.radioButtonOrderByStatistic5,
                R.id.radioButtonOrderByStatistic6, R.id.radioButtonOrderByStatistic7, R.id.radioButtonOrderByStatistic8};
        int[] columns = {R.id.textViewStatisticPer, R.id.textViewStatisticPts, R.id.textViewStatistic5,
                R.id.textViewStatistic6, R.id.textViewStatistic7, R.id.textViewStatistic8};
        for (int k = 0; k < keys.length; k++) {
            for (boolean asc : new boolean[]{true, false}) {
                filter(activity, R.id.radioButtonFilterByPosition5, R.id.radioButtonFilterByYearsInLeagueAll,
                        keys[k], asc, DialogInterface.BUTTON_POSITIVE);
                List<View> rows = ShownRows.views(list);
                // Unlike the players test, only non-empty and smaller than all are checked here,
                // not an exact count.
                assertFalse(rows.isEmpty());
                assertTrue(rows.size() < all);
                List<Double> values = new ArrayList<>();
                for (View row : rows) {
                    assertTrue(centers.contains(text(row, R.id.textViewName)));
                    // The percent sign is stripped so percentage columns parse, e.g. "45.5%"
                    // becomes 45.5.
                    values.add(Double.valueOf(text(row, columns[k]).replace("%", "")));
                }
                assertOrdered(values, asc);
            }
        }

        // All positions with sophomores only, so the years filter is checked on its own.
        filter(activity, R.id.radioButtonFilterByPositionAll, R.id.radioButtonFilterByYearsInLeagueSophomores,
                R.id.radioButtonOrderByStatisticPer, false, DialogInterface.BUTTON_POSITIVE);
        List<View> rows = ShownRows.views(list);
        assertTrue(rows.size() < all);
        for (View row : rows) {
            assertTrue(sophomores.contains(text(row, R.id.textViewName)));
        }
    }

    /**
     * Opens the filter dialog from the screen's button, checks one radio in each group and presses
     * the given button.
     */
    private static void filter(LeaguePlayersActivity activity, int position, int years, int orderBy, boolean asc, int button) {
        activity.findViewById(R.id.buttonFilter).performClick();
        AlertDialog dialog = MarketScreens.latestDialog();
        ((RadioGroup) dialog.findViewById(R.id.radioGroupFilterByPosition)).check(position);
        ((RadioGroup) dialog.findViewById(R.id.radioGroupFilterByYearsInLeague)).check(years);
        ((RadioGroup) dialog.findViewById(R.id.radioGroupOrderBy)).check(orderBy);
        ((RadioGroup) dialog.findViewById(R.id.radioGroupOrderType)).check(asc ? R.id.radioButtonOrderTypeAsc : R.id.radioButtonOrderTypeDesc);
        // BUTTON_POSITIVE applies the choices; BUTTON_NEUTRAL is used for the reset.
        dialog.getButton(button).performClick();
        // The click is posted to the main looper; without draining it the list would still show
        // the previous filter.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keys of the player filter, in the order of its radio buttons; a missing pick sorts last. */
    private static double key(Player player, int k) {
        // Cases follow the order of the keys array in the players test: overall, attack and
        // defense averages, age, then draft pick.
        switch (k) {
            case 0:
                return player.getSkillsAverage();
            case 1:
                return player.getSkillsAttack().getSkillsAverage();
            case 2:
                return player.getSkillsDefense().getSkillsAverage();
            case 3:
                return player.getAge();
            default:
                // A null draft position becomes NaN so assertOrdered accepts undrafted players
                // after the drafted ones in either direction.
                return player.getDraftPosition() == null ? Double.NaN : player.getDraftPosition();
        }
    }

    /** Ascending or descending, with NaN (no value) only at the end. */
    private static void assertOrdered(List<Double> values, boolean asc) {
        // Compares each adjacent pair. For ascending, [3, 7, NaN] passes, [7, 3] fails, and [NaN,
        // 3] fails because a number follows NaN.
        for (int i = 1; i < values.size(); i++) {
            double a = values.get(i - 1);
            double b = values.get(i);
            if (Double.isNaN(a)) {
                assertTrue(values.toString(), Double.isNaN(b));
            } else if (!Double.isNaN(b)) {
                assertTrue(values.toString(), asc ? a <= b : a >= b);
            }
        }
    }

    /**
     * Casts the found view to TextView, so the id must name a text view in the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
