/*
 * Opens the home page of a user tapped in NearbyActivity's list, choosing the institution page or
 * the personal page by user type.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class NearbyItemClickListener implements AdapterView.OnItemClickListener {

    final NearbyActivity activity;

    NearbyItemClickListener(NearbyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // List positions run one ahead of adapter indices, so position 1 opens adapter item 0.
        UserInfo item = (UserInfo) activity.adapter.getItem(position - 1);
        if (item.getUserType() == 3) {//如果是机构
            InstitutionHomeActivity.startWithCode(activity.context, item.getUserId() + "", "norbelix");
        } else {
            // All other user types open MyHomeActivity, with the type passed along.
            MyHomeActivity.launch(activity.context, false, item.userId, (item.getUserType()));
        }
    }

}
