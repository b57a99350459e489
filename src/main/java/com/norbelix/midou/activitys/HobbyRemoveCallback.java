/*
 * Removes the clicked entry from the activity's directions list by position, then rebuilds the
 * tags. The position must be a valid index into that list.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.adapter.PositionCallback;

class HobbyRemoveCallback implements PositionCallback {
    final TeacherAttestationInformationActivity activity;

    HobbyRemoveCallback(TeacherAttestationInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionClick(int position) {
        this.activity.directions.remove(position);
        this.activity.updateDirectionTags();
    }
}
