/*
 * Opens the activity's zoom dialog for a tapped cell. The item at that index is cast to String, so
 * the list must hold image strings such as those TeacherDetailCallback adds to works.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.widgets.ItemClickListener;
import com.norbelix.midou.widgets.ListWidget;

class TeacherDetailItemClickListener implements ItemClickListener {
    final TeacherDetailActivity activity;

    TeacherDetailItemClickListener(TeacherDetailActivity teacherDetailActivity) {
        this.activity = teacherDetailActivity;
    }

    @Override
    public void onItemClick(ListWidget listWidget, View view, int itemIndex, long cellId) {
        this.activity.showZoomDialog((String) listWidget.getItemAt(itemIndex));
    }
}
