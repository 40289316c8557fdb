package com.welrimex.btmanager.view.infrastructure.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Builds and shows the alert dialogs of the screens, so every dialog is made the same way.
 */
public class DialogUtils {

    public static AlertDialog.Builder initAlertDialogBuilder(Activity activity) {
        return new AlertDialog.Builder(activity);
    }

    /**
     * Shows the dialog with the window animation of the theme and returns it, so the caller can
     * cancel it later.
     */
    public static AlertDialog showAlertDialog(AlertDialog.Builder builder) {
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        return alertDialog;
    }

    /**
     * As showAlertDialog, but the dialog appears and disappears at once, with no window animation.
     */
    public static AlertDialog showAlertDialogWithoutAnimation(AlertDialog.Builder builder) {
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setWindowAnimations(0);
        alertDialog.show();
        return alertDialog;
    }
}
