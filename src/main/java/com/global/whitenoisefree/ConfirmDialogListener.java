/*
 * Dialog button handler that closes the purchase helper first and then passes it the clicked index
 * and the activity.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

import com.global.purchase.PurchaseHelper;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ConfirmDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PurchaseHelper.close();
        // i is the button or item index the dialog reported, forwarded unchanged.
        PurchaseHelper.handleChoice(i, activity);
    }
}
