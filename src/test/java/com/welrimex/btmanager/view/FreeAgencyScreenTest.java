package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.market.GetSalaryActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.SignPlayerServiceImpl;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ShownRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J29: contract offers to free agents on league days, made through the free agency screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeAgencyScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RepositoryPlayerImpl repositoryPlayer = new RepositoryPlayerImpl(context);
    private final Set<Player> tried = new HashSet<>();

    /**
     * Acceptance is a draw against the chance shown: the best offer (4 years, top salary) is made
     * until one player accepts, then the lowest one (1 year, lowest salary), to three players a
     * day whose offer the checks allow, until one player has refused too.
     */
    @Test
    public void aFreeAgentAcceptsOrRefusesAndAFourthOfferInADayIsRefused() {
        TestGames.createGameWithTeam(context, "Free agents", Game.GAME_MODE_BASIC);
        int userTeamId = new RepositoryTeamImpl(context).getUserTeam().getId();
        boolean accepted = false;
        Player refused = null;
        while (!accepted || refused == null) {
            assertTrue(Arrays.asList("LEAGUE", "ALL_STARS").contains(new RepositoryGameDayImpl(context).getCurrent().getType()));
            RecyclerView list = openList();
            for (int i = 0; i < SignPlayerServiceImpl.MAX_OFFERS_PER_DAY; i++) {
                int years = accepted ? 1 : 4;
                int salary = accepted ? 0 : MarketScreens.BEST_SALARY;
                Player player = (Player) ShownRows.at(list, nextOffer(list, years, salary, ""));
                String answer = MarketScreens.makeOffer(MarketScreens.latestDialog());
                Player stored = repositoryPlayer.getPlayerById(player.getId());
                if (answer.equals(text(R.string.offer_accepted, player.getShortName()))) {
                    accepted = true;
                    assertEquals(userTeamId, (int) stored.getTeam().getId());
                    assertEquals(years, (int) stored.getYearsContract());
                    assertEquals(new GetSalaryActionAdapter(context).getSalaryOffers(player)[salary], (int) stored.getSalary());
                    assertFalse(ShownRows.shown(list).contains(player));
                } else {
                    assertEquals(text(R.string.offer_refused, player.getShortName()), answer);
                    refused = player;
                    assertNull(stored.getTeam());
                    assertTrue(ShownRows.shown(list).contains(player));
                }
            }
            String limit = text(R.string.offer_error_max_offers_per_day, SignPlayerServiceImpl.MAX_OFFERS_PER_DAY);
            Player fourth = (Player) ShownRows.at(list, nextOffer(list, 1, 0, limit));
            assertEquals(limit, MarketScreens.makeOffer(MarketScreens.latestDialog()));
            assertNull(repositoryPlayer.getPlayerById(fourth.getId()).getTeam());
            MarketScreens.playDays(context, 1);
        }

        // The next day the player who refused will not hear a new offer; on a play-off day no
        // player from outside the team can be signed.
        RecyclerView list = openList();
        assertEquals(text(R.string.offer_error_no_accept_more_offers),
                MarketScreens.offer(list, ShownRows.shown(list).indexOf(refused), 1, 0));
        MarketScreens.playUntil(context, "PLAYOFFS");
        assertEquals(text(R.string.offer_error_invalid_game_day), MarketScreens.offer(openList(), 0, 1, 0));
    }

    private RecyclerView openList() {
        return (RecyclerView) Robolectric.buildActivity(FreeAgencyActivity.class).setup().get().findViewById(R.id.recyclerViewList);
    }

    private String text(int id, Object... args) {
        return context.getString(id, args);
    }

    /**
     * Opens the offer dialog of the weakest free agent not tried yet whose offer shows the given
     * error (none: ""), cancelling the others, and returns his row. A lowest-salary offer goes
     * only to players whose lowest offer no cap can block.
     */
    private int nextOffer(RecyclerView list, int years, int salary, String error) {
        for (int row = list.getAdapter().getItemCount() - 1; row >= 0; row--) {
            Player player = (Player) ShownRows.at(list, row);
            // A lowest offer of at most 2M always passes the salary cap, also on a later day.
            boolean cheap = salary > 0 || new GetSalaryActionAdapter(context).getSalaryOffers(player)[0] <= 1500000;
            if (cheap && tried.add(player)) {
                AlertDialog dialog = MarketScreens.openOffer(list, row, years, salary);
                if (error.equals(((TextView) dialog.findViewById(R.id.textViewError)).getText().toString())) {
                    return row;
                }
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
        }
        throw new AssertionError("no free agent left to make that offer to");
    }
}
