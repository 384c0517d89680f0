/*
 * View click handler that asks the activity to stop all sounds.
 */
package com.global.whitenoisefree;

import android.view.View;

class StopClickListener implements View.OnClickListener {
    final MainActivity activity;
   StopClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.stopAllSounds();
    }
}
