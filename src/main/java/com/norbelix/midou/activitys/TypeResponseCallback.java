/*
 * Loads information types into the global AppState.shareTypes and appends them to the fragment's
 * type list. verifyResult replaces the global only when the data is present and the status is 0.
 * onResult appends only when the reply is verified and the global list is non-empty. verifyInput
 * returns true once the fragment is destroyed.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;

class TypeResponseCallback implements ResultCallback
{

    @Override
    public void onResult(BaseResultJson result, boolean verified,
            Object option)
    {
        // When a verified reply has null data, the global keeps whatever an earlier load stored,
        // and that list is appended here.
        if (verified && AppState.shareTypes != null && AppState.shareTypes.size() > 0)
        {

            fragment.typeAdapter.appendItems(AppState.shareTypes);
            fragment.typeAdapter.notifyDataSetChanged();
            fragment.typeList.setFooterState(4);

        }
    }


    @Override
    public boolean verifyResult(BaseResultJson result, Object option)
    {
        try
        {
            if (result.data != null && result.status == 0)
            {
                AppState.shareTypes = JSON.parseArray(result.data, ShareType.class);
            }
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
    
    TypeResponseCallback(InformationFragment fragment)
    {
        this.fragment = fragment;
    }
}
