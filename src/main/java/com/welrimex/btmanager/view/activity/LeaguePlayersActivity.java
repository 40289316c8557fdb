/*
 * Shows the league in two tabs, the players and their statistics, which share one list area, one
 * filter button and one player card dialog. The statisticsTab flag decides which tab button looks
 * selected, which view is visible, which loader runs and which filter dialog the filter button
 * opens. Each filter dialog keeps its own choices, and the loaders read them through its getters
 * every time they run. Tab clicks and the filter dialogs' confirm callbacks all go through
 * loadPage, so the visible tab is always rebuilt from its filter's current values.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.player.GetLeaguePlayersFilterActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.statistics.GetAllStatisticResultsActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchResultAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.FilterPlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.FilterStatisticsAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * League players screen: every league player, or the league statistics of the players, each
 * filtered by position and years in the league and ordered as chosen in its filter dialog. A
 * player row opens his card.
 */
public class LeaguePlayersActivity extends BlankDrawerActivity implements View.OnClickListener {

    /**
     * Runs the filtered and ordered query behind the players tab.
     */
    private GetLeaguePlayersFilterActionAdapter getLeaguePlayersFilterActionAdapter;
    /**
     * Runs the filtered and ordered query behind the statistics tab.
     */
    private GetAllStatisticResultsActionAdapter getAllStatisticResultsActionAdapter;
    /**
     * Holds the players tab's filter choices between loads, separate from the statistics tab's.
     */
    private FilterPlayerAlertDialog filterPlayerAlertDialog;
    private FilterStatisticsAlertDialog filterStatisticsAlertDialog;
    private PlayerAlertDialog playerAlertDialog;

    private Button buttonTabPlayers;
    private Button buttonTabStatistics;
    private RecyclerView recyclerViewPlayers;
    /**
     * Container of the statistics list, shown and hidden as a whole with the tab.
     */
    private View linearLayoutStatistics;
    private RecyclerView recyclerViewStatistics;

    /**
     * Starts false, so the first load shows the players tab.
     */
    private boolean statisticsTab;

    public static void open(Context context) {
        context.startActivity(new Intent(context, LeaguePlayersActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLeaguePlayersFilterActionAdapter = new GetLeaguePlayersFilterActionAdapter(this);
        getAllStatisticResultsActionAdapter = new GetAllStatisticResultsActionAdapter(this);
        filterPlayerAlertDialog = new FilterPlayerAlertDialog(this);
        filterStatisticsAlertDialog = new FilterStatisticsAlertDialog(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        buttonTabPlayers = (Button) findViewById(R.id.buttonTabPlayers);
        buttonTabStatistics = (Button) findViewById(R.id.buttonTabStatistics);
        // The activity itself handles all three buttons; onClick tells them apart by id.
        buttonTabPlayers.setOnClickListener(this);
        buttonTabStatistics.setOnClickListener(this);
        findViewById(R.id.buttonFilter).setOnClickListener(this);

        recyclerViewPlayers = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerViewPlayers.setLayoutManager(new LinearLayoutManager(this));
        linearLayoutStatistics = findViewById(R.id.linearLayoutStatistics);
        recyclerViewStatistics = (RecyclerView) findViewById(R.id.recyclerViewStatistics);
        recyclerViewStatistics.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_league_players;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_league_players;
    }

    @Override
    public void loadPage() {
        // Both buttons are restyled on every load, so only the current tab ever looks selected.
        updateTabButton(buttonTabPlayers, !statisticsTab);
        updateTabButton(buttonTabStatistics, statisticsTab);
        recyclerViewPlayers.setVisibility(statisticsTab ? View.GONE : View.VISIBLE);
        linearLayoutStatistics.setVisibility(statisticsTab ? View.VISIBLE : View.GONE);
        if (statisticsTab) {
            loadStatistics();
        } else {
            loadPlayers();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonTabPlayers || id == R.id.buttonTabStatistics) {
            // Tapping the tab already shown still reloads it.
            statisticsTab = id == R.id.buttonTabStatistics;
            loadPage();
        } else if (id == R.id.buttonFilter) {
            // One listener serves both filter dialogs; confirming either one reloads whichever tab
            // is current.
            OnDialogListener onDialogListener = new OnDialogListener() {
                @Override
                public void onClick(View view) {
                    loadPage();
                }
            };
            // The button opens the filter of the visible tab only, so a filter set on one tab
            // never changes the other.
            if (statisticsTab) {
                filterStatisticsAlertDialog.load(onDialogListener);
            } else {
                filterPlayerAlertDialog.load(onDialogListener);
            }
        }
    }

    private void loadPlayers() {
        // Position, years in the league, order field and direction all come from the player filter
        // dialog as it stands now.
        final List<BaseModel> players = new ArrayList<BaseModel>(getLeaguePlayersFilterActionAdapter.getAllLeaguePlayersWithFilter(
                filterPlayerAlertDialog.getPosition(), filterPlayerAlertDialog.getYearsInLeague(),
                filterPlayerAlertDialog.getOrderBy(), filterPlayerAlertDialog.getOrderTypeAsc()));
        PlayerOrDraftRoundAdapter adapter = new PlayerOrDraftRoundAdapter(this, players, R.color.app_background_item);
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a player opens his card with no listener, so the page is not reloaded
                // afterwards.
                playerAlertDialog.load((Player) players.get(position), null);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerViewPlayers.setAdapter(adapter);
    }

    private void loadStatistics() {
        // The statistics rows get no click listener here, so tapping one does nothing.
        recyclerViewStatistics.setAdapter(new MatchResultAdapter(this, getAllStatisticResultsActionAdapter.getFromLeaguePlayers(
                filterStatisticsAlertDialog.getPosition(), filterStatisticsAlertDialog.getYearsInLeague(),
                filterStatisticsAlertDialog.getOrderBy(), filterStatisticsAlertDialog.getOrderTypeAsc())));
    }

    /**
     * The same look as the tab buttons of the team screen.
     */
    private void updateTabButton(Button button, boolean selected) {
        // Selected tab: white background with primary text. Unselected tab: accent background with
        // title text.
        button.setBackgroundColor(ContextCompat.getColor(this, selected ? R.color.base_white : R.color.app_accent));
        button.setTextColor(ContextCompat.getColor(this, selected ? R.color.app_primary_text : R.color.app_title_text));
    }
}
