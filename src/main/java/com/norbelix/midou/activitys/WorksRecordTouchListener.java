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

    final WorksDetailActivity activity;

    WorksRecordTouchListener(WorksDetailActivity activity) {
        this.activity = activity;
    }

    // 按住录音
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Records only in voice mode (keyboard button shown); otherwise the tap opens text input.
        if (activity.keyboardBtn.getVisibility() != View.VISIBLE) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A user who is not logged in is sent to login, and no recording starts.
                if (!SocialApi.isLoggedIn()) {
                    LoginActivity.start(activity.context);
                    return false;
                }
                // Skips a new press while already recording, so a second recorder or timer thread
                // is never started.
                if (WorksDetailActivity.defaultMode != 1) {
                    WorksDetailActivity.defaultMode = 1;
                    activity.voiceImage.setVisibility(View.VISIBLE);
                    RecorderUtil.startRecording(activity, activity.recorder);
                    activity.startRecordAnimation();
                    new Thread(activity.recordTimerTask).start(); // 计时
                }
                break;
            case MotionEvent.ACTION_UP:
                // A clip already stopped by the two-minute limit has defaultMode 2, so it is not
                // submitted here.
                if (WorksDetailActivity.defaultMode == 1) {
                    WorksDetailActivity.defaultMode = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopAnimation();
                    activity.voiceImage.setVisibility(View.GONE);
                    // Clips under 2 seconds are dropped. defaultMode goes to 0 instead of 2, and
                    // the clip is not submitted.
                    if (activity.voiceLength < 2.0f) {// 录音太短，多说两句吧
                        StringUtils.showToast(activity.context, "录音太短，多说两句吧!");
                        WorksDetailActivity.defaultMode = 0;
                        return false;
                    }
                    activity.submitComment();
                }
                break;
            // A cancelled gesture stops the recording without submitting it.
            case MotionEvent.ACTION_CANCEL:// 取消录音
                if (WorksDetailActivity.defaultMode == 1) {
                    WorksDetailActivity.defaultMode = 2;
                    RecorderUtil.stopRecording(activity.recorder);
                    activity.stopAnimation();
                }
                break;
        }
        // Consumed, so the press does not also open text input.
        return true;
    }
}
