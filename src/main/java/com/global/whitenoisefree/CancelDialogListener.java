/*
 * Dialog button handler that cancels its dialog, which, unlike a plain dismiss, also runs any
 * cancel listener set on it.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
   final MainActivity activity;

    CancelDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
