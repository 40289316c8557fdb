/*
 * Shows a dialog that renames either a team or a player, with the current name filled in. load
 * inflates the layout, chooses the target (the team wins when both are given) and wires the accept
 * button to editName. editName checks the length, updates the model and saves it through the
 * matching repository. The caller's listener runs only when editName reports success.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.repository.RepositoryPlayerImpl;
import com.welrimex.btmanager.datasource.repository.RepositoryTeamImpl;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.player.impl.InitPlayerServiceImpl;
import com.welrimex.btmanager.gameDomain.repository.RepositoryPlayer;
import com.welrimex.btmanager.gameDomain.repository.RepositoryTeam;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class EditNameAlertDialog {

    private final Activity activity;
    /**
     * One builder per instance, configured again by each load call with a new view and new
     * buttons.
     */
    private final AlertDialog.Builder builder;

    private final RepositoryTeam repositoryTeam;
    private final RepositoryPlayer repositoryPlayer;

    /**
     * Replaced on every load and read by editName when the accept button is pressed.
     */
    private EditText editTextName;

    public EditNameAlertDialog(Activity activity) {
        this.activity = activity;
        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.repositoryTeam = new RepositoryTeamImpl(activity);
        this.repositoryPlayer = new RepositoryPlayerImpl(activity);
    }

    public void load(final Team team, final Player player, final OnDialogListener onDialogListener) {
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_name, null);
        editTextName = (EditText) view.findViewById(R.id.editTextName);

        // A team takes precedence over a player; if both are null, load returns without building
        // or showing a dialog.
        if (team != null) {
            editTextName.setText(team.getName());
        } else if (player != null) {
            editTextName.setText(player.getName());
        } else {
            return;
        }

        this.builder.setView(view);
        this.builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When editName rejects the name, nothing is saved and the listener is not
                // notified.
                boolean isOk = editName(team, player);
                if (isOk) {
                    onDialogListener.onClick(view);
                    dialogInterface.cancel();
                }
            }
        });
        this.builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(this.builder);
    }

    private boolean editName(Team team, Player player) {
        // Fewer than three characters is rejected: "Al" fails and "Ana" passes. Spaces count,
        // since the text is not trimmed.
        if (editTextName.getText().toString().length() < 3) {
            return false;
        } else if (team != null) {
            team.setName(editTextName.getText().toString());
            repositoryTeam.save(team);
        } else if (player != null) {
            String name = editTextName.getText().toString();
            player.setName(name);
            // The short name is recalculated from the new name before saving, so the stored short
            // name matches the stored full name.
            InitPlayerServiceImpl.calculateShortName(player);
            repositoryPlayer.save(player);
        }
        // Also true if both targets are null, but load has already returned in that case.
        return true;
    }
}
