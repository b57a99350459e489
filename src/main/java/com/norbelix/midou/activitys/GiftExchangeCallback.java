/*
 * Finishes a gift exchange request. It closes the gift detail screen's static loading dialog. On
 * success it takes the gift's score off the current user's remaining score and opens the
 * completion screen.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

/**
 * 礼品兑换回调
 */
final class GiftExchangeCallback implements ResultCallback {

    /**
     * Score as a decimal string. Integer.valueOf parses it on success, so "300" subtracts 300 and
     * is passed on as 300.
     */
    final String score;
    final Context context;
    final String giftName;

    GiftExchangeCallback(String score, Context context, String giftName) {
        this.score = score;
        this.context = context;
        this.giftName = giftName;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        return result.status == 0;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object object) {
        GiftDetailActivity.loadingDialog.dismiss();
        if (success) {
            AppState.currentUser.remainScore -= Integer.valueOf(score);
            GiftCompleteActivity.start(context, giftName, Integer.valueOf(score));
        } else {
            // Errors 9 and 8 each show their own toast. Any other error shows nothing.
            if (result.error == 9) {
                SocialApi.showToastResource(context, R.string.hint_score_no_enough, Toast.LENGTH_SHORT);
            }
            if (result.error == 8) {
                SocialApi.showToastResource(context, R.string.hint_not_that_gift, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public boolean verifyInput(String inputJson, Object object) {
        return false;
    }
}
