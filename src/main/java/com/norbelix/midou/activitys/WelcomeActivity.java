/*
 * Acts as the launch screen. It records the screen size and density in AppConstants, starts the
 * push service when it is enabled, and clears the current user. A first-time user is then sent to
 * the guide pages at once; otherwise WelcomeStartRunnable runs after splashDelay milliseconds.
 */
package com.norbelix.midou.activitys;

import android.content.Intent;
import android.os.Handler;

import com.base.net.http.NetworkMonitor;
import com.norbelix.midou.R;
import com.norbelix.midou.message.PushMessageService;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Splash wait in milliseconds, so 3000 gives three seconds before WelcomeStartRunnable runs.
     */
    private final int splashDelay = 3000;

    private Handler splashHandler;

    private void openGuide() {
        startActivity(new Intent(WelcomeActivity.this, GuideViewPagerActivity.class));
        // Storing "true" makes isFirstUse non-empty, so the next launch takes the delayed splash
        // path instead of the guide.
        PreferenceUtil.setPreference(WelcomeActivity.this, "midou", "isFirstUse", "true");
        finish();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.welcome);

        AppConstants.screenWidth = StringUtils.getScreenWidth(context);
        AppConstants.screenHeight = StringUtils.getScreenHeight(context);
        AppConstants.density=StringUtils.getDensity(context);

        if (AppConstants.pushEnabled) {
            //推送服务启动
            startService(new Intent(WelcomeActivity.this, PushMessageService.class));
        }

        AppState.currentUser = null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void startWork() {
        //如果网络未连接就提示
        if(!(NetworkMonitor.getInstance(context).isConnected())){
        	SocialApi.showToastText(context, "没有联网，请检查网络连接。");
        }
        String isFirstUse = PreferenceUtil.getPreference(WelcomeActivity.this, "midou", "isFirstUse");
        if (StringUtils.isEmpty(isFirstUse)) {
            openGuide();
        } else {
            splashHandler = new Handler();
            splashHandler.postDelayed(new WelcomeStartRunnable(this), splashDelay);
        }
    }

    @Override
    protected void resumeWork() {
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops it from running after the activity is gone, for
        // example when the user leaves within the 3000 ms.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


}
