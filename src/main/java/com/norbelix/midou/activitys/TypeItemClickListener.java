/*
 * Opens InformationListActivity for the tapped information type, passing its name and id. Position
 * 1 maps to adapter index 0.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.ShareType;

class TypeItemClickListener implements AdapterView.OnItemClickListener
{
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ShareType item = (ShareType) mainFragment.typeAdapter.getItem(position - 1);
        InformationListActivity.start(mainFragment.context, item.getName(), item.getId());
    }
    
    final InformationFragment mainFragment;
    
    TypeItemClickListener(InformationFragment mainFragment2)
    {
        this.mainFragment = mainFragment2;
    }
}
