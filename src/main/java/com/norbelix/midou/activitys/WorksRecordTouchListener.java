package com.norbelix.midou.activitys;

import android.view.MotionEvent;
import android.view.View;

import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.audio.RecorderUtil;

/**
 * 点击录音触摸事件
 */
class WorksRecordTouchListener implements View.OnTouchListener {

    final CopyOfWorksDetailActivity activity;

    WorksRecordTouchListener(CopyOfWorksDetailActivity activity) {
        this.activity = activity;
    }

    // 按住录音
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A user who is not logged in is sent to login, and no recording starts.
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(activity.context);
                    return false;
                }
                // Skips a new press while already recording, so a second recorder or timer thread
                // is never started.
                if (CopyOfWorksDetailActivity.instanceCount != 1) {
                    CopyOfWorksDetailActivity.instanceCount = 1;
                    activity.voiceImage.setVisibility(View.VISIBLE);
                    RecorderUtil.startRecording(activity, activity.recorder);
                    activity.startRecordAnimation();
                    new Thread(activity.refreshTask).start(); // 计时
                }
                break;
            case MotionEvent.ACTION_UP:
                // A clip already stopped by the two-minute limit has instanceCount 2, so it is not
                // submitted here.
                if (CopyOfWorksDetailActivity.instanceCount == 1) {
                    CopyOfWorksDetailActivity.instanceCount = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopRecordAnimation();
                    activity.voiceImage.setVisibility(View.GONE);
                    // Clips under 2 seconds are dropped. instanceCount goes to 0 instead of 2, and
                    // the clip is not submitted.
                    if (activity.voiceLength < 2.0f) {// 录音太短，多说两句吧
                        StringUtils.showToast(activity.context, "录音太短，多说两句吧!");
                        CopyOfWorksDetailActivity.instanceCount = 0;
                        return false;
                    }
                    activity.submitComment();
                }
                break;
            // A cancelled gesture stops the recording without submitting it.
            case MotionEvent.ACTION_CANCEL:// 取消录音
                if (CopyOfWorksDetailActivity.instanceCount == 1) {
                    CopyOfWorksDetailActivity.instanceCount = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopRecordAnimation();
                }
                break;
        }
        // 表示对触摸事件未处理完，继续监听。
        return false;
    }
}
