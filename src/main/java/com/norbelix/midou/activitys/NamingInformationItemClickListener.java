/*
 * Opens NamingInformationDetailActivity for the tapped information row, passing the item's id as a
 * string and the activity's author.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.NamingInformation;

class NamingInformationItemClickListener implements AdapterView.OnItemClickListener {
    final NamingInformationListActivity activity;

    NamingInformationItemClickListener(NamingInformationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter index is position minus one, so tapping position 1 reads item 0; position 0
        // would give index -1.
        NamingInformation info = (NamingInformation) activity.informationAdapter.getItem(position - 1);
        NamingInformationDetailActivity.start(activity.context, info.getId() + "", activity.author);
    }
}
