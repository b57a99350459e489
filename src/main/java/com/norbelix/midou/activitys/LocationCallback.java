/*
 * Stores a picked name into the activity's teacherName. An empty name is ignored, and a key of
 * 100000 sets teacherName to an empty string instead of storing the name.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CoursePickListener;

class LocationCallback implements CoursePickListener {
    final TeacherAttestationInformationActivity activity;

    LocationCallback(TeacherAttestationInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String name, int key) {
        if (StringUtil.isNotEmpty(name)) {
            if (key == 100000) {
                this.activity.teacherName = "";
            } else {
                this.activity.teacherName = name;
            }
        }
    }
}
