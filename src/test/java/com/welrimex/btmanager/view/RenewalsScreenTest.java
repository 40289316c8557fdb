package com.welrimex.btmanager.view;

import android.app.AlertDialog;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.domain.actionAdapter.market.GetSalaryActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.market.SignPlayerActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.gameDomain.oldService.ServiceProvider;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.SignPlayerServiceImpl;
import com.welrimex.btmanager.view.activity.RenewalsActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ShownRows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J30: on the renewals day the user renews a player whose contract ends; the others leave when
 * the day is played.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalsScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RepositoryPlayerImpl repositoryPlayer = new RepositoryPlayerImpl(context);

    @Test
    public void anExpiringPlayerIsRenewedAndTheOthersLeaveWhenTheDayIsPlayed() {
        TestGames.createGameWithTeam(context, "Renewals", Game.GAME_MODE_BASIC);
        Team userTeam = new RepositoryTeamImpl(context).getUserTeam();
        // Four contracts end this season, of players who cannot retire at its end (EndLeagueService:
        // skills at least 30 above the age they then reach). Up to 30 a player only improves in
        // mid season; the margin covers injuries.
        int ending = 0;
        for (Player player : repositoryPlayer.getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam)) {
            if (ending < 4 && player.getAge() <= 30 && player.getSkillsAverage() >= player.getAge() + 1 + 35) {
                player.setYearsContract(1);
                repositoryPlayer.save(player);
                ending++;
            }
        }
        MarketScreens.playUntil(context, "RENEWALS");

        RenewalsActivity activity = Robolectric.buildActivity(RenewalsActivity.class).setup().get();
        NavigationView drawer = (NavigationView) activity.findViewById(R.id.navigationView);
        assertTrue(drawer.getMenu().findItem(R.id.nav_renewals).isVisible());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewList);
        List<BaseModel> expiring = ShownRows.shown(list);
        // One to renew, and at least one other to leave.
        assertTrue(expiring.size() >= 2);

        // Each player hears up to three offers a day: the best one (4 years, the highest salary
        // the cap allows), until one of them accepts.
        Player renewed = null;
        for (int row = 0; renewed == null && row < expiring.size(); row++) {
            Player player = (Player) expiring.get(row);
            for (int attempt = 0; renewed == null && attempt < SignPlayerServiceImpl.MAX_OFFERS_PER_DAY; attempt++) {
                int salary = MarketScreens.BEST_SALARY;
                AlertDialog dialog = MarketScreens.openOffer(list, row, 4, salary);
                while (salary > 0 && dialog.findViewById(R.id.textViewError).getVisibility() == View.VISIBLE) {
                    ((SeekBar) dialog.findViewById(R.id.seekBarSalary)).setProgress(--salary);
                }
                if (MarketScreens.makeOffer(dialog).equals(activity.getString(R.string.offer_accepted, player.getShortName()))) {
                    renewed = player;
                    Player stored = repositoryPlayer.getPlayerById(player.getId());
                    assertEquals(4, (int) stored.getYearsContract());
                    assertEquals(new GetSalaryActionAdapter(context).getSalaryOffers(player)[salary], (int) stored.getSalary());
                }
            }
        }
        List<BaseModel> left = ShownRows.shown(list);
        assertFalse(left.contains(renewed));
        assertEquals(expiring.size() - 1, left.size());

        AlertDialog playDialog = MarketScreens.tapPlay(activity);
        assertEquals(activity.getString(R.string.warning_renewals_game_day),
                ((TextView) playDialog.findViewById(R.id.textViewGameDayText)).getText().toString());
        MarketScreens.play(playDialog);

        assertEquals(userTeam.getId(), repositoryPlayer.getPlayerById(renewed.getId()).getTeam().getId());
        List<Player> freeAgents = repositoryPlayer.getLeaguePlayersWithoutTeamFilterByPositionOrderByAverageDesc(null);
        for (BaseModel row : left) {
            Player stored = repositoryPlayer.getPlayerById(row.getId());
            assertNull(stored.getTeam());
            assertEquals(0, (int) stored.getSalary());
            assertTrue(freeAgents.contains(stored));
        }
    }

    /**
     * A strong player is put off by an equal or better player at his position, not by himself:
     * the best at his position hears the plain chance of the offer.
     */
    @Test
    public void theBestPlayerAtHisPositionIsNotPutOffByHimself() {
        TestGames.createGameWithTeam(context, "Star", Game.GAME_MODE_BASIC);
        Team userTeam = new RepositoryTeamImpl(context).getUserTeam();
        List<Player> roster = repositoryPlayer.getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam);
        userTeam.setLeaguePlayers(roster);
        Player star = roster.get(0);
        // The generated skills can tie: a player as good as the star at his position is left out
        // of the team, so only the star himself could put him off.
        roster.removeIf(player -> player != star && player.getPositionFirst().equals(star.getPositionFirst())
                && player.getSkillsAverage() >= star.getSkillsAverage());
        for (Player player : roster) {
            if (player != star && player.getPositionFirst().equals(star.getPositionFirst())) {
                assertTrue(player.getSkillsAverage() < star.getSkillsAverage());
            }
        }
        star.setPotential(95);

        int plain = ServiceProvider.provideGetSalaryService().getPercentToSign(4, 3, star.getLoyalty());
        assertTrue(plain > 1);
        assertEquals(plain, new SignPlayerActionAdapter(context).getProbabilityToAccept(userTeam, star, 4, 3));
    }
}
