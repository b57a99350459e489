/*
 * Applies a pick from the city/distance picker to the institution list. It records the picked
 * code, maps three codes to a nearby radius, and reloads the list from page 1 into an emptied
 * adapter.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CityPickListener;

class InstitutionAreaSelectListener implements CityPickListener {
    final InstitutionListActivity activity;

    InstitutionAreaSelectListener(InstitutionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String content, int value) {
        if (StringUtil.isNotEmpty(content)) {
            activity.defaultCityCode = value;
            // For example, 101002 sets nearbyDistance to 10000, while a code outside the three
            // keeps the previous distance.
            if (value == 101001) {//5000
                activity.nearbyDistance = 5000;
            } else if (value == 101002) {//10000
                activity.nearbyDistance = 10000;
            } else if (value == 101003) {
                activity.nearbyDistance = 15000;
            }
            // loadMoreMode 2 makes the load callback append, so the adapter is cleared first to
            // turn that append into a fresh list.
            activity.loadMoreMode = 2;
            activity.refreshMode = 1;
            activity.adapter.clear();
            activity.loadList(activity.refreshMode, activity.defaultCityCode, activity.areaName);
            activity.nearbyTitle.setText(content);
        }
    }
}
