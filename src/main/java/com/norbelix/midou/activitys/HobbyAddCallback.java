/*
 * Inserts the picked name at the front of the activity's directions list, so the newest choice
 * comes first, then rebuilds the tags. The key is ignored.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.dialog.CoursePickListener;

class HobbyAddCallback implements CoursePickListener {
    final TeacherAttestationInformationActivity activity;

    HobbyAddCallback(TeacherAttestationInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String name, int key) {
        this.activity.directions.add(0, name);
        this.activity.updateDirectionTags();
    }
}
