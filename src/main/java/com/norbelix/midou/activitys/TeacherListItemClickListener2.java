/*
 * Opens the teacher detail screen for a tapped row, passing the teacher's id as a string.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.entitys.TeacherInfo;
import com.norbelix.midou.widgets.ItemClickListener;
import com.norbelix.midou.widgets.ListWidget;

class TeacherListItemClickListener2
        implements ItemClickListener {
    final TeacherListActivity activity;

    TeacherListItemClickListener2(TeacherListActivity teacherListActivity) {
        this.activity = teacherListActivity;
    }

    @Override
    public void onItemClick(ListWidget listWidget, View view, int itemIndex, long cellId) {

        // Widget indexes run one ahead of the adapter, so index 1 maps to adapter item 0.
        TeacherInfo teacher = (TeacherInfo) this.activity.teacherAdapter.getItem(itemIndex - 1);
        TeacherDetailActivity.launch(this.activity.context, teacher.getId() + "");
    }
}
