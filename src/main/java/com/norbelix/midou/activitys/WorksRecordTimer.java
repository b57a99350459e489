/*
 * Counts recording time in half-second steps on a background thread for as long as
 * CopyOfWorksDetailActivity.instanceCount is 1.
 */
package com.norbelix.midou.activitys;

/**
 * 录音计时器，计满两分钟停止录音
 */
class WorksRecordTimer implements Runnable {

    final CopyOfWorksDetailActivity activity;

    WorksRecordTimer(CopyOfWorksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.voiceLength = 0f;
        while (CopyOfWorksDetailActivity.instanceCount == 1) {
            // At 120 seconds it posts message 1 on every pass, without sleeping, until the handler
            // sets instanceCount to 2 and the loop ends.
            if (activity.voiceLength >= 120f) { // 2分钟
                activity.handler.sendEmptyMessage(1);
                continue;
            }
            try {
                Thread.sleep(500);
                activity.voiceLength += 0.5;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
