/*
 * Receives the Tencent SDK's share outcome for QqShareHelper. Success shows the response text, an
 * error shows a fixed failure message, and cancel does nothing; each toast uses the helper's
 * context.
 */
package com.norbelix.midou.util;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqShareListener implements IUiListener {
    final  QqShareHelper owner;
    QqShareListener(QqShareHelper owner) {
        this.owner=owner;
    }

    @Override
    public void onComplete(Object response) {
        SocialApi.showToastTextDuration(owner.context, response.toString(), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(UiError e) {
        SocialApi.showToastTextDuration(owner.context, "分享失败！", Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel() {
    }
}
