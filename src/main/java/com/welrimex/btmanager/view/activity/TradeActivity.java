/*
 * Builds a trade between two teams and lets the user accept the offer found. loadPage checks the
 * game day. On a trade day it shows the trade panel and creates a TradePresenter, which redraws
 * the screen through showTrade and reports problems through showAlert. The four buttons call the
 * presenter. Select team and Add first open a list dialog whose choice goes back to it, while Find
 * trades and Accept call it directly. Taps on team A's items remove them through the presenter.
 */
package com.welrimex.btmanager.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.market.TradeActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.model.Trade;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.DialogUtils;
import com.welrimex.btmanager.view.infrastructure.view.dialog.SelectPlayerOrDraftRoundForTradeAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.TradeRecyclerView;
import com.welrimex.btmanager.view.presenter.TradePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Trade screen: the user picks team A, adds up to three of its players or draft rounds, and asks
 * for an offer from team B, which he may accept. Trading is offered only on trade days.
 */
public class TradeActivity extends BlankDrawerActivity implements TradePresenter.TradeView {

    /**
     * Assigned only by loadPage on a valid trade day; every button handler and list listener calls
     * it.
     */
    private TradePresenter tradePresenter;
    private TextView textViewNoTradeDay;
    private View linearLayoutTrade;
    private Button buttonSelectTeam;
    private TextView textViewTeamA;
    private TextView textViewTeamB;
    /**
     * Team A's list takes a tap listener to remove items, while team B's is loaded with a null
     * listener and stays read-only.
     */
    private TradeRecyclerView tradeRecyclerViewA;
    private TradeRecyclerView tradeRecyclerViewB;

    public static void open(Context context) {
        context.startActivity(new Intent(context, TradeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textViewNoTradeDay = (TextView) findViewById(R.id.textViewNoTradeDay);
        linearLayoutTrade = findViewById(R.id.linearLayoutTrade);
        textViewTeamA = (TextView) findViewById(R.id.textViewTeamA);
        textViewTeamB = (TextView) findViewById(R.id.textViewTeamB);
        // Each wrapper gets its RecyclerView through setRecyclerView before showTrade calls load
        // on it.
        tradeRecyclerViewA = new TradeRecyclerView(this);
        tradeRecyclerViewA.setRecyclerView((RecyclerView) findViewById(R.id.recyclerViewTradeA));
        tradeRecyclerViewB = new TradeRecyclerView(this);
        tradeRecyclerViewB.setRecyclerView((RecyclerView) findViewById(R.id.recyclerViewTradeB));

        buttonSelectTeam = (Button) findViewById(R.id.buttonSelectTeam);
        buttonSelectTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTeamsDialog();
            }
        });
        findViewById(R.id.buttonAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersAndDraftRoundsDialog();
            }
        });
        findViewById(R.id.buttonFindTrades).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tradePresenter.findTrades();
            }
        });
        findViewById(R.id.buttonAcceptTrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tradePresenter.acceptTrade();
            }
        });
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_trade;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_trades;
    }

    /**
     * Every resume starts a new trade, as rosters may have changed (a played day, another screen).
     * Outside trade days only the closed message is shown.
     */
    @Override
    public void loadPage() {
        // Checked again on every loadPage, so the panel closes or opens as the game day changes.
        boolean validTradeDay = new TradeActionAdapter(this).isValidTradeDay();
        textViewNoTradeDay.setVisibility(validTradeDay ? View.GONE : View.VISIBLE);
        linearLayoutTrade.setVisibility(validTradeDay ? View.VISIBLE : View.GONE);
        if (validTradeDay) {
            tradePresenter = new TradePresenter(this, this);
            tradePresenter.initialize();
        }
    }

    @Override
    public void showAlert(int message) {
        // The message is a string resource id; it goes through the error dialog, which also closes
        // any open playing dialog.
        loadErrorAlertDialog(getString(message));
    }

    /**
     * Team A's side can be tapped to remove an item. Team B's side is the offer that acceptTrade
     * takes, the first one found; it is shown only when an offer was found.
     */
    @Override
    public void showTrade(Trade trade) {
        Team teamA = trade.getTeamA();
        // Before a team is chosen teamA is null: the button keeps the select-team prompt and the
        // offer title stays empty.
        buttonSelectTeam.setText(teamA == null ? getString(R.string.select_team) : teamA.getName());
        textViewTeamA.setText(teamA == null ? "" : getString(R.string.trade_offer_a, teamA.getName()));

        // Kept final so that a tapped position maps to the item in this same list when it is
        // removed.
        final List<BaseModel> offerA = trade.getTradeOfferA().getAllTradeOffer();
        tradeRecyclerViewA.load(offerA, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                tradePresenter.removePlayerOrDraftRound(offerA.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }, R.color.app_background_item);

        // Starts empty, so team B's list is cleared whenever there is no offer to show.
        List<BaseModel> offerB = new ArrayList<>();
        // A team B with an empty offer list, e.g. after a search that found nothing, also counts
        // as no offer.
        if (trade.getTeamB() != null && !trade.getTradeOfferList().isEmpty()) {
            textViewTeamB.setText(getString(R.string.trade_offer_b, trade.getTeamB().getName()));
            offerB = trade.getTradeOfferList().get(0).getAllTradeOffer();
        } else {
            textViewTeamB.setText("");
        }
        tradeRecyclerViewB.load(offerB, null, R.color.app_background_item);
    }

    private void showTeamsDialog() {
        // teamNames keeps teamList's order, so the dialog's which index picks the same team from
        // teamList.
        final List<Team> teamList = tradePresenter.getTeams();
        String[] teamNames = new String[teamList.size()];
        for (int i = 0; i < teamList.size(); i++) {
            teamNames[i] = teamList.get(i).getName();
        }
        AlertDialog.Builder builder = DialogUtils.initAlertDialogBuilder(this);
        builder.setTitle(R.string.select_team);
        builder.setItems(teamNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tradePresenter.selectTeam(teamList.get(which));
            }
        });
        // Cancel only closes the dialog, and the trade stays as it was.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    /**
     * The presenter shows its own alert and returns an empty list when nothing may be added.
     */
    private void showPlayersAndDraftRoundsDialog() {
        final List<BaseModel> list = tradePresenter.getPlayersAndDraftRoundsOfTeamA();
        // An empty list means the presenter has already shown its alert, so no dialog opens.
        if (list.isEmpty()) {
            return;
        }
        // A new dialog on each press, loaded with the list just fetched, so an index always refers
        // to that list.
        new SelectPlayerOrDraftRoundForTradeAlertDialog(this).load(list, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                tradePresenter.selectPlayerOrDraftRound(list.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }
}
