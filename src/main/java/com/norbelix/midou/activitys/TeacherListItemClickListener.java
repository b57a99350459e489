/*
 * Opens the home screen of the teacher tapped in an institution's teacher list.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

//老师列表点击
class TeacherListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final InstitutionTeacherListActivity activity;

    TeacherListItemClickListener(InstitutionTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped, and the adapter index is the position minus one, so position 1
        // opens adapter item 0. The false flag passed to launch is the same for every teacher.
        if (position > 0) {
            UserInfo item = (UserInfo) activity.adapter.getItem(position - 1);
            MyHomeActivity.launch(activity.context, false, item.getUserId(), item.getUserType());
        }
    }
}
