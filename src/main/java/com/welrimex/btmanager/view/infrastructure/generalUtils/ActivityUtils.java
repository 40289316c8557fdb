/*
 * Static helpers for activities with the navigation drawer: navigate maps a selected drawer item
 * id to opening its activity or the privacy policy page. manageDrawerVisibility shows or hides
 * menu items based on the current game day's type and on whether the build is pro or debug. Both
 * take the calling drawer activity, which supplies the context and its own navigation item.
 */
package com.welrimex.btmanager.view.infrastructure.generalUtils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.RepositoryGameDay;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.btmanager.view.activity.CalendarActivity;
import com.welrimex.btmanager.view.activity.ClassificationActivity;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.EditTeamsAndPlayersActivity;
import com.welrimex.btmanager.view.activity.FinancesActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.GameActivity;
import com.welrimex.btmanager.view.activity.LeaguePlayersActivity;
import com.welrimex.btmanager.view.activity.NewsActivity;
import com.welrimex.btmanager.view.activity.RenewalsActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.activity.TradeActivity;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;

public class ActivityUtils {

    /**
     * Reads the current resource configuration, so the answer reflects the orientation at the time
     * of the call.
     */
    public static boolean isOrientationLandscape(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void navigate(BlankDrawerActivity blankDrawerActivity, int itemId) {
        // Selecting the item of the screen already open does nothing, except Team, which always
        // reopens; ids that match no branch are ignored.
        if (itemId != blankDrawerActivity.navigationItem() || itemId == R.id.nav_team) {
            if (itemId == R.id.nav_team) {
                // The stored team id is overwritten with the user's team first, so the Team screen
                // shows the user's team even if another team was being viewed.
                resetTeamId(blankDrawerActivity);
                TeamActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_news) {
                NewsActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_calendar) {
                CalendarActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_finances) {
                FinancesActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_classification) {
                ClassificationActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_league_players) {
                LeaguePlayersActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_draft_players) {
                DraftPlayersActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_free_agency) {
                FreeAgencyActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_renewals) {
                RenewalsActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_select_team) {
                SelectNewTeamActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_trades) {
                TradeActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_edit) {
                EditTeamsAndPlayersActivity.open(blankDrawerActivity);
            } else if (itemId == R.id.nav_privacy_policy) {
                // Opens the policy address from a string resource in whatever app handles
                // ACTION_VIEW.
                navigateToPrivacyPolicy(blankDrawerActivity);
            } else if (itemId == R.id.nav_exit) {
                // The exit item leaves the drawer screens by opening GameActivity.
                GameActivity.open(blankDrawerActivity);
            }
        }
    }

    private static void resetTeamId(BlankDrawerActivity blankDrawerActivity) {
        NavigationTeamId navigationTeamId = new NavigationTeamId(blankDrawerActivity);
        navigationTeamId.reset();
    }

    private static void navigateToPrivacyPolicy(BlankDrawerActivity blankDrawerActivity){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(blankDrawerActivity.getString(R.string.blank_games_privacy_policy)));
        blankDrawerActivity.startActivity(intent);
    }

    public static void manageDrawerVisibility(BlankDrawerActivity blankDrawerActivity, Menu menuDrawer){
        // The current game day is read again on each call, so the menu follows the season as it
        // advances.
        RepositoryGameDay repositoryGameDay = new RepositoryGameDayImpl(blankDrawerActivity);
        GameDay gameDay = repositoryGameDay.getCurrent();
        // The menu must contain all three ids, because the findItem results are used without a
        // null check.
        MenuItem renewalsMenuItem = menuDrawer.findItem(R.id.nav_renewals);
        // Renewals shows only on a RENEWALS day and team selection only on a SELECT_TEAM day; a
        // null type hides both.
        renewalsMenuItem.setVisible("RENEWALS".equals(gameDay.getType()));
        MenuItem selectTeamMenuItem = menuDrawer.findItem(R.id.nav_select_team);
        selectTeamMenuItem.setVisible("SELECT_TEAM".equals(gameDay.getType()));
        MenuItem editTeamsAndPlayersItem = menuDrawer.findItem(R.id.nav_edit);
        // Team and player editing is offered in pro builds and in debug builds.
        editTeamsAndPlayersItem.setVisible(isProVersion());
    }

    private static boolean isProVersion(){
        ServiceLocatorDataSource serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
        return serviceLocatorDataSource.isPro() || serviceLocatorDataSource.isDebug();
    }
}
