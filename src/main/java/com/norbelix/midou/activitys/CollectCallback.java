/*
 * Handles the server reply to a collect request made from InformationDetailActivity. Status 0
 * marks the article collected and switches the icon. Status 1 with error 9 only shows a hint. Any
 * other reply shows an error toast and restores the collect controls. verifyResult passes only
 * status 0, and verifyInput returns false for every input.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class CollectCallback implements ResultCallback
{
    @Override
    public void onResult(BaseResultJson result, boolean verified,
            Object option)
    {
        if (result.status == 0)
        {
            activity.collectImage.setImageResource(R.drawable.collected);
            activity.collected = true;
        }
        // error 9: already collected
        else if (result.status == 1
                && result.error == 9)
        {
            SocialApi.showToastResource(activity.context, R.string.hint_alread_collented, Toast.LENGTH_SHORT);
        }
        else
        {
            SocialApi.showToastResource(activity.context, R.string.hint_collected_error, Toast.LENGTH_SHORT);
            // On failure, collectLayout is enabled again and collected is set back to false, so
            // the screen shows the article as not collected.
            activity.collectLayout.setEnabled(true);
            activity.collected = false;
        }
    }

    @Override
    public boolean verifyInput(String error, Object option)
    {
        // Returns false whatever error text or option is passed.
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object option)
    {
        if (result.status == 0)
        {
            return true;
        }
        else 
        {
            return false;
        }
    }


    final InformationDetailActivity activity;

    CollectCallback(InformationDetailActivity informationDetailActivity)
    {
        this.activity = informationDetailActivity;
    }
}
