/*
 * Shows a confirmation dialog that plays from the current game day up to a chosen target day. load
 * computes the number of days as the target minus the current day number. It reuses
 * PlayAlertDialog.existErrors and loadWarningTextViews for the same blocking checks and warning
 * texts. On accept it passes that count to PlayActionAdapter.playDays together with the activity's
 * playing dialog.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.ValidateDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.IsValidUserTeamLineupActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;

public class PlayUntilDayAlertDialog {

    private final BlankAppBarActivity activity;
    private final AlertDialog.Builder builder;
    private final AllRepositories allRepositories;
    private final PlayActionAdapter playActionAdapter;
    private final IsValidUserTeamLineupActionAdapter isValidUserTeamLineupActionAdapter;
    private final ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter;
    private final GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter;

    public PlayUntilDayAlertDialog(final BlankAppBarActivity activity) {
        this.activity = activity;
        builder = DialogUtils.initAlertDialogBuilder(activity);
        allRepositories = new AllRepositoriesImpl(activity);
        playActionAdapter = new PlayActionAdapter(activity);
        isValidUserTeamLineupActionAdapter = new IsValidUserTeamLineupActionAdapter(activity);
        validateDraftRoundsActionAdapter = new ValidateDraftRoundsActionAdapter(activity);
        getMinNumOfPlayersActionAdapter = new GetMinNumOfPlayersActionAdapter(activity);
    }

    public void load(final int day) {
        final GameDay gameDay = allRepositories.getRepositoryGameDay().getCurrent();

        // Example: a target of day 40 with the current day at 35 gives 5 days to play; a target of
        // 35 or earlier gives 0 or less.
        final int numOfDaysToPlay = day - gameDay.getDay();

        // Errors are checked before the day count is tested, so a blocking warning can still open
        // even when the target day is not ahead of the current one.
        final boolean existErrors = PlayAlertDialog.existErrors(activity, allRepositories, validateDraftRoundsActionAdapter, isValidUserTeamLineupActionAdapter, getMinNumOfPlayersActionAdapter, gameDay);

        // When there are no errors but the target is not ahead of the current day, nothing is
        // shown and no days are played.
        if(!existErrors && numOfDaysToPlay > 0) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_play_until_day, null);

            final TextView textViewPlayUntilDay = (TextView)view.findViewById(R.id.textViewPlayUntilDay);
            // The target day itself, not the computed count, is formatted into the play_until_day
            // string.
            textViewPlayUntilDay.setText(String.format(activity.getString(R.string.play_until_day), String.valueOf(day)));

            PlayAlertDialog.loadWarningTextViews(activity, validateDraftRoundsActionAdapter, gameDay, view);

            builder.setView(view);
            builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // As in PlayAlertDialog, this dialog is closed and the playing dialog is
                    // opened and handed to playDays; it is closed on success or replaced by an
                    // error dialog on failure. numOfDaysToPlay was fixed when load ran and is not
                    // recomputed on click.
                    dialog.cancel();
                    activity.loadPlayingAlertDialog();
                    playActionAdapter.playDays(numOfDaysToPlay, activity.getPlayingAlertDialog(), new CallbackAction() {
                        @Override
                        public void onResultOk() {
                            activity.cancelPlayingAlertDialog();
                        }
                        @Override
                        public void onError(final String error) {
                            activity.loadErrorAlertDialog(error);
                        }
                    });
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            DialogUtils.showAlertDialog(builder);
        }
    }

}
