/*
 * Applies a pick from the course picker to the institution list. It stores the choice as a filter
 * and reloads page 1 into an emptied adapter, in the same way as the area picker.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CoursePickListener;

class InstitutionFilterSelectListener implements CoursePickListener {
    final InstitutionListActivity activity;

    InstitutionFilterSelectListener(InstitutionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String content, int value) {
        if (StringUtil.isNotEmpty(content)) {
            // Code 100000 removes the filter: noFilter becomes 0 and an empty areaName is sent to
            // loadList. Any other code is kept, with its label as areaName.
            if (value == 100000) {
                activity.noFilter = 0;
                activity.areaName = "";
            } else {
                activity.noFilter = value;
                activity.areaName = content;
            }
            activity.loadMoreMode = 2;
            activity.refreshMode = 1;
            activity.adapter.clear();
            activity.loadList(activity.refreshMode, activity.defaultCityCode, activity.areaName);
            activity.typeTitle.setText(content);
        }

    }
}
