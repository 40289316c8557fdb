/*
 * Shows a dialog that only displays a list of draft rounds under a fixed title, with a close
 * button. Each load call inflates a fresh title-and-list layout, hands its RecyclerView to the
 * TradeRecyclerView created in the constructor, and fills it with the rounds. The single builder
 * is reused, so every load call sets the view and button on it again before showing a new dialog.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.DraftRound;
import com.welrimex.btmanager.gameDomain.model.base.BaseModel;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.recyclerView.TradeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a team's draft picks: the round and the team whose pick it is.
 */
public class DraftRoundsAlertDialog {

    private final BlankAppBarActivity activity;
    /**
     * Shared by every load call; setView replaces the content from the previous call.
     */
    private final AlertDialog.Builder builder;
    private final TradeRecyclerView tradeRecyclerView;

    public DraftRoundsAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        // Created once; on each load it is pointed at the RecyclerView of the newly inflated
        // layout.
        this.tradeRecyclerView = new TradeRecyclerView(activity);
    }

    public void load(List<DraftRound> draftRoundList) {
        // Inflated with no root because the dialog window becomes its parent.
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(activity.getString(R.string.team_draft_picks));

        // This must come before the load call, which sets the adapter on the stored RecyclerView.
        // The list is copied into an ArrayList of BaseModel because a List of DraftRound is not a
        // List of BaseModel.
        tradeRecyclerView.setRecyclerView((RecyclerView) view.findViewById(R.id.recyclerViewList));
        // The picks are only shown, so the rows get no listener.
        tradeRecyclerView.load(new ArrayList<BaseModel>(draftRoundList), null, R.color.app_background_item);

        builder.setView(view);
        // The close button only cancels the dialog; nothing else happens.
        builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        // The returned dialog is not kept, so this class cannot close it later.
        DialogUtils.showAlertDialog(builder);
    }
}
