/*
 * Handles the server's reply to a collect request from AudioDetailActivity, switching the collect
 * icon and the collected flag on success and showing a toast otherwise.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class CollectCallback2 implements ResultCallback {
    final AudioDetailActivity activity;

    CollectCallback2(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseResultJson result, boolean legal, Object attr) {
        // Status 0 is success; status 1 with error 9 shows its own hint and leaves collected
        // unchanged, while any other reply shows an error and resets collected to false.
        if (result.status == 0) {
            activity.collectIcon.setImageResource(R.drawable.collected);
            activity.collected = true;
        } else if (result.status == 1 && result.error == 9) {
            SocialApi.showToastResource(activity.context, R.string.hint_alread_collented, Toast.LENGTH_SHORT);
        } else {
            SocialApi.showToastResource(activity.context, R.string.hint_collected_error, Toast.LENGTH_SHORT);
            activity.collected = false;
        }
    }

    @Override
    public boolean verifyInput(String token, Object attr) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object attr) {
        // Only status 0 is accepted as a valid reply.
        return (result.status == 0);
    }

}
