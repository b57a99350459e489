/*
 * Click handler on the login screen that only calls the activity's fetchQqUserInfo method and
 * keeps no state.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.fetchQqUserInfo();
    }
}
