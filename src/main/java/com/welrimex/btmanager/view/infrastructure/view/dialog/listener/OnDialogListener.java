package com.welrimex.btmanager.view.infrastructure.view.dialog.listener;

import android.view.View;

/**
 * Called when the user accepts a dialog. The view is the dialog's content, so the listener can
 * read what the user entered in it.
 */
public interface OnDialogListener {

    void onClick(View view);
}
