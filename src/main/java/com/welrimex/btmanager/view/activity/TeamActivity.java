/*
 * Shows one team in two tabs, lineup and statistics, and hands every user action to a
 * TeamPresenter that answers through the TeamView methods. loadPage builds a new presenter and
 * passes it the remembered tab. The presenter then calls back to select a tab, show or hide the
 * lineup buttons, fill the squads or the statistics list, or open a dialog. currentTab is written
 * only by the two tab callbacks and read when the presenter is initialized again, so a resume or a
 * lineup removal reopens the same tab. Click handlers and row listeners call whichever presenter
 * loadPage last assigned.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.infrastructure.StringsManager;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Squad;
import com.welrimex.btmanager.gameDomain.model.StatisticResults;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.MatchResultAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.LineupPlayersAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;
import com.welrimex.btmanager.view.presenter.TeamPresenter;

import java.util.List;

/**
 * Team screen of the team NavigationTeamId holds: the lineup tab with its squads (starters,
 * substitutes, rest) and, for the user's team, the lineup buttons; the statistics tab with the
 * players' statistics and the team total. TeamPresenter drives it.
 */
public class TeamActivity extends BlankDrawerActivity implements TeamPresenter.TeamView, View.OnClickListener {

    /**
     * Null until the first loadPage, and replaced on each one; onClick, the squad rows and the
     * dialog listeners all go through the current instance.
     */
    private TeamPresenter teamPresenter;
    /**
     * The tab last shown, kept so that a resume reopens it.
     */
    private Integer currentTab;
    /**
     * Turns a player's match position into the short name shown at the left of each lineup row.
     */
    private StringsManager stringsManager;
    /**
     * Both dialogs are built once here and reused: each show goes through their load method with
     * new data.
     */
    private LineupPlayersAlertDialog lineupPlayersAlertDialog;
    private PlayerAlertDialog playerAlertDialog;

    private Button buttonTabLineup;
    private Button buttonTabStatistics;
    /**
     * Row of lineup buttons that the presenter shows or hides through showSubTabButtons and
     * hideSubTabButtons.
     */
    private View linearLayoutSubTabButtons;
    /**
     * The two tab panes: after either tab callback exactly one of scrollViewLineup and
     * linearLayoutStatistics is visible.
     */
    private View scrollViewLineup;
    private LinearLayout linearLayoutSquads;
    private View linearLayoutStatistics;
    private RecyclerView recyclerViewStatistics;

    public static void open(Context context) {
        context.startActivity(new Intent(context, TeamActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up after super.onCreate.
        super.onCreate(savedInstanceState);

        stringsManager = new StringsManager(this);
        lineupPlayersAlertDialog = new LineupPlayersAlertDialog(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        buttonTabLineup = (Button) findViewById(R.id.buttonTabLineup);
        buttonTabStatistics = (Button) findViewById(R.id.buttonTabStatistics);
        linearLayoutSubTabButtons = findViewById(R.id.linearLayoutSubTabButtons);
        scrollViewLineup = findViewById(R.id.scrollViewLineup);
        linearLayoutSquads = (LinearLayout) findViewById(R.id.linearLayoutSquads);
        linearLayoutStatistics = findViewById(R.id.linearLayoutStatistics);
        recyclerViewStatistics = (RecyclerView) findViewById(R.id.recyclerViewStatistics);
        // The layout manager is set once here because showStatistics only swaps adapters, and a
        // RecyclerView without one lays out no rows.
        recyclerViewStatistics.setLayoutManager(new LinearLayoutManager(this));

        // The activity is the single listener for all six buttons, and onClick tells them apart by
        // view id.
        buttonTabLineup.setOnClickListener(this);
        buttonTabStatistics.setOnClickListener(this);
        findViewById(R.id.buttonAutoLineup).setOnClickListener(this);
        findViewById(R.id.buttonRemoveLineup).setOnClickListener(this);
        findViewById(R.id.buttonTactic).setOnClickListener(this);
        findViewById(R.id.buttonDraftRounds).setOnClickListener(this);
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_team;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_team;
    }

    /**
     * A new presenter on every resume reads the team NavigationTeamId holds now.
     */
    @Override
    public void loadPage() {
        teamPresenter = new TeamPresenter(this, this);
        // On the first load currentTab is still null, and it is passed to the presenter unchanged.
        teamPresenter.initialize(currentTab);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The tab buttons do not switch panes themselves: they run initialize, as loadPage does,
        // with a fixed tab, and the switch comes back through the tab callbacks.
        if (id == R.id.buttonTabLineup) {
            teamPresenter.initialize(TeamPresenter.TAB_LINEUP);
        } else if (id == R.id.buttonTabStatistics) {
            teamPresenter.initialize(TeamPresenter.TAB_STATISTICS);
        } else if (id == R.id.buttonAutoLineup) {
            teamPresenter.setAutoLineup();
        } else if (id == R.id.buttonRemoveLineup) {
            teamPresenter.removeLineup();
        } else if (id == R.id.buttonTactic) {
            teamPresenter.openTacticDialog();
        } else if (id == R.id.buttonDraftRounds) {
            teamPresenter.loadDraftRounds();
        }
    }

    @Override
    public void setLineupTabSelected() {
        // Recording the tab here is what lets a later loadPage, or the Remove action of the player
        // dialog, reopen it.
        currentTab = TeamPresenter.TAB_LINEUP;
        updateTabButton(buttonTabLineup, true);
        updateTabButton(buttonTabStatistics, false);
        scrollViewLineup.setVisibility(View.VISIBLE);
        linearLayoutStatistics.setVisibility(View.GONE);
    }

    @Override
    public void setStatisticsTabSelected() {
        currentTab = TeamPresenter.TAB_STATISTICS;
        updateTabButton(buttonTabLineup, false);
        updateTabButton(buttonTabStatistics, true);
        scrollViewLineup.setVisibility(View.GONE);
        linearLayoutStatistics.setVisibility(View.VISIBLE);
    }

    /**
     * Same look as the player dialog's tab buttons: the selected one white with primary text.
     */
    private void updateTabButton(Button button, boolean selected) {
        // Selected: white background with primary text; unselected: accent background with title
        // text.
        button.setBackgroundColor(ContextCompat.getColor(this, selected ? R.color.base_white : R.color.app_accent));
        button.setTextColor(ContextCompat.getColor(this, selected ? R.color.app_primary_text : R.color.app_title_text));
    }

    @Override
    public void hideSubTabButtons() {
        linearLayoutSubTabButtons.setVisibility(View.GONE);
    }

    @Override
    public void showSubTabButtons() {
        linearLayoutSubTabButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLineup(List<Squad> squadList) {
        // The container is cleared first, so that a reload replaces the squads and does not append
        // a second copy below the first.
        linearLayoutSquads.removeAllViews();
        // Squads are identified only by their index: rows of the squad whose index equals
        // TeamPresenter.REST_PLAYERS are built without a lineup slot, and all other squads' rows
        // with one.
        for (int i = 0; i < squadList.size(); i++) {
            // Inflated against the container without attaching, so it gets the container's layout
            // params and is added once by addView.
            TextView textViewSquadName = (TextView) getLayoutInflater().inflate(R.layout.item_squad_title, linearLayoutSquads, false);
            textViewSquadName.setText(squadList.get(i).getName());
            linearLayoutSquads.addView(textViewSquadName);
            for (Player player : squadList.get(i).getPlayers()) {
                linearLayoutSquads.addView(getSquadItem(player, i != TeamPresenter.REST_PLAYERS));
            }
        }
    }

    /**
     * A lineup row carries its slot (tactic position) and the slot's position; an empty slot has a
     * placeholder player without id. Rest rows carry no slot, so a long click on them does
     * nothing.
     */
    private View getSquadItem(final Player player, boolean lineupSlot) {
        View view = getLayoutInflater().inflate(R.layout.item_squad_player, linearLayoutSquads, false);
        TextView textViewPosition = (TextView) view.findViewById(R.id.textViewPosition);
        TextView textViewPlayerName = (TextView) view.findViewById(R.id.textViewPlayerName);
        TextView textViewPositions = (TextView) view.findViewById(R.id.textViewPositions);
        TextView textViewAverage = (TextView) view.findViewById(R.id.textViewAverage);
        TextView textViewEnergy = (TextView) view.findViewById(R.id.textViewEnergy);

        // A null id marks an empty lineup slot, and that null goes on to both presenter calls.
        final String playerId = player.getId() == null ? null : String.valueOf(player.getId());
        // A rest row passes a null tactic position to the presenter, while a lineup row passes its
        // slot as text.
        final String tacticPosition = lineupSlot ? String.valueOf(player.getAuxSimulation().getLineupTacticPosition()) : null;
        final String positionName = lineupSlot ? stringsManager.getPositionShort(player.getAuxSimulation().getMatchPosition()) : "";

        textViewPosition.setText(positionName);
        // An empty slot sets only its label, and the positions, average and energy views keep
        // their inflated content.
        if (playerId == null) {
            textViewPlayerName.setText(getString(R.string.team_empty_slot));
        } else {
            textViewPlayerName.setText(player.getShortName());
            textViewPositions.setText(PlayerAdapter.getPositions(stringsManager, player));
            textViewAverage.setText(BlankUtils.getMaxSkill(player, player.getSkillsAverage()));
            textViewEnergy.setText(String.valueOf(player.getEnergy()));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teamPresenter.onSquadItemClick(playerId, tacticPosition, positionName);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                teamPresenter.onSquadItemLongClick(playerId, tacticPosition);
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return true;
            }
        });
        return view;
    }

    /**
     * Same rows as a box score, with the team total last.
     */
    @Override
    public void showStatistics(List<StatisticResults> statisticResults) {
        // A new adapter on each call, built on the list the presenter passes.
        recyclerViewStatistics.setAdapter(new MatchResultAdapter(this, statisticResults));
    }

    @Override
    public void showPlayersDialog(final List<Player> players, final int tacticPosition, String positionName) {
        // The title suffix is the position name in parentheses, so a name X gives " (X)". The
        // final players list is captured, so the clicked index picks a player from the same list
        // the dialog shows.
        lineupPlayersAlertDialog.load(players, " (" + positionName + ")", new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                teamPresenter.setPlayerInPosition(players.get(position).getId(), tacticPosition);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * TeamPresenter passes false only for a player in the user's lineup, the one player that can
     * be removed from it, so only his dialog gets the Remove button.
     */
    @Override
    public void showPlayerDialog(final Player player, boolean notInUserLineup) {
        playerAlertDialog.load(player, notInUserLineup ? null : new OnDialogListener() {
            @Override
            public void onClick(View view) {
                teamPresenter.removePlayerFromLineup(player);
                // removePlayerFromLineup does not reload, so the squads are reloaded here.
                teamPresenter.initialize(currentTab);
            }
        });
    }
}
