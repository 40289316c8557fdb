package com.welrimex.btmanager.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.welrimex.btmanager.R;
import com.welrimex.btmanager.TestGames;
import com.welrimex.btmanager.datasource.repository.RepositoryGameDayImpl;
import com.welrimex.btmanager.view.infrastructure.view.adapter.ShownRows;

import org.robolectric.shadows.ShadowAlertDialog;


import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for the market screens: playing days, and a contract offer made through a row of a
 * free agency or renewals list.
 */
final class MarketScreens {

    static final int BEST_SALARY = 5;

    private MarketScreens() {
    }

    static void playDays(Context context, int numOfDays) {
        TestGames.play(context, numOfDays);
    }

    /** Plays on (the play stops by itself at every one-day stop) until a day of that type. */
    static void playUntil(Context context, String type) {
        while (!type.equals(new RepositoryGameDayImpl(context).getCurrent().getType())) {
            playDays(context, 1000);
        }
    }

    /** Taps Play in the app bar and returns the dialog it shows. */
    static AlertDialog tapPlay(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_play);
        return latestDialog();
    }

    /** Accepts the play dialog and waits until the playing dialog has closed. */
    static void play(AlertDialog playDialog) {
        playDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog playing = latestDialog();
        TestGames.idleUntil(() -> !playing.isShowing());
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String latestMessage() {
        return String.valueOf(shadowOf(latestDialog()).getMessage());
    }

    /** Opens the offer dialog of a row and sets the contract years and the salary index. */
    static AlertDialog openOffer(RecyclerView list, int row, int yearsContract, int salaryIndex) {
        ShownRows.tap(list, row);
        AlertDialog dialog = latestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekBarYearsContract)).setProgress(yearsContract - 1);
        ((SeekBar) dialog.findViewById(R.id.seekBarSalary)).setProgress(salaryIndex);
        return dialog;
    }

    /** Makes the offer and returns the answer shown to the user. */
    static String makeOffer(AlertDialog offerDialog) {
        offerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return latestMessage();
    }

    static String offer(RecyclerView list, int row, int yearsContract, int salaryIndex) {
        return makeOffer(openOffer(list, row, yearsContract, salaryIndex));
    }
}
