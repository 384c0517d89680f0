/*
 * Broadcast receiver that, for any broadcast it is registered for, stops all sounds and then
 * finishes the activity.
 */
package com.global.whitenoisefree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenOffReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ScreenOffReceiver(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sounds are stopped before finish is requested, so playback ends at once rather than when
        // the activity is torn down.
        activity.stopAllSounds();
        activity.finish();
    }
}
