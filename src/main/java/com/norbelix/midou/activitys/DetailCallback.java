/*
 * Fetches the article next to or before the current one for InformationDetailActivity.
 * verifyResult parses the reply's data into the article field before it checks the status.
 * onResult then either makes that article the activity's current one and redraws it, or, when the
 * reply is verified but holds no article, shows a toast chosen by direction. Any unverified reply
 * gets a generic error toast. verifyInput returns true once the activity's destroyed3 flag is set.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.InformationDetail;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.StringUtils;

class DetailCallback implements ResultCallback
{
    @Override
    public void onResult(BaseResultJson result, boolean verified,
            Object option)
    {
        if (verified)
        {
            // null here means the reply held no article in that direction; the article shown
            // stays the activity's.
            if (article != null)
            {
                activity.informationDetail = article;
                // The numeric id is turned into a string by joining it to "". This keeps
                // informationId in step with the article that showDetail is about to draw.
                activity.informationId = "" + activity.informationDetail.getId();
                activity.showDetail();
            }
            // 0: next article, 2: previous article
            else if (direction == 0)
            {
                StringUtils.showToast(activity.context, "这是最后一篇了。");
            }
            else if (direction == 2)
            {
                StringUtils.showToast(activity.context, "此资讯已经是第一篇了哦。");
            }
        }
        else
        {
            StringUtils.showToast(activity.context, "遇到未知错误，稍后再试。");
        }
    }

    @Override
    public boolean verifyInput(String error, Object option)
    {
        if (activity.destroyed3)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object option)
    {
        try
        {
            // Parsing runs before the status check. A parse exception reports failure.
            article = result.getData(InformationDetail.class);
        }
        catch (Exception e)
        {
            return false;
        }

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
    final int direction;
    /**
     * Written by verifyResult and read by onResult, so verifyResult has to run first for the same
     * reply. A failed parse leaves it as it was.
     */
    InformationDetail article;

    DetailCallback(InformationDetailActivity informationDetailActivity, int direction)
    {
        this.activity = informationDetailActivity;
        this.direction = direction;
    }
}
