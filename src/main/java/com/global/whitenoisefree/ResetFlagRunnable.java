/*
 * Runnable that sets the activity's backPressed flag back to false when it runs.
 */
package com.global.whitenoisefree;

class ResetFlagRunnable implements Runnable {
    final MainActivity activity;


    ResetFlagRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.backPressed = false;
    }
}
