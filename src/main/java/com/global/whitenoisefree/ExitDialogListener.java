/*
 * Dialog button handler that closes the purchase helper and finishes the activity, without writing
 * the first-run flag that the resetting handler sets.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

import com.global.purchase.PurchaseHelper;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
     ExitDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PurchaseHelper.close();
        activity.finish();
    }
}
