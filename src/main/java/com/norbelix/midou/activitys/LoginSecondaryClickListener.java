/*
 * Click handler on the login screen that only calls the activity's startWeiboLogin method and
 * keeps no state.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class LoginSecondaryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSecondaryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startWeiboLogin();
    }
}
