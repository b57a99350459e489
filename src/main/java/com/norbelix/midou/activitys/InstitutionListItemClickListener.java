/*
 * Opens the home screen of the institution tapped in the institution list, passing that entry's
 * profile fields along one by one.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class InstitutionListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final InstitutionListActivity activity;

    InstitutionListItemClickListener(InstitutionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter index is the list position minus one, so tapping position 3 opens adapter
        // item 2.
        UserInfo item = (UserInfo) activity.adapter.getItem(position - 1);
        InstitutionHomeActivity.start(activity.context, item.getUserId(), item.getUserType(), item.getNikeName(), item.getSign(), item.backGround, item.getHeadIconUrl(), item.getFansSum(), item.getIsFocus());
    }
}
