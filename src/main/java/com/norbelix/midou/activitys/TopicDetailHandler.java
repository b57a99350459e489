/*
 * Dispatches messages for the topic detail activity by their what code. 0 clears the comment input
 * and reloads commentary page 1 in refresh mode, 1 ends a recording in progress, and 3 sets the
 * comment mode to -1.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.util.audio.RecorderUtil;

class TopicDetailHandler extends Handler {
    final TopicDetailActivity activity;

    TopicDetailHandler(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.commentInput.setText("");
                this.activity.refreshMode = 1;
                this.activity.loadAssessList(1);
                break;
            case 1:
                // The activeTab check means only the first message 1 stops the recorder; later
                // ones do nothing. Setting activeTab to 2 also ends ProgressTimerRunnable's loop.
                if (TopicDetailActivity.activeTab == 1) {
                    TopicDetailActivity.activeTab = 2;
                    RecorderUtil.stopRecording(this.activity.recorder);
                    this.activity.stopVoice();
                }
                break;
            case 3:
                this.activity.setCommentMode(-1);
        }
    }
}
