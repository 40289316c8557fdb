/*
 * Shows the standings through ClassificationPresenter. loadPage builds a new presenter and asks it
 * to initialize with the remembered tab. The presenter calls back into this view to show or hide
 * tab buttons, mark one as selected and hand over the list to display. Tab clicks go back to
 * initialize with a fixed tab constant. A row tap either stores a team id in NavigationTeamId and
 * opens TeamActivity, or asks the presenter for a series' games, which come back through
 * showPlayoffsRoundResults into a dialog. currentTab is the only state kept between loads:
 * selectTab writes it and reloadPage clears it.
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
import com.welrimex.btmanager.gameDomain.model.Classification;
import com.welrimex.btmanager.gameDomain.model.Match;
import com.welrimex.btmanager.gameDomain.model.Playoff;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ClassificationAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayoffMatchesAlertDialog;
import com.welrimex.btmanager.view.presenter.ClassificationPresenter;

import java.util.List;

/**
 * Classification screen: the league, East and West tables during the season and the playoff
 * series after it, on the tabs ClassificationPresenter shows and selects. A team row opens that
 * team on the team screen and a series opens its games.
 */
public class ClassificationActivity extends BlankDrawerActivity implements ClassificationPresenter.ClassificationView, View.OnClickListener {

    /**
     * Rebuilt in every loadPage, so tab clicks and series taps always reach the presenter that was
     * built last.
     */
    private ClassificationPresenter classificationPresenter;
    /**
     * The tab last selected, kept so that coming back to the screen reopens it; null lets the
     * presenter choose by the current game day.
     */
    private Integer currentTab;

    /**
     * The presenter shows or hides these tab buttons through the show and hide methods below and
     * colours them through selectTab.
     */
    private Button buttonTabLeague;
    private Button buttonTabEast;
    private Button buttonTabWest;
    private Button buttonTabPlayoffs;
    private RecyclerView recyclerView;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ClassificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buttonTabLeague = (Button) findViewById(R.id.buttonTabLeague);
        buttonTabEast = (Button) findViewById(R.id.buttonTabEast);
        buttonTabWest = (Button) findViewById(R.id.buttonTabWest);
        buttonTabPlayoffs = (Button) findViewById(R.id.buttonTabPlayoffs);
        // One listener, this activity, serves all four tabs, and onClick tells them apart by view
        // id.
        buttonTabLeague.setOnClickListener(this);
        buttonTabEast.setOnClickListener(this);
        buttonTabWest.setOnClickListener(this);
        buttonTabPlayoffs.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_classification;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_classification;
    }

    @Override
    public void loadPage() {
        // The activity is passed both as the context and as the view the presenter calls back.
        // Passing currentTab from the last selectTab reopens that tab when the user returns to the
        // screen.
        classificationPresenter = new ClassificationPresenter(this, this);
        classificationPresenter.initialize(currentTab);
    }

    /**
     * Played days may end the season, so the presenter chooses the tabs again.
     */
    @Override
    protected void reloadPage() {
        // Cleared before calling super, so any load it starts passes no remembered tab to the
        // presenter.
        currentTab = null;
        super.reloadPage();
    }

    @Override
    public void onClick(View view) {
        // Each tab hands its constant to initialize, which loads that tab's data again. A view id
        // that matches none of them does nothing.
        int id = view.getId();
        if (id == R.id.buttonTabLeague) {
            classificationPresenter.initialize(ClassificationPresenter.TAB_LEAGUE);
        } else if (id == R.id.buttonTabEast) {
            classificationPresenter.initialize(ClassificationPresenter.TAB_CONFERENCE_EAST);
        } else if (id == R.id.buttonTabWest) {
            classificationPresenter.initialize(ClassificationPresenter.TAB_CONFERENCE_WEST);
        } else if (id == R.id.buttonTabPlayoffs) {
            classificationPresenter.initialize(ClassificationPresenter.TAB_PLAYOFFS);
        }
    }

    /**
     * The presenter calls these four setters once it has settled on a tab, and each one goes
     * through selectTab.
     */
    @Override
    public void setLeagueTabSelected() {
        selectTab(ClassificationPresenter.TAB_LEAGUE);
    }

    @Override
    public void setPlayoffsTabSelected() {
        selectTab(ClassificationPresenter.TAB_PLAYOFFS);
    }

    @Override
    public void setEastTabSelected() {
        selectTab(ClassificationPresenter.TAB_CONFERENCE_EAST);
    }

    @Override
    public void setWestTabSelected() {
        selectTab(ClassificationPresenter.TAB_CONFERENCE_WEST);
    }

    private void selectTab(int tab) {
        // Stored here rather than in onClick, so a tab the presenter chose by itself, for example
        // for a null tab, is remembered too.
        currentTab = tab;
        // With distinct tab constants, exactly one button gets the selected colours. For
        // TAB_CONFERENCE_EAST, only buttonTabEast is passed true.
        updateTabButton(buttonTabLeague, tab == ClassificationPresenter.TAB_LEAGUE);
        updateTabButton(buttonTabEast, tab == ClassificationPresenter.TAB_CONFERENCE_EAST);
        updateTabButton(buttonTabWest, tab == ClassificationPresenter.TAB_CONFERENCE_WEST);
        updateTabButton(buttonTabPlayoffs, tab == ClassificationPresenter.TAB_PLAYOFFS);
    }

    /**
     * Same look as the team screen's tabs: the selected one white with primary text.
     */
    private void updateTabButton(Button button, boolean selected) {
        button.setBackgroundColor(ContextCompat.getColor(this, selected ? R.color.base_white : R.color.app_accent));
        button.setTextColor(ContextCompat.getColor(this, selected ? R.color.app_primary_text : R.color.app_title_text));
    }

    /**
     * League and playoff lists share the same adapter setup. What a tap does depends on the item's
     * type, not on the tab.
     */
    @Override
    public void showClassificationLeague(List<Classification> classificationList, boolean allowTiedResults) {
        showClassification(classificationList, allowTiedResults);
    }

    @Override
    public void showClassificationPlayoffs(List<Classification> classificationList, boolean allowTiedResults) {
        showClassification(classificationList, allowTiedResults);
    }

    private void showClassification(List<Classification> classificationList, boolean allowTiedResults) {
        // A new adapter replaces the previous one each time a list arrives, and allowTiedResults
        // goes straight to it.
        final ClassificationAdapter classificationAdapter = new ClassificationAdapter(this, classificationList, allowTiedResults);
        classificationAdapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items that are neither a Team nor a Playoff are ignored on tap.
                Object item = classificationAdapter.getItem(position);
                if (item instanceof Team) {
                    // TeamActivity.open takes only a context, so the team id is handed over
                    // through NavigationTeamId before the screen is started.
                    new NavigationTeamId(ClassificationActivity.this).set(((Team) item).getId());
                    TeamActivity.open(ClassificationActivity.this);
                } else if (item instanceof Playoff) {
                    // The games are looked up by the ids of the two teams.
                    Playoff playoff = (Playoff) item;
                    // The ids are passed as strings. The games return asynchronously through
                    // showPlayoffsRoundResults.
                    classificationPresenter.showPlayoffsRoundResult(String.valueOf(playoff.getTeamLocalId()), String.valueOf(playoff.getTeamVisitorId()));
                }
            }

            // Long presses have no action on this screen.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(classificationAdapter);
    }

    @Override
    public void showPlayoffsRoundResults(List<Match> matchList) {
        // A new dialog is created for each request and filled with the games of one series.
        new PlayoffMatchesAlertDialog(this).load(matchList);
    }

    @Override
    public void showPlayoffsTab() {
        buttonTabPlayoffs.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayoffsTab() {
        // GONE makes the hidden tab take no space in the layout, unlike INVISIBLE.
        buttonTabPlayoffs.setVisibility(View.GONE);
    }

    @Override
    public void showEastTab() {
        buttonTabEast.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEastTab() {
        buttonTabEast.setVisibility(View.GONE);
    }

    @Override
    public void showWestTab() {
        buttonTabWest.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWestTab() {
        buttonTabWest.setVisibility(View.GONE);
    }
}
