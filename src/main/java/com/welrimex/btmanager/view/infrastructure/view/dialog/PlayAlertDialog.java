/*
 * Shows the confirmation dialog where the user picks how many game days to simulate, but only
 * after checking that the current game day can be played. load reads the current GameDay and runs
 * existErrors. Only when that returns false does it inflate the layout, hide the radio options
 * that do not fit the day, and wire the accept button to getPlayDays and
 * PlayActionAdapter.playDays. existErrors and loadWarningTextViews are public and static so the
 * until-day dialog can run the same checks and warnings with its own collaborators. When a check
 * fails, a matching show helper opens a warning whose click opens the screen where the user can
 * resolve it.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.datasource.AllRepositoriesImpl;
import com.welrimex.btmanager.domain.actionAdapter.draftRound.ValidateDraftRoundsActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.game.PlayActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMinNumOfPlayersActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.IsValidUserTeamLineupActionAdapter;
import com.welrimex.btmanager.domain.callback.CallbackAction;
import com.welrimex.btmanager.gameDomain.model.Game;
import com.welrimex.btmanager.gameDomain.model.GameDay;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.repository.AllRepositories;
import com.welrimex.btmanager.view.activity.DraftPlayersActivity;
import com.welrimex.btmanager.view.activity.FreeAgencyActivity;
import com.welrimex.btmanager.view.activity.SelectNewTeamActivity;
import com.welrimex.btmanager.view.activity.TeamActivity;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.generalUtils.NavigationTeamId;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

public class PlayAlertDialog {

    private final BlankAppBarActivity activity;
    private final AlertDialog.Builder builder;
    /**
     * Built for each dialog instance from the activity; load reads the current game day, game,
     * team and player data through it, and also asks it whether the user is pro.
     */
    private final AllRepositories allRepositories;
    private final PlayActionAdapter playActionAdapter;
    private final IsValidUserTeamLineupActionAdapter isValidUserTeamLineupActionAdapter;
    private final ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter;
    private final GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter;

    public PlayAlertDialog(final BlankAppBarActivity activity) {
        this.activity = activity;
        // The builder stays empty until load passes the checks; only then are the view and both
        // buttons set on it, just before it is shown.
        builder = DialogUtils.initAlertDialogBuilder(activity);
        allRepositories = new AllRepositoriesImpl(activity);
        playActionAdapter = new PlayActionAdapter(activity);
        isValidUserTeamLineupActionAdapter = new IsValidUserTeamLineupActionAdapter(activity);
        validateDraftRoundsActionAdapter = new ValidateDraftRoundsActionAdapter(activity);
        getMinNumOfPlayersActionAdapter = new GetMinNumOfPlayersActionAdapter(activity);
    }

    public void load() {
        final GameDay gameDay = allRepositories.getRepositoryGameDay().getCurrent();
        // Errors are checked before any view is built; when one exists, existErrors has already
        // opened its own warning dialog, so load does nothing more.
        final boolean existErrors = existErrors(activity, allRepositories, validateDraftRoundsActionAdapter, isValidUserTeamLineupActionAdapter, getMinNumOfPlayersActionAdapter, gameDay);

        if(!existErrors) {
            final View view = activity.getLayoutInflater().inflate(R.layout.dialog_play, null);
            loadWarningTextViews(activity, validateDraftRoundsActionAdapter, gameDay, view);

            // The "until stop" option stays visible only for pro users.
            final RadioButton radioButtonUntilStop = (RadioButton) view.findViewById(R.id.radioButtonUntilStop);
            if(!allRepositories.getServiceLocatorDataSource().isPro()) {
                radioButtonUntilStop.setVisibility(View.GONE);
            }
            final RadioButton radioButtonOneMonth = (RadioButton) view.findViewById(R.id.radioButtonOneMonth);
            // During playoffs the one-month choice is hidden, whatever the pro check decided for
            // the other options.
            if("PLAYOFFS".equals(gameDay.getType())) {
                radioButtonOneMonth.setVisibility(View.GONE);
            }
            // A day that must be played alone hides every multi-day choice, including until-stop
            // even for pro users; getPlayDays then falls through to 1 for any remaining button.
            if(gameDay.playOnlyOneDay()) {
                final RadioButton radioButtonOneWeek = (RadioButton) view.findViewById(R.id.radioButtonOneWeek);
                radioButtonOneWeek.setVisibility(View.GONE);
                radioButtonOneMonth.setVisibility(View.GONE);
                radioButtonUntilStop.setVisibility(View.GONE);
            }

            builder.setView(view);
            builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The choice dialog is closed before the playing dialog opens. That playing
                    // dialog is handed to playDays; it is closed on success, and on error an error
                    // dialog is loaded instead.
                    dialog.cancel();
                    activity.loadPlayingAlertDialog();
                    // getPlayDays reads the radio group only when accept is clicked, so the last
                    // selection the user made is the one played.
                    playActionAdapter.playDays(getPlayDays(view), activity.getPlayingAlertDialog(), new CallbackAction() {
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

    /**
     * Maps the checked button to a day count through a chain of id tests. Example: with the
     * one-week button checked, the first two tests fail and the third returns 7. Any other button
     * in the group ends the chain at 1.
     */
    private int getPlayDays(final View view) {
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupDays);
        final int radioButtonId = radioGroup.getCheckedRadioButtonId();

        // "until stop" plays a large number of days; anything unselected plays a single day
        return radioButtonId == R.id.radioButtonUntilStop ? 1000 : radioButtonId == R.id.radioButtonOneMonth ? 30 : radioButtonId == R.id.radioButtonOneWeek ? 7 : 1;
    }

    /**
     * Needs a view that contains textViewGameDayTitle and textViewGameDayText; both dialog layouts
     * in this package pass their inflated view here.
     */
    public static void loadWarningTextViews(final BlankAppBarActivity activity, final ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter, final GameDay gameDay, final View view) {
        final TextView textViewGameDayTitle = (TextView)view.findViewById(R.id.textViewGameDayTitle);
        final TextView textViewGameDayText = (TextView)view.findViewById(R.id.textViewGameDayText);

        if("RENEWALS".equals(gameDay.getType())) {
            textViewGameDayTitle.setVisibility(View.VISIBLE);
            textViewGameDayText.setVisibility(View.VISIBLE);
            textViewGameDayText.setText(activity.getString(R.string.warning_renewals_game_day));
        } else {
            textViewGameDayTitle.setVisibility(View.GONE);
            textViewGameDayText.setVisibility(View.GONE);
        }

        // This check runs after the type check and overrides it. On a DRAFT_ROUND_2 sub-type, a
        // null validation result hides both views even if a RENEWALS day made them visible. Any
        // non-null result shows the draft-round warning in their place.
        if("DRAFT_ROUND_2".equals(gameDay.getSubType())) {
            final String error = validateDraftRoundsActionAdapter.validateDraftRounds(gameDay);
            if(error == null) {
                textViewGameDayTitle.setVisibility(View.GONE);
                textViewGameDayText.setVisibility(View.GONE);
            } else {
                textViewGameDayTitle.setVisibility(View.VISIBLE);
                textViewGameDayText.setVisibility(View.VISIBLE);
                textViewGameDayText.setText(activity.getString(R.string.warning_select_draft_round_player));
            }
        }
    }

    /**
     * Returns true and opens exactly one warning when the current day cannot be played, stopping
     * at the first failure. Single-day days are checked by type only. The lineup check runs only
     * for days that are not single-day, so a single-day day that passes its own check is never
     * blocked by an invalid lineup.
     */
    public static boolean existErrors(final BlankAppBarActivity activity, final AllRepositories allRepositories, final ValidateDraftRoundsActionAdapter validateDraftRoundsActionAdapter, final IsValidUserTeamLineupActionAdapter isValidUserTeamLineupActionAdapter, final GetMinNumOfPlayersActionAdapter getMinNumOfPlayersActionAdapter, final GameDay gameDay) {

        if(gameDay.playOnlyOneDay()) {
            final Game game = allRepositories.getRepositoryGame().getCurrent();

            // A SELECT_TEAM day blocks play only while the current game still requires the GM to
            // select a team.
            if("SELECT_TEAM".equals(gameDay.getType()) && game.getGmMustSelectTeam()) {
                showSelectTeamError(activity);
                return true;
            }
            else if("DRAFT_ROUND".equals(gameDay.getType())) {
                final String error = validateDraftRoundsActionAdapter.validateDraftRounds(gameDay);
                // Only the ERROR_MUST_SELECT_PLAYER result blocks play here; other non-null
                // results let the day proceed.
                if("ERROR_MUST_SELECT_PLAYER".equals(error)) {
                    showDraftRoundError(activity);
                    return true;
                }
            }
            else if("FREE_AGENCY".equals(gameDay.getType())) {
                final Team userTeam = allRepositories.getRepositoryTeam().getUserTeam();
                // The user team's league players are reloaded onto the returned Team object before
                // counting, so the size comes from the player repository at this moment.
                userTeam.setLeaguePlayers(allRepositories.getRepositoryPlayer().getLeaguePlayersFilterByTeamOrderByAverageDesc(userTeam));

                final int minNumOfPlayers = getMinNumOfPlayersActionAdapter.getMinNumOfPlayers();

                // Example: with a minimum of 12 and 10 players on the team, 10 < 12, so the
                // free-agency warning opens with "12" formatted into its text.
                if(userTeam.getLeaguePlayers().size() < minNumOfPlayers) {
                    showFreeAgencyError(activity, String.valueOf(minNumOfPlayers));
                    return true;
                }
            }
        }
        else if(!isValidUserTeamLineupActionAdapter.isValidUserTeamLineup()) {
            showLineupError(activity);
            return true;
        }

        return false;
    }

    /**
     * The lineup warning leads to the team screen and is the only helper here that calls reset on
     * NavigationTeamId before navigating.
     */
    private static void showLineupError(final BlankAppBarActivity activity) {
        activity.loadWarningAlertDialog(activity.getString(R.string.warning_lineup_incorrect), new OnDialogListener() {
            @Override
            public void onClick(final View view) {
                final NavigationTeamId navigationTeamId = new NavigationTeamId(activity);
                navigationTeamId.reset();
                TeamActivity.open(activity);
            }
        });
    }

    private static void showSelectTeamError(final BlankAppBarActivity activity) {
        activity.loadWarningAlertDialog(activity.getString(R.string.warning_select_team), new OnDialogListener() {
            @Override
            public void onClick(final View view) {
                SelectNewTeamActivity.open(activity);
            }
        });
    }

    /**
     * minNumOfPlayers arrives already converted to a string and fills the format placeholder of
     * error_free_agency_day.
     */
    private static void showFreeAgencyError(final BlankAppBarActivity activity, final String minNumOfPlayers) {
        activity.loadWarningAlertDialog(String.format(activity.getString(R.string.error_free_agency_day), minNumOfPlayers), new OnDialogListener() {
            @Override
            public void onClick(final View view) {
                FreeAgencyActivity.open(activity);
            }
        });
    }

    private static void showDraftRoundError(final BlankAppBarActivity activity) {
        activity.loadWarningAlertDialog(activity.getString(R.string.error_select_draft_round_player), new OnDialogListener() {
            @Override
            public void onClick(final View view) {
                DraftPlayersActivity.open(activity);
            }
        });
    }

}
