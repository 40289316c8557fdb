/*
 * Builds the offer dialog around two seek bars, one for contract years and one for an index into
 * the player's salary offers. Every change to either bar calls update. update checks the offer
 * with playerCouldSignByTeam and refreshes the error, years, salary and acceptance-chance texts.
 * On confirm, makeOffer repeats the check, then builds an Offer and calls signPlayer. It reports
 * the result, or the error text from getErrorText, in a new alert dialog, and then the caller's
 * listener runs. The check takes the salary amount, while the chance and the Offer take its index.
 */
package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.domain.actionAdapter.market.GetSalaryActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.market.SignPlayerActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetMaxNumOfPlayersByTeamActionAdapter;
import com.welrimex.btmanager.domain.actionAdapter.team.GetUserTeamActionAdapter;
import com.welrimex.btmanager.gameDomain.infrastructure.BlankUtils;
import com.welrimex.btmanager.gameDomain.model.Offer;
import com.welrimex.btmanager.gameDomain.model.Player;
import com.welrimex.btmanager.gameDomain.model.Team;
import com.welrimex.btmanager.gameDomain.oldService.market.impl.SignPlayerServiceImpl;
import com.welrimex.btmanager.view.activity.base.BlankAppBarActivity;
import com.welrimex.btmanager.view.infrastructure.view.dialog.listener.OnDialogListener;

/**
 * A contract offer of the user team to one player, a free agent or one of its own players whose
 * contract ends: contract years and a salary among the player's salary offers, with the chance
 * that he accepts and, while the offer cannot be made, the reason.
 */
public class OfferAlertDialog {

    /**
     * The years range 1 to 4 maps to seek-bar progress 0 to 3, and getYearsContract adds the
     * minimum back.
     */
    private static final int MIN_YEARS_CONTRACT = 1;
    private static final int MAX_YEARS_CONTRACT = 4;
    /**
     * A default of 2 years corresponds to progress 1.
     */
    private static final int DEFAULT_YEARS_CONTRACT = 2;

    private final BlankAppBarActivity activity;
    private final GetUserTeamActionAdapter getUserTeamActionAdapter;
    private final GetSalaryActionAdapter getSalaryActionAdapter;
    private final SignPlayerActionAdapter signPlayerActionAdapter;
    private final GetMaxNumOfPlayersByTeamActionAdapter getMaxNumOfPlayersByTeamActionAdapter;

    public OfferAlertDialog(BlankAppBarActivity activity) {
        this.activity = activity;
        this.getUserTeamActionAdapter = new GetUserTeamActionAdapter(activity);
        this.getSalaryActionAdapter = new GetSalaryActionAdapter(activity);
        this.signPlayerActionAdapter = new SignPlayerActionAdapter(activity);
        this.getMaxNumOfPlayersByTeamActionAdapter = new GetMaxNumOfPlayersByTeamActionAdapter(activity);
    }

    /**
     * The listener runs once the player has answered, accepted or not, so the caller can reload.
     */
    public void load(final Player player, final OnDialogListener onDialogListener) {
        // The team is read again on each offer: its players are loaded once into it by the checks.
        final Team team = getUserTeamActionAdapter.getUserTeam();
        // update reads salaryOffers at the salary bar's index, so the array needs at least one
        // offer.
        final int[] salaryOffers = getSalaryActionAdapter.getSalaryOffers(player);

        final View view = activity.getLayoutInflater().inflate(R.layout.dialog_offer, null);
        final SeekBar seekBarYearsContract = (SeekBar) view.findViewById(R.id.seekBarYearsContract);
        final SeekBar seekBarSalary = (SeekBar) view.findViewById(R.id.seekBarSalary);
        // With 1 and 4, the maximum is 3, giving four positions.
        seekBarYearsContract.setMax(MAX_YEARS_CONTRACT - MIN_YEARS_CONTRACT);
        seekBarYearsContract.setProgress(DEFAULT_YEARS_CONTRACT - MIN_YEARS_CONTRACT);
        seekBarSalary.setMax(salaryOffers.length - 1);
        // The middle offer is picked by default. A length of 5 gives index 2, and a length of 4
        // also gives 2, the upper of the two middle offers.
        seekBarSalary.setProgress(salaryOffers.length / 2);

        // One listener serves both bars and always reads both positions, whichever bar moved.
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so changes made in code also refresh the texts.
                update(view, team, player, salaryOffers, getYearsContract(seekBarYearsContract), seekBarSalary.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        // The listeners are attached after the initial progress was set, so those setProgress
        // calls did not trigger an update; the next line does it explicitly.
        seekBarYearsContract.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seekBarSalary.setOnSeekBarChangeListener(onSeekBarChangeListener);
        update(view, team, player, salaryOffers, getYearsContract(seekBarYearsContract), seekBarSalary.getProgress());

        AlertDialog.Builder builder = DialogUtils.initAlertDialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.offer_title, player.getShortName()));
        builder.setView(view);
        builder.setPositiveButton(R.string.offer_make, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The offer dialog is closed first, so the result or error dialog from makeOffer
                // shows on its own.
                dialogInterface.cancel();
                // Reads the bars' final positions at the moment of confirming.
                makeOffer(team, player, salaryOffers, getYearsContract(seekBarYearsContract), seekBarSalary.getProgress());
                // The listener runs after makeOffer in every case, including when makeOffer
                // stopped at an error, and onDialogListener must not be null.
                onDialogListener.onClick(view);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        DialogUtils.showAlertDialog(builder);
    }

    private int getYearsContract(SeekBar seekBarYearsContract) {
        // For example, progress 3 gives 1 + 3 = 4 years.
        return MIN_YEARS_CONTRACT + seekBarYearsContract.getProgress();
    }

    /**
     * The check runs before the chance, as it loads the team's players the chance compares with.
     */
    private void update(View view, Team team, Player player, int[] salaryOffers, int yearsContract, int salaryOfferIndex) {
        // The check is given the salary amount at the index, not the index itself.
        String error = signPlayerActionAdapter.playerCouldSignByTeam(team, player, salaryOffers[salaryOfferIndex]);
        TextView textViewError = (TextView) view.findViewById(R.id.textViewError);
        // With no error, the text is cleared and the view is GONE, so it takes no space.
        textViewError.setText(error == null ? "" : getErrorText(error));
        textViewError.setVisibility(error == null ? View.GONE : View.VISIBLE);

        ((TextView) view.findViewById(R.id.textViewYearsContract)).setText(activity.getString(R.string.offer_years_contract, yearsContract));
        ((TextView) view.findViewById(R.id.textViewSalary)).setText(activity.getString(R.string.offer_salary,
                BlankUtils.formatToDollarM(salaryOffers[salaryOfferIndex])));
        ((TextView) view.findViewById(R.id.textViewProbability)).setText(activity.getString(R.string.offer_probability,
                signPlayerActionAdapter.getProbabilityToAccept(team, player, yearsContract, salaryOfferIndex)));
    }

    /**
     * signPlayer turns an offer that cannot be made into a refusal, so the reason is shown first.
     */
    private void makeOffer(Team team, Player player, int[] salaryOffers, int yearsContract, int salaryOfferIndex) {
        // The check is repeated with the final values, so signPlayer is reached only when
        // playerCouldSignByTeam returns null.
        String error = signPlayerActionAdapter.playerCouldSignByTeam(team, player, salaryOffers[salaryOfferIndex]);
        if (error != null) {
            activity.loadErrorAlertDialog(getErrorText(error));
            return;
        }
        Offer offer = new Offer();
        offer.setTeam(team);
        offer.setPlayer(player);
        offer.setYearsContract(yearsContract);
        // The Offer stores the index into salaryOffers, not the amount.
        offer.setSalaryOffer(salaryOfferIndex);
        boolean accepted = signPlayerActionAdapter.signPlayer(offer);
        // The same alert method that shows errors also shows the accepted or refused message,
        // formatted with the player's short name.
        activity.loadErrorAlertDialog(activity.getString(accepted ? R.string.offer_accepted : R.string.offer_refused, player.getShortName()));
    }

    /**
     * One text per error code of SignPlayerService.playerCouldSignByTeam.
     */
    private String getErrorText(String error) {
        // Switching on a String requires a non-null code, and update and makeOffer call this only
        // when error is non-null.
        switch (error) {
            case "ERROR_INVALID_GAME_DAY":
                return activity.getString(R.string.offer_error_invalid_game_day);
            case "ERROR_MAX_NUM_OF_PLAYERS_IN_TEAM":
                // This text includes the team size limit from
                // GetMaxNumOfPlayersByTeamActionAdapter.
                return activity.getString(R.string.offer_error_max_num_of_players_in_team,
                        getMaxNumOfPlayersByTeamActionAdapter.getMaxNumOfPlayersByTeam());
            case "ERROR_NOT_ENOUGH_SALARY_CAP":
                return activity.getString(R.string.offer_error_not_enough_salary_cap);
            case "ERROR_MAX_OFFERS_PER_DAY":
                // This text includes SignPlayerServiceImpl.MAX_OFFERS_PER_DAY.
                return activity.getString(R.string.offer_error_max_offers_per_day, SignPlayerServiceImpl.MAX_OFFERS_PER_DAY);
            case "ERROR_NO_ACCEPT_MORE_OFFERS":
                return activity.getString(R.string.offer_error_no_accept_more_offers);
            case "ERROR_RENEWALS_END":
                return activity.getString(R.string.offer_error_renewals_end);
            default:
                // A code with no mapping is shown as the raw code.
                return error;
        }
    }
}
