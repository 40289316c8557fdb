/*
 * Shows a dialog listing players in a scrolling list under a title that names the position being
 * filled. load builds the view, fills the list through loadPlayers and shows the dialog, keeping
 * it in a field. A tap on a row is passed to the caller's listener and then closes that stored
 * dialog, so one tap picks one player. A long press does nothing.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.view.infrastructure.view.adapter.PlayerAdapter;
import com.welrimex.btmanager.view.infrastructure.view.adapter.listener.OnAdapterListener;

import java.util.List;

public class LineupPlayersAlertDialog {
    /**
     * Assigned only when load shows the dialog; the item click handler closes it through this
     * field.
     */
    private AlertDialog dialog;

    private final Activity activity;

    private final AlertDialog.Builder builder;
    private PlayerAdapter playerAdapter;
    private RecyclerView playerRecyclerView;

    public LineupPlayersAlertDialog(final Activity activity){
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
    }

    public void load(final List<Player> leaguePlayers, final String namePosition, final OnAdapterListener onAdapterListener){
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_list_with_title, null);

        final TextView textView = (TextView) view.findViewById(R.id.textViewTitle);
        // The position name is appended right after the localized prompt with no separator, so any
        // spacing has to come from the string resource.
        textView.setText(activity.getString(R.string.select_lineup_player)+namePosition);

        loadPlayers(view, leaguePlayers, onAdapterListener);

        builder.setView(view);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        // Stored after the adapter is wired; taps can only come once the dialog is showing, by
        // which time this field is set.
        dialog = DialogUtils.showAlertDialogWithoutAnimation(builder);
    }

    /**
     * Sets up a vertical list backed by a PlayerAdapter over the given players, wrapping the
     * caller's listener.
     */
    private void loadPlayers(final View dialogView, final List<Player> playerList, final OnAdapterListener onAdapterListener){
        this.playerRecyclerView = (RecyclerView) dialogView.findViewById(R.id.recyclerViewList);
        this.playerRecyclerView.setHasFixedSize(true);
        this.playerRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        this.playerAdapter = new PlayerAdapter(activity, playerList, R.color.app_background_item);
        this.playerAdapter.setOnAdapterListener(new OnAdapterListener() {
                @Override
                public void onItemClick(final View view, final int position) {
                    // The caller gets the tapped row index in playerList before the dialog closes,
                    // so it can look the player up in its own list.
                    onAdapterListener.onItemClick(view, position);

                    dialog.cancel();
                }

                @Override
                public void onItemLongClick(final View view, final int position) {
                }
            }
        );

        this.playerRecyclerView.setAdapter(playerAdapter);
    }
}
