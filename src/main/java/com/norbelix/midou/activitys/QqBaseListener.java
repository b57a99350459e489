/*
 * Base listener for Tencent QQ SDK calls made from the login screen. Success shows the raw result
 * as a toast, an error shows the login-failure toast, and cancel is ignored. The subclasses
 * replace onComplete with their own login step.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.norbelix.midou.R;
import com.norbelix.midou.util.SocialApi;

class QqBaseListener implements IUiListener {
    final LoginActivity activity;

    QqBaseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        SocialApi.showToastTextDuration(activity.context, o.toString(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(UiError uiError) {
        SocialApi.showToastResource(activity.context, R.string.hint_login_fails, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel() {
    }
}
