/*
 * Shows a dialog for starting a new game with an editable name and a choice of game mode. load
 * fills the name field with the current date and time to the minute, shows the self-generated
 * players option only when the data source is both basket and pro, and on Accept hands the view to
 * the caller's listener. The listener can then pass that view to getGameMode to turn the checked
 * radio button into one of the Game mode constants.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.crud.ServiceLocatorDataSourceImpl;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.repository.ServiceLocatorDataSource;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewGameAlertDialog {

    private final Activity activity;

    private final AlertDialog.Builder builder;
    private final ServiceLocatorDataSource serviceLocatorDataSource;

    public NewGameAlertDialog(final Activity activity){
        this.activity = activity;

        this.builder = DialogUtils.initAlertDialogBuilder(activity);
        this.serviceLocatorDataSource = new ServiceLocatorDataSourceImpl();
    }

    public void load(final OnDialogListener onDialogListener){
        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_new_game, null);

        // The pattern yields 19 characters; keeping the first 16 drops the colon and seconds and
        // leaves the name at day, month, year, hours and minutes.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String defaultGameName = sdf.format(new Date());

        final EditText editText = (EditText) view.findViewById(R.id.editTextGameName);
        editText.setText(defaultGameName.substring(0, 16));


        RadioButton radioButtonSelfGeneratedPlayers = (RadioButton) view.findViewById(R.id.radioButtonSelfGeneratePlayers);
        // The option needs both isBasket and isPro to be true; with either false the button is
        // hidden.
        radioButtonSelfGeneratedPlayers.setVisibility(serviceLocatorDataSource.isBasket() && serviceLocatorDataSource.isPro() ? View.VISIBLE : View.GONE);

        builder.setView(view);

        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Unlike the filter dialog, the listener runs before cancel, so it reads the view
                // while the dialog is still open.
                onDialogListener.onClick(view);
                dialogInterface.cancel();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        DialogUtils.showAlertDialog(builder);
    }

    public String getGameMode(final View view){
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupMode);
        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // Fantasy, career and self-generated map to their constants; any other checked id, or none
        // at all, gives the basic mode.
        return radioButtonId == R.id.radioButtonFantasy ? Game.GAME_MODE_FANTASY :
                radioButtonId == R.id.radioButtonCareer ? Game.GAME_MODE_CAREER :
                radioButtonId == R.id.radioButtonSelfGeneratePlayers ? Game.GAME_MODE_SELF_GENERATED_PLAYERS :
                Game.GAME_MODE_BASIC;
    }
}
