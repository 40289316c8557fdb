/*
 * Shows a dialog listing players and draft rounds for a trade. Tapping an item closes the dialog,
 * then passes the view and position to the caller's listener; long clicks are passed on without
 * closing. The list is drawn by a TradeRecyclerView created once and pointed at the RecyclerView
 * of each newly inflated layout. The dialog field is set when the dialog is shown and is read by
 * the item click handler.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.TradeRecyclerView;

import java.util.List;

public class SelectPlayerOrDraftRoundForTradeAlertDialog {

    private final BlankAppBarActivity activity;
    private final AlertDialog.Builder builder;

    private final TradeRecyclerView tradeRecyclerView;

    /**
     * Assigned from the show call at the end of load, so it holds the dialog from the most recent
     * load.
     */
    private AlertDialog dialog;

    public SelectPlayerOrDraftRoundForTradeAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.tradeRecyclerView = new TradeRecyclerView(activity);
    }

    public void load(final List<BaseModel> playerAndDraftRoundsList,
                     final OnAdapterListener onAdapterListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_trade, null);

        // The same TradeRecyclerView is attached to the new layout's list on every load.
        tradeRecyclerView.setRecyclerView((RecyclerView) view.findViewById(R.id.recyclerViewList));
        tradeRecyclerView.load(playerAndDraftRoundsList, new OnAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Closes the dialog first, then the caller's listener gets the same view and
                // position.
                dialog.cancel();
                onAdapterListener.onItemClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Long clicks are forwarded while the dialog stays open.
                onAdapterListener.onItemLongClick(view, position);
            }
        }, R.color.app_background_item);

        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // The shown dialog is stored so the item click handler can cancel it.
        dialog = DialogUtils.showAlertDialog(builder);
    }
}
