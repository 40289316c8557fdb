/*
 * Plays a new basic game to its first draft day, then drives the draft players screen. Playing is
 * refused while the user team holds an unused first-round pick; picking the first player row and
 * confirming gives that player to the team at the pick's position, after which the play dialog
 * advances the game to the second draft day. ShownRows exposes the adapter's models, so rows are
 * compared as domain objects rather than as text.
 */
package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.GetDraftRoundsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ShownRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: on the first draft day the user picks a player for his first-round pick; until then the
 * day cannot be played.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstRoundPickIsUsedAndTheDayCanThenBePlayed() {
        TestGames.createGameWithTeam(context, "Draft", Game.GAME_MODE_BASIC);
        MarketScreens.playUntil(context, "DRAFT_ROUND");
        Team userTeam = new RepositoryTeamImpl(context).getUserTeam();
        GetDraftRoundsActionAdapter draftRounds = new GetDraftRoundsActionAdapter(context);
        // The user team's picks on the current day; the first must be from round 1.
        DraftRound pick = draftRounds.getDraftRoundsForCurrentGameDayByTeamUser(userTeam.getId()).get(0);
        assertEquals(1, (int) pick.getRound());

        DraftPlayersActivity activity = Robolectric.buildActivity(DraftPlayersActivity.class).setup().get();
        MarketScreens.tapPlay(activity);
        // The refusal is shown as a message, read back through MarketScreens.
        assertEquals(activity.getString(R.string.error_select_draft_round_player), MarketScreens.latestMessage());

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewList);
        List<BaseModel> rows = ShownRows.shown(list);
        // The list starts with the pick itself; the loop skips any further non-player rows to
        // reach the first Player.
        assertEquals(pick, rows.get(0));
        int first = 1;
        while (!(rows.get(first) instanceof Player)) {
            first++;
        }
        ShownRows.tap(list, first);
        MarketScreens.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the confirmation finish before the
        // repositories are read again.
        shadowOf(Looper.getMainLooper()).idle();

        Player drafted = new RepositoryPlayerImpl(context).getPlayerById(rows.get(first).getId());
        assertEquals(userTeam.getId(), drafted.getTeam().getId());
        assertEquals(pick.getPosition(), drafted.getDraftPosition());
        // Once used, the pick leaves the day's picks, and the info text then says no pick is left.
        assertTrue(draftRounds.getDraftRoundsForCurrentGameDayByTeamUser(userTeam.getId()).isEmpty());
        assertEquals(activity.getString(R.string.draft_players_no_pick),
                ((TextView) activity.findViewById(R.id.textViewInfo)).getText().toString());

        AlertDialog playDialog = MarketScreens.tapPlay(activity);
        assertNotNull(playDialog.findViewById(R.id.radioGroupDays));
        MarketScreens.play(playDialog);
        // Playing the day moves the game on to the next draft round.
        assertEquals("DRAFT_ROUND_2", new RepositoryGameDayImpl(context).getCurrent().getSubType());
    }
}
