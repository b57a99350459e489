/*
 * Runs follow-up work for the works detail screen. Message 0, after a comment is submitted, clears
 * the input and reloads the first page of comments. Message 1 ends a recording that reached its
 * time limit.
 */
package com.norbelix.midou.activitys;

import android.os.Handler;
import android.os.Message;

import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.audio.RecorderUtil;

/**
 * 消息处理
 */
class WorksRecordHandler extends Handler {

    final CopyOfWorksDetailActivity activity;

    WorksRecordHandler(CopyOfWorksDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 提交成功，重新请求评论信息
                activity.commentEdit.setText("");
                SocialApi.showToastText(activity, "提交成功！");
                activity.loadAssessList(1);
                break;
            case 1:// 到2分钟，自动结束录音
                // Only the first message 1 acts. Moving instanceCount from 1 to 2 ends the timer
                // thread's loop, so any later copies do nothing.
                if (CopyOfWorksDetailActivity.instanceCount == 1) {
                    CopyOfWorksDetailActivity.instanceCount = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopRecordAnimation();
                }
                break;
        }
    }
}
