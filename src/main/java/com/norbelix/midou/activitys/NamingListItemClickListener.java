/*
 * Opens NamingActivityDetail for the tapped row, passing its id, its type and whether it is
 * already full.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.NamingActivity;

class NamingListItemClickListener implements AdapterView.OnItemClickListener {
    private final NamingActivityList activity;

    NamingListItemClickListener(NamingActivityList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the list's leading header row to get the adapter index.
        NamingActivity item = (NamingActivity) activity.adapter.getItem(position - 1);
        // An activity is full once joins reach the allowed count: allowJoin 20 with 20 joined is
        // full, and with 19 joined it is not.
        boolean isFull = item.getAllowJoin() <= item.getJoinNumber();
        NamingActivityDetail.start(activity.context, "" + item.getId(), item.getType(), isFull);
    }
}
