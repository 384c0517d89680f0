/*
 * Dialog button handler that clears the stored name by saving an empty string, then makes the list
 * adapter redraw its rows.
 */
package com.global.whitenoisefree;

import android.content.DialogInterface;

class ClearNameListener implements DialogInterface.OnClickListener {
final MainActivity activity;

ClearNameListener(MainActivity mainActivity) {
    activity = mainActivity;
}

@Override
public void onClick(DialogInterface dialogInterface, int i) {
    PreferenceStore.saveName(activity, "");
    activity.customAdapter.notifyDataSetChanged();
}
}
