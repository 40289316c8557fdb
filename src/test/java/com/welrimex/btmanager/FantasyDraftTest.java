/*
 * Drives a fantasy-mode game through the team-selection screen and checks the stored rosters after
 * each step. Every click that starts a background action is followed by awaitGone on the progress
 * bar, because the repositories are only read after the action has ended. The pick order is read
 * once and reused for every later check. After the screen is destroyed, the game is reopened from
 * the games list, and the draft must resume at the stored pick before auto-draft finishes it.
 */
package com.welrimex.btmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersWithoutTeamActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import static com.welrimex.btmanager.TestGames.awaitGone;
import static com.welrimex.btmanager.TestGames.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fantasy draft on the team-selection screen: every team picks from the teamless players
 * until the user's team has its initial minimum; a game left mid-draft resumes it when loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class FantasyDraftTest {

    /**
     * The number of players the user's team must reach through the draft; it is also the total
     * shown in the screen title.
     */
    private static final int INITIAL_MIN = 15;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void draftFillsTheRostersAndResumesAfterReload() {
        assertEquals(TestGames.OK, TestGames.createGame(context, "Fantasy", Game.GAME_MODE_FANTASY));
        ActivityController<SelectNewTeamActivity> controller = Robolectric.buildActivity(SelectNewTeamActivity.class).setup();
        SelectNewTeamActivity select = controller.get();
        RecyclerView list = select.findViewById(R.id.recyclerViewList);
        // rows() lays the list out first so getChildAt finds a row; the chosen team is later found
        // through getUserTeam, not through this row.
        rows(list).getChildAt(5).performClick();
        awaitGone(select.findViewById(R.id.progressBar));

        // The teams ahead of the user have made their first pick; the user picks from the rest.
        List<Team> order = new RepositoryTeamImpl(context).getFantasyTeamsSelection();
        // The user's position in the pick order; each later expectation depends on whether it is
        // zero.
        int user = order.indexOf(new RepositoryTeamImpl(context).getUserTeam());
        assertEquals(0, players(order.get(user)).size());
        // Picks stop at the user. For example, with user 3, teams 0 to 2 have picked once, so team
        // 0 holds 1 player; with user 0 nobody has picked yet.
        assertEquals(user > 0 ? 1 : 0, players(order.get(0)).size());
        assertEquals(title(0), ((TextView) select.findViewById(R.id.textViewTitle)).getText().toString());

        // Read before the click: row 0 is expected to hand the user this first teamless player.
        Player best = new GetPlayersWithoutTeamActionAdapter(context).getPlayersWithoutTeam(null).get(0);
        rows(list).getChildAt(0).performClick();
        awaitGone(select.findViewById(R.id.progressBar));
        assertEquals(Collections.singletonList(best), players(order.get(user)));
        for (int i = 0; i < order.size(); i++) {
            // After the user's pick the draft runs on until the user's turn comes back. With user
            // 3, teams 0 to 2 hold 2 players each and every later team holds 1.
            assertEquals(i < user ? 2 : 1, players(order.get(i)).size());
        }
        // Destroying the screen means the resumed draft below can only come from stored state.
        controller.pause().stop().destroy();

        // Loaded again from the games list, the game goes back to its draft.
        GameActivity games = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Row 0 is the only saved game.
        rows((RecyclerView) games.findViewById(R.id.recyclerViewGames)).getChildAt(0).performClick();
        Intent next = shadowOf(games).getNextStartedActivity();
        assertEquals(SelectNewTeamActivity.class.getName(), next.getComponent().getClassName());
        select = Robolectric.buildActivity(SelectNewTeamActivity.class, next).setup().get();
        awaitGone(select.findViewById(R.id.progressBar));
        assertEquals(title(1), ((TextView) select.findViewById(R.id.textViewTitle)).getText().toString());
        // Loading the game again drafts nothing more: team 0 keeps its count from before.
        assertEquals(user > 0 ? 2 : 1, players(order.get(0)).size());

        select.findViewById(R.id.buttonAutoDraft).performClick();
        awaitGone(select.findViewById(R.id.progressBar));
        assertEquals(INITIAL_MIN, players(order.get(user)).size());
        // Every player still teamless after the draft is left unsigned, with a salary of 0.
        for (Player free : new RepositoryPlayerImpl(context).getLeaguePlayersWithoutTeamFilterByPositionOrderByBestDesc(null)) {
            assertEquals(0, (int) free.getSalary());
        }
        assertEquals(TeamActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The roster is re-read on every call, so counts reflect what the last background action
     * stored.
     */
    private List<Player> players(Team team) {
        return new RepositoryPlayerImpl(context).getLeaguePlayersFilterByTeamOrderByAverageDesc(team);
    }

    /**
     * The expected heading: picks made so far out of INITIAL_MIN.
     */
    private String title(int picked) {
        return context.getString(R.string.fantasy_draft_pick, picked, INITIAL_MIN);
    }
}
