/*
 * Opens the home screen of the user behind a tapped fan row, passing false, the user id as a
 * string and the user type.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Attention;

// listview点击
class FansItemClickListener implements AdapterView.OnItemClickListener {

    final FansListActivity activity;

    FansItemClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of adapter indexes, so row 1 maps to adapter item 0.
        Attention attention = (Attention) activity.adapter.getItem(position - 1);
        MyHomeActivity.launch(activity, false, attention.getUserId() + "", attention.getUserType());
    }
}
