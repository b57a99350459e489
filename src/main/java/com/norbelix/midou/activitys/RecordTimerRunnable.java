/*
 * Background counter for the recording length, started on its own thread by RecordTouchHandler.
 */
package com.norbelix.midou.activitys;

// 录音定时线程
class RecordTimerRunnable implements Runnable {
    final NamingActivityWorksDetail activity;

    RecordTimerRunnable(NamingActivityWorksDetail activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // voiceLength resets to 0 and grows by 0.5 every 500 ms while defaultFlag is 1. At 120
        // seconds it sends message 1 to uiHandler and stops.
        activity.voiceLength = 0.0f;

        while (NamingActivityWorksDetail.defaultFlag == 1) {
            if (activity.voiceLength >= 120.0f) {
                activity.uiHandler.sendEmptyMessage(1);
                break;
            } else {
                try {
                    Thread.sleep(500);
                    activity.voiceLength += 0.5;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
