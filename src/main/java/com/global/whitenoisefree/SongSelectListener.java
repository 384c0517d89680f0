/*
 * List dialog handler that takes the clicked position's adapter item as a preset key, closes the
 * purchase helper, then loads that preset.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

import com.global.purchase.PurchaseHelper;

class SongSelectListener implements DialogInterface.OnClickListener {
   final MainActivity activity;
    SongSelectListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The cast requires the adapter's items to be Strings, and i is the clicked list position.
        String chosenKey = (String) activity.customAdapter.getItem(i);
        PurchaseHelper.close();
        activity.loadPreset(chosenKey);
    }
}
