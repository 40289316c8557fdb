/*
 * A Robolectric test of the navigation drawer on NewsActivity in a career game. It checks which
 * items are visible and that each item starts the expected screen, using helpers that read the
 * next started intent from the activity's shadow. It then moves the game's current day to a
 * renewals day and to a select-team day, cycling pause and resume after each move before checking
 * visibility again. Finally it picks the last team in SelectNewTeamActivity. It checks that the
 * team and game repositories store that team, that the number of game days is unchanged, and that
 * TeamActivity starts.
 */
package com.welrimex.btmanager;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.FinancesActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.RenewalsActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.activity.TradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer of a game's screens: each item opens its screen; renewals and team selection show
 * only on their days, editing never in the free build. On the career selection day the team
 * changes without a second calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The one application context used by TestGames and by every repository in this test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachItemOpensItsScreenAndDayItemsShowOnTheirDays() {
        // Sets up a career-mode game with a user team through TestGames before any screen is
        // built.
        TestGames.createGameWithTeam(context, "Drawer", Game.GAME_MODE_CAREER);
        // setup drives the activity through create, start and resume.
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity news = controller.get();
        ((DrawerLayout) news.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // The Menu is read once, and the same object is asserted after each later resume.
        Menu menu = ((NavigationView) news.findViewById(R.id.navigationView)).getMenu();

        // On the starting day both day-bound items are hidden, and the edit item is hidden in
        // every case.
        assertVisible(menu, false, false);
        // Each assertOpens takes the next started intent off the shadow's queue, so every check
        // sees only the intent from its own item.
        assertOpens(news, menu, R.id.nav_team, TeamActivity.class);
        assertOpens(news, menu, R.id.nav_calendar, CalendarActivity.class);
        assertOpens(news, menu, R.id.nav_finances, FinancesActivity.class);
        assertOpens(news, menu, R.id.nav_classification, ClassificationActivity.class);
        assertOpens(news, menu, R.id.nav_league_players, LeaguePlayersActivity.class);
        assertOpens(news, menu, R.id.nav_draft_players, DraftPlayersActivity.class);
        assertOpens(news, menu, R.id.nav_free_agency, FreeAgencyActivity.class);
        assertOpens(news, menu, R.id.nav_trades, TradeActivity.class);
        assertOpens(news, menu, R.id.nav_exit, GameActivity.class);
        // The item of the screen already open does nothing.
        menu.performIdentifierAction(R.id.nav_news, 0);
        // A null intent means the current screen's item started nothing.
        assertNull(shadowOf(news).getNextStartedActivity());

        menu.performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent privacy = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy item opens an ACTION_VIEW intent whose data is the URI stored in that string
        // resource.
        assertEquals(context.getString(R.string.blank_games_privacy_policy), privacy.getDataString());

        moveToDay(GameDay.TYPE_RENEWALS);
        // The pause and resume cycle comes after the day change and before the visibility checks.
        controller.pause().resume();
        assertVisible(menu, true, false);
        assertOpens(news, menu, R.id.nav_renewals, RenewalsActivity.class);

        moveToDay(GameDay.TYPE_SELECT_TEAM);
        controller.pause().resume();
        assertVisible(menu, false, true);
        // This intent is kept so the selection screen below starts with the same extras.
        Intent toSelect = assertOpens(news, menu, R.id.nav_select_team, SelectNewTeamActivity.class);

        // On the selection day the choice changes the team only; the calendar stays as it is.
        int days = new RepositoryGameDayImpl(context).getAll().size();
        SelectNewTeamActivity select = Robolectric.buildActivity(SelectNewTeamActivity.class, toSelect).setup().get();
        RecyclerView teams = TestGames.rows((RecyclerView) select.findViewById(R.id.recyclerViewList));
        // The last child of the laid-out list is chosen, and its short name is read before the
        // click.
        View last = teams.getChildAt(teams.getChildCount() - 1);
        String chosen = ((TextView) last.findViewById(R.id.textViewTeamShortName)).getText().toString();
        last.performClick();
        assertEquals(chosen, new RepositoryTeamImpl(context).getUserTeam().getShortName());
        assertEquals(chosen, new RepositoryGameImpl(context).getCurrent().getUserTeamShortName());
        // An unchanged day count shows that choosing a team added no second calendar.
        assertEquals(days, new RepositoryGameDayImpl(context).getAll().size());
        assertEquals(TeamActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The edit item is expected hidden whatever the day.
     */
    private static void assertVisible(Menu menu, boolean renewals, boolean selectTeam) {
        assertEquals(renewals, menu.findItem(R.id.nav_renewals).isVisible());
        assertEquals(selectTeam, menu.findItem(R.id.nav_select_team).isVisible());
        assertEquals(false, menu.findItem(R.id.nav_edit).isVisible());
    }

    /**
     * Performs the item with flags 0, then compares the started component's class name with the
     * expected screen and returns the intent.
     */
    private static Intent assertOpens(NewsActivity news, Menu menu, int itemId, Class<?> screen) {
        menu.performIdentifierAction(itemId, 0);
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Puts the game on the first day of the given type, as if the days before it were played. */
    private void moveToDay(String type) {
        // Reads the current game, sets its day to TestGames' first day of that type, and saves it
        // back through a new repository instance.
        Game game = new RepositoryGameImpl(context).getCurrent();
        game.setCurrentDay(TestGames.firstDay(context, type));
        new RepositoryGameImpl(context).save(game);
    }
}
