/*
 * Runs on the looper of the thread that created it and drives NamingActivityWorksDetail by message
 * code: 0 and 3 load comments in refresh or load-more mode, and 1 stops a comment recording.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.util.audio.RecorderUtil;

// 录音消息处理器
class NamingRecordHandler extends Handler {
    final NamingActivityWorksDetail activity;

    NamingRecordHandler(NamingActivityWorksDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 0 clears the input and reloads comments from page 1 in refresh mode.
            case 0:
                activity.commentEdit.setText("");
                activity.loadMode = 1;
                activity.loadComments(1);
                break;
            case 1:
                // 停止录制评论
                if (NamingActivityWorksDetail.defaultFlag == 1) {
                    NamingActivityWorksDetail.defaultFlag = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopRecordAnim();
                }

                break;
            // Message 3 loads the next page of comments.
            case 3:
                activity.loadComments(2);
                break;
            // Any other code, such as 2, is ignored.
            default:
                break;
        }
    }
}
