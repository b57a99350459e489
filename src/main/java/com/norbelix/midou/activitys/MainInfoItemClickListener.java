/*
 * Handles a tap in the fragment's information list. It increments the tapped item's page-view
 * count, invalidates the list so the count is redrawn, and opens InformationDetailActivity for
 * that item's id.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Information;

class MainInfoItemClickListener implements AdapterView.OnItemClickListener
{

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position - 1 skips the list's first row, so the first item, at position 1, maps to
        // adapter index 0.
        Information item = (Information) fragment.informationAdapter.getItem(position - 1);
        int number = item.getPageView() + 1;
        ((Information) fragment.informationAdapter.getItem(position - 1)).setPageView(number);
        fragment.informationAdapter.notifyDataSetInvalidated();
        InformationDetailActivity.start(fragment.context, "" + item.getId());

    }

    final InformationFragment fragment;

    MainInfoItemClickListener(InformationFragment fragment2)
    {
        this.fragment = fragment2;
    }

}
