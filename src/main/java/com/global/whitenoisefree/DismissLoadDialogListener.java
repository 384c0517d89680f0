/*
 * Closes the load dialog without loading or clearing anything; MainActivity binds it to that
 * dialog's Cancel button.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

/**
 * Only dismisses the dialog; the stored activity is never used here.
 */
class DismissLoadDialogListener implements DialogInterface.OnClickListener {
   final MainActivity activity;


    DismissLoadDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored; only the dialog passed in is closed.
        dialogInterface.dismiss();
    }
}
