/*
 * Opens the detail screen for a tapped information row, after raising that row's page-view count
 * by one and redrawing the list.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Information;

class InformationItemClickListener implements AdapterView.OnItemClickListener {

    final CopyInstitutionHomeActivity host;


    InformationItemClickListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Positions 0 and 1 are skipped, and position 2 maps to adapter item 0.
        if (position > 1) {
            Information info = (Information) host.informationAdapter.getItem(position - 2);//得到每行索引处的单元项
            // The adapter holds the same item both times here, so a count of 3 is stored back as 4
            // on the row before the detail screen opens with its id as a string.
            int pageView = info.getPageView();
            pageView = pageView + 1;
            ((Information) host.informationAdapter.getItem(position - 2)).setPageView(pageView);
            host.informationAdapter.notifyDataSetInvalidated();
            InformationDetailActivity.start(host.activityContext, info.getId() + "");
        }
    }
}
