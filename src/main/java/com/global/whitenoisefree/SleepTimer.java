/*
 * Countdown that shows the remaining time on the activity's timer view as hours, minutes and
 * seconds on each tick and stores the remaining milliseconds in the activity. When time runs out
 * it finishes the activity and closes the purchase helper.
 */
package com.global.whitenoisefree;

import android.os.CountDownTimer;

import com.global.purchase.PurchaseHelper;

import java.util.concurrent.TimeUnit;

/**
 * Counts down millisInFuture in ticks of countDownInterval, both in milliseconds.
 */
class SleepTimer extends CountDownTimer {
    final MainActivity activity;
    SleepTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = mainActivity;
    }

    @Override
    public void onFinish() {
        activity.finish();
        PurchaseHelper.close();
    }

    @Override
    public void onTick(long millisLeft) {
        // Each field subtracts the larger unit. For 3,725,000 ms, hours is 1, minutes is 62 minus
        // 60, so 2, and seconds is 3725 minus 3720, so 5, shown as 01:02:05.
        activity.timerView.setText(String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisLeft),
                TimeUnit.MILLISECONDS.toMinutes(millisLeft)
                        - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisLeft)),
                TimeUnit.MILLISECONDS.toSeconds(millisLeft)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisLeft))));
        activity.timestamp = millisLeft;
    }
}
