/*
 * Receives one page of InformationListActivity's list. verifyResult parses the reply's data into
 * the activity's shared items field and then checks the status. onResult reads items together with
 * the activity's nextPage. On a refresh (1) it clears and refills the adapter. On a load-more (2)
 * it appends the batch and sets the footer according to how many items came back. verifyInput
 * returns true once the activity's destroyed2 flag is set.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class ListResponseCallback implements ResultCallback
{

    @Override
    public void onResult(BaseResultJson result, boolean verified,
            Object option)
    {

        if (verified)
        {
            if (this.activity.nextPage == 1)
            {
                // Refresh path: the adapter is always cleared, so an empty reply leaves an empty
                // list with footer state 3.
                if (this.activity.items != null && this.activity.items.size() > 0)
                {
                    this.activity.adapter.clear();
                    this.activity.adapter.prependItems(this.activity.items);
                    this.activity.adapter.notifyDataSetChanged();
                }
                else
                {
                    this.activity.adapter.clear();
                    this.activity.listView.setFooterState(3);
                    this.activity.adapter.notifyDataSetChanged();
                }

                // Called after both refresh outcomes, so the pull-to-refresh gesture always ends.
                this.activity.listView.stopRefresh();

            }
            else if (this.activity.nextPage == 2)
            {
                // A batch of AppConstants.maxRetries items or more only stops the load-more
                // indicator. A batch of one to maxRetries - 1 items takes the next branch and sets
                // footer state 4.
                if (this.activity.items != null && this.activity.items.size() >= AppConstants.maxRetries )
                {

                    this.activity.adapter.appendItems(this.activity.items);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.listView.stopLoadMore();
                }
                else if (this.activity.items != null && this.activity.items.size() > 0 && this.activity.items.size() < AppConstants.maxRetries)
                {
                    this.activity.adapter.appendItems(this.activity.items);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.listView.setFooterState(4);
                }
                else if ((this.activity.items == null || this.activity.items.size() == 0) && page > 1)
                {
                    this.activity.listView.setFooterState(4);
                }
                else
                {
                    this.activity.listView.setFooterState(3);
                }
            }
        }
        else
        {
            this.activity.listView.setFooterState(3);
            // A failed load-more only changes the footer. A failed refresh must also stop the pull
            // indicator.
            if (this.activity.nextPage == 1)
            {
                this.activity.listView.stopRefresh();
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object option)
    {
        try
        {
            if (result.data != null)
            {
                this.activity.items = JSON.parseArray(result.data, Information.class);
            }
            else
            {
                this.activity.items = null;
            }

        }
        catch (Exception e)
        {
            // If parsing throws, items keeps the previous batch, but onResult then takes the
            // unverified path and does not read it.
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

    @Override
    public boolean verifyInput(String error, Object option)
    {
        if (this.activity.destroyed2)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    final InformationListActivity activity;
    /**
     * The page this request asked for; used only to tell an empty first page from an empty later
     * one.
     */
    final int page;
    
    ListResponseCallback(InformationListActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

}
