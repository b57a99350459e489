package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * Receives one page of teacher search results. verifyResult parses the reply's data into the
 * fragment's shared teachers field and then checks the status. onResult reads teachers and
 * teacherMode: a refresh replaces the adapter contents, and a load-more appends and sets the
 * footer according to the batch size. verifyInput returns false for every input.
 */
class TeacherResponseCallback implements ResultCallback
{

    @Override
    public void onResult(BaseResultJson result, boolean verified,
            Object option)
    {
        if (verified)
        {
            if (fragment.teacherMode == 1)
            {
                // Refresh path: the adapter is cleared even for an empty reply, which then shows
                // footer state 3.
                if (fragment.teachers != null && fragment.teachers.size() > 0)
                {
                    fragment.teacherAdapter.clear();
                    fragment.teacherAdapter.addItemsFirst(fragment.teachers);
                    fragment.teacherAdapter.notifyDataSetChanged();
                }
                else
                {
                    fragment.teacherAdapter.clear();
                    fragment.teacherList.setFooterState(3);
                    fragment.teacherAdapter.notifyDataSetChanged();
                }

                fragment.teacherList.stopRefresh();
            }
            else if (fragment.teacherMode == 2)
            {

                // AppConstants.maxRetries or more teachers only stops the load-more indicator. A
                // smaller, non-empty batch is appended with footer state 4.
                if (fragment.teachers != null
                        && fragment.teachers.size() >= AppConstants.maxRetries)
                {


                    fragment.teacherAdapter.addItems(fragment.teachers);
                    fragment.teacherAdapter.notifyDataSetChanged();
                    fragment.teacherList.stopLoadMore();
                }
                else if (fragment.teachers != null && fragment.teachers.size() > 0
                        && fragment.teachers.size() < AppConstants.maxRetries)
                {
                    fragment.teacherAdapter.addItems(fragment.teachers);
                    fragment.teacherAdapter.notifyDataSetChanged();
                    fragment.teacherList.setFooterState(4);
                }
                else if ((fragment.teachers == null || fragment.teachers.size() == 0)
                        && this.page > 1)
                {
                    fragment.teacherList.setFooterState(4);
                }
                else
                {
                    fragment.teacherList.setFooterState(3);
                }
            }
        }
        else 
        {
            // Unlike the information callbacks, a failure here sets footer state 3 but does not
            // call stopRefresh, even in refresh mode.
            fragment.teacherList.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object option)
    {
        try
        {
            if (result.data != null)
            {
                fragment.teachers = JSON.parseArray(result.data, UserInfo.class);

            }
            else
            {
                fragment.teachers = null;
            }
        }
        catch (Exception e)
        {
            // A parse exception leaves teachers holding the previous batch, and the unverified
            // path in onResult does not read it.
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
        return false;
    }

    final InformationFragment fragment;
    final int page;

    TeacherResponseCallback(InformationFragment fragment2, int page2)
    {
        this.fragment = fragment2;
        this.page = page2;
    }


}
