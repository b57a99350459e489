/*
 * Opens the home screen of a tapped user in the host's teacher list.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class UserItemClickListener implements AdapterView.OnItemClickListener {

    final CopyInstitutionHomeActivity host;

    UserItemClickListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Positions 0 and 1 are skipped, and position 2 maps to adapter item 0. The user's id and
        // type go to the launch unchanged.
        if (position > 1) {
            UserInfo info = (UserInfo) host.teacherAdapter.getItem(position - 2);//得到每行索引处的单元项
            MyHomeActivity.launch(host.activityContext, false, info.getUserId(), info.getUserType());
        }
    }
}
