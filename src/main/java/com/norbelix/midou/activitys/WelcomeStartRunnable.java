/*
 * Moves from the welcome screen to MainActivity. finish removes WelcomeActivity, so Back from the
 * main screen does not return to it.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;

class WelcomeStartRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeStartRunnable(WelcomeActivity welcomeactivity) {
        this.activity = welcomeactivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
