/*
 * Moves OkSortList's ViewPager to the page index this tab listener was created with, so each tab
 * needs its own instance.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class SortTabClickListener implements View.OnClickListener {
    private int position = 0;
    final OkSortList activity;

    public SortTabClickListener(OkSortList activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        activity.viewPager.setCurrentItem(position);

    }
}
