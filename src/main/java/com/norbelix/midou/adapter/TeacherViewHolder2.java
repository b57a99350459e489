/*
 * Caches a teacher row's child views, filled once at inflation by TeacherListAdapter2.
 */
package com.norbelix.midou.adapter;

import android.widget.TextView;

import com.norbelix.midou.widgets.ScaleImageView;

final class TeacherViewHolder2 {
    ScaleImageView headIcon;
    TextView nickName;
    TextView grade;
    TextView commentTimes;
    TextView okRate;
    TextView age;
    TextView select;
}
