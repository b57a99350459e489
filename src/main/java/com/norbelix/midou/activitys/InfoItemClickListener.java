/*
 * Opens the detail screen for a tapped information row, after raising that row's page-view count
 * by one locally and redrawing the list.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Information;

class InfoItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final ThirdPartyInformationListActivity activity;

    InfoItemClickListener(ThirdPartyInformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions run two ahead of the adapter, so positions 0 and 1 are ignored and
        // position 2 maps to adapter item 0.
        if (position > 1) {
            Information item = (Information) this.activity.adapter.getItem(position - 2);
            // getPageView must not be null here, because unboxing a null Integer with intValue
            // throws.
            int pageView = item.getPageView().intValue();
            pageView++;
            ((Information) this.activity.adapter.getItem(position - 2)).setPageView(Integer.valueOf(pageView));
            this.activity.adapter.notifyDataSetInvalidated();
            InformationDetailActivity.start(this.activity.context, item.getId() + "");
        }
    }


}
