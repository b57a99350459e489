package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.util.audio.RecorderUtil;

class WorksMessageHandler extends Handler {

    final WorksDetailActivity activity;

    WorksMessageHandler(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Message 1 ends a recording still in mode 1 by switching to mode 2; repeats are
            // ignored.
            case 1:
                if (WorksDetailActivity.defaultMode == 1) {
                    WorksDetailActivity.defaultMode = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopAnimation();
                    return;
                }
                break;

            case 2:
            default:
                return;

            // Message 0 clears the input, turns the commit button back on for the next comment and
            // reloads the first page of comments as a refresh.
            case 0:
                activity.commentEdit.setText("");
                activity.commitBtn.setEnabled(true);
                activity.onRefresh();
                break;

            case 3:
                // Message 3 resets the input mode with -1.
                activity.switchInputMode(-1);
                return;
        }
    }
}
