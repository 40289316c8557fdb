/*
 * Lists the user's players whose contracts are up for renewal and lets the user make each of them
 * an offer. loadPage rebuilds the list from getPlayersToRenew every time it runs. The offer
 * dialog's confirm callback calls loadPage again, so after an offer the screen shows whatever
 * getPlayersToRenew returns next. Both click handlers index the same list the adapter was built
 * from and cast items back to Player, which holds because the list is filled only with players.
 */
package com.welrimex.btmanager.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.player.GetPlayersOfTeamActionAdapter;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankDrawerActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerOrDraftRoundAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.dialog.OfferAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.PlayerAlertDialog;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Renewals screen (the drawer shows it on the RENEWALS day): the user's players whose contract
 * ends. Tapping one makes him a renewal offer; a long tap opens his card. Those not renewed leave
 * when the day is played.
 */
public class RenewalsActivity extends BlankDrawerActivity {

    /**
     * Supplies only the renewal list here, not the whole roster.
     */
    private GetPlayersOfTeamActionAdapter getPlayersOfTeamActionAdapter;
    /**
     * The same offer dialog type the free agency screen uses; here it makes renewal offers.
     */
    private OfferAlertDialog offerAlertDialog;
    private PlayerAlertDialog playerAlertDialog;

    private RecyclerView recyclerView;

    public static void open(Context context) {
        context.startActivity(new Intent(context, RenewalsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPlayersOfTeamActionAdapter = new GetPlayersOfTeamActionAdapter(this);
        offerAlertDialog = new OfferAlertDialog(this);
        playerAlertDialog = new PlayerAlertDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int contentViewActivity() {
        return R.layout.activity_renewals;
    }

    @Override
    public int navigationItem() {
        return R.id.nav_renewals;
    }

    @Override
    public void loadPage() {
        // The list is copied into BaseModel form for the shared adapter, and the handlers cast
        // back to Player.
        final List<BaseModel> players = new ArrayList<BaseModel>(getPlayersOfTeamActionAdapter.getPlayersToRenew());
        PlayerOrDraftRoundAdapter adapter = new PlayerOrDraftRoundAdapter(this, players, R.color.app_background_item);
        adapter.setOnAdapterListener(new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The reload runs only when the offer is confirmed; closing the dialog otherwise
                // leaves the list unchanged.
                offerAlertDialog.load((Player) players.get(position), new OnDialogListener() {
                    @Override
                    public void onClick(View view) {
                        loadPage();
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long tap only shows the card, with no listener, so the list is not reloaded.
                playerAlertDialog.load((Player) players.get(position), null);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
