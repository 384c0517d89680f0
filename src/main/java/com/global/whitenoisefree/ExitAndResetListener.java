/*
 * Dialog button handler that marks the first run as done, closes the purchase helper and finishes
 * the activity.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

import com.global.purchase.PurchaseHelper;

class ExitAndResetListener implements DialogInterface.OnClickListener {
   final MainActivity activity;

    ExitAndResetListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The flag is committed before finish, so isFirstRun returns false on the next launch.
        PreferenceStore.markFirstRunDone(activity.getApplicationContext());
        PurchaseHelper.close();
        activity.finish();
    }
}
