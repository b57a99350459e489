package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * Receives one page of the fragment's information list. verifyResult parses the reply into the
 * shared informations field and then checks the status. onResult uses informations and infoMode to
 * update the adapter and footer: a refresh (1) clears and refills, and a load-more (2) appends.
 * verifyInput returns true once the fragment's destroyed flag is set.
 */
class MainInfoResponseCallback implements ResultCallback
{
    @Override
    public void onResult(BaseResultJson result, boolean verified,
            Object option)
    {
        if (verified)
        {
            if (fragment.infoMode == 1)
            {
                // Refresh path: the adapter is cleared either way, so a null or empty reply leaves
                // the list empty with footer state 3.
                if (fragment.informations != null && fragment.informations.size() > 0)
                {
                    fragment.informationAdapter.clear();
                    fragment.informationAdapter.prependItems(fragment.informations);
                    fragment.informationAdapter.notifyDataSetChanged();
                }
                else
                {
                    fragment.informationAdapter.clear();
                    fragment.informationList.setFooterState(3);
                    fragment.informationAdapter.notifyDataSetChanged();
                }

                // Runs after both refresh outcomes so the pull indicator always stops.
                fragment.informationList.stopRefresh();

            }
            else if (fragment.infoMode == 2)
            {

                // At least AppConstants.maxRetries items just stops the load-more indicator. One
                // to maxRetries - 1 items falls to the next branch, which appends them and sets
                // footer state 4.
                if (fragment.informations != null
                        && fragment.informations.size() >= AppConstants.maxRetries)
                {

                    fragment.informationAdapter.appendItems(fragment.informations);
                    fragment.informationAdapter.notifyDataSetChanged();
                    fragment.informationList.stopLoadMore();
                }
                else if (fragment.informations != null && fragment.informations.size() > 0
                        && fragment.informations.size() < AppConstants.maxRetries)
                {
                    fragment.informationAdapter.appendItems(fragment.informations);
                    fragment.informationAdapter.notifyDataSetChanged();
                    fragment.informationList.setFooterState(4);
                }
                else if ((fragment.informations == null || fragment.informations.size() == 0)
                        && page > 1)
                {
                    fragment.informationList.setFooterState(4);
                }
                else
                {
                    fragment.informationList.setFooterState(3);
                }
            }
        }
        else
        {
            fragment.informationList.setFooterState(3);
            // Only the refresh path has a pull indicator to stop; a failed load-more just sets
            // footer state 3.
            if (fragment.infoMode == 1)
            {
                fragment.informationList.stopRefresh();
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
                fragment.informations = JSON.parseArray(result.data, Information.class);

            }
            else
            {
                fragment.informations = null;
            }
        }
        catch (Exception e)
        {
            // A parse exception leaves informations from the previous reply in place, but onResult
            // then goes down the unverified path and ignores it.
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
        if (fragment.destroyed)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    final InformationFragment fragment;
    /**
     * Requested page number, read only to tell an empty first page from an empty later one.
     */
    final int page;

    MainInfoResponseCallback(InformationFragment fragment2, int page2)
    {
        this.fragment = fragment2;
        this.page = page2;
    }

}
