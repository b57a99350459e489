/*
 * Applies a city picked in the city dialog to the activity's area field, keeping the code both as
 * the view's tag and as the decimal string areaId.
 */
package com.norbelix.midou.activitys;

import com.base.util.StringUtil;
import com.norbelix.midou.dialog.CityPickListener;

class PickResultListener implements CityPickListener {

    final PerfectInformationActivity activity;

    PickResultListener(PerfectInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void select(String fullArea, int code) {

        // An empty area name leaves the text, the tag and areaId all unchanged.
        if (StringUtil.isNotEmpty(fullArea)) {
            activity.areaEdit.setText(fullArea);
            activity.areaEdit.setTag(code);
            activity.areaId = code + "";
        }
    }

}
