package com.global.whitenoisefree;

import android.os.CountDownTimer;

import com.global.purchase.PurchaseHelper;

import java.util.concurrent.TimeUnit;

/**
 * j is the total countdown and j2 the tick interval, both in milliseconds.
 */
class SleepTimer extends CountDownTimer {
    final MainActivity activity;
    SleepTimer(MainActivity mainActivity, long j, long j2) {
        super(j, j2);
        activity = mainActivity;
    }

    @Override
    public void onFinish() {
        activity.finish();
        PurchaseHelper.close();
    }

    @Override
    public void onTick(long j) {
        // Formats remaining time as hh:mm:ss; e.g. 3725000 ms gives 01:02:05.
        activity.timerView.setText("" + String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(j)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(j))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))}));
        // timestamp holds the remaining milliseconds from the latest tick.
        activity.timestamp = j;
    }
}
