/*
 * Counts recording time in activity.voiceLength, adding 0.5 after each 500 ms sleep while
 * WorksDetailActivity.defaultMode is 1, and returns once the mode changes.
 */
package com.norbelix.midou.activitys;

class WorksProgressRunnable implements Runnable {

    final WorksDetailActivity activity;

    WorksProgressRunnable(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void run() {
        activity.voiceLength = 0.0F;
        do {
            if (WorksDetailActivity.defaultMode == 1) {
                // At 120 (240 half-second steps) no more time is added. Message 1 is then posted
                // to uiHandler on each pass, without sleeping, until defaultMode changes.
                if (activity.voiceLength < 120F) {
                    try {
                        Thread.sleep(500L);
                        activity.voiceLength = (float)((double)activity.voiceLength + 0.5D);
                    } catch (InterruptedException interruptedexception) {
                        interruptedexception.printStackTrace();
                    }
                } else {
                    activity.uiHandler.sendEmptyMessage(1);
                }
            } else {
                return;
            }
        } while (true);
    }
}
