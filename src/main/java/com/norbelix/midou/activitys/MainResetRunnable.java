/*
 * When run, zeroes MainActivity's backPressCount, so earlier back presses no longer count.
 */
package com.norbelix.midou.activitys;

class MainResetRunnable implements Runnable {
    final MainActivity activity;

    MainResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressCount = 0;
    }
}
