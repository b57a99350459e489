/*
 * Handles a tap in InformationListActivity's list. It adds one to the tapped item's page-view
 * count, invalidates the list so the new count is drawn, and opens InformationDetailActivity with
 * the item's id.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Information;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
    @Override
    public void onItemClick(AdapterView parent, View view, int pos, long position)
    {
        // pos - 1 allows for the list's first row, so the row at position 1 is adapter index 0.
        Information item = (Information) this.activity.adapter.getItem(pos - 1);
        int number = item.getPageView() + 1;
        ((Information) this.activity.adapter.getItem(pos - 1)).setPageView(number);
        this.activity.adapter.notifyDataSetInvalidated();
        InformationDetailActivity.start(this.activity.context, "" + item.getId());
    }
    
    final InformationListActivity activity;
    
    ListItemClickListener(InformationListActivity informationListActivity)
    {
        this.activity = informationListActivity;
    }
}
