/*
 * Loop that tracks elapsed recording time in the activity's voiceLength, running for as long as
 * the static activeTab is 1.
 */
package com.norbelix.midou.activitys;

class ProgressTimerRunnable implements Runnable {
    final TopicDetailActivity activity;

    ProgressTimerRunnable(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // voiceLength is reset first, so each run counts from zero. TopicDetailHandler sets
        // activeTab to 2 on message 1, and that is what ends the loop.
        this.activity.voiceLength = 0.0F;
        while (TopicDetailActivity.activeTab == 1) {
            // counts seconds in half-second steps; at 120 the handler ends the recording
            if (this.activity.voiceLength >= 120.0F) {
                this.activity.uiHandler.sendEmptyMessage(1);
                continue;
            }
            try {
                Thread.sleep(500L);
                this.activity.voiceLength = ((float) (this.activity.voiceLength + 0.5D));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
