/*
 * When run, sets the fragment activity's backPressCount back to zero, so the next back press is
 * counted from the start.
 */
package com.norbelix.midou.activitys;

class MainFragmentResetRunnable implements Runnable {
    final MainFragmentActivity activity;

    MainFragmentResetRunnable(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;

    }
}
