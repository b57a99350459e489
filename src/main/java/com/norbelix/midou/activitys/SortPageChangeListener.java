/*
 * Keeps OkSortList's selected tab in step with its ViewPager and loads a page's first data when
 * its list is still empty. Each page is tied to one adapter, one footer state and one load method,
 * matching the PicturesLoadCallback variant that fills that adapter. The footer state is set to 2
 * before loading, so the callback appends, which on an empty adapter simply fills it.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class SortPageChangeListener implements ViewPager.OnPageChangeListener {
    final OkSortList activity;

    public SortPageChangeListener(OkSortList activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The animation is configured but never started
        Animation animation = new TranslateAnimation(
                activity.tabIndex * activity.selectedTab - activity.tabIndex,

                activity.tabIndex * position - activity.tabIndex, 0, 0);
        // The old selectedTab has already been used for the animation's start offset, so it can
        // now take the new page.
        activity.selectedTab = position;
        animation.setFillAfter(true);
        animation.setDuration(0);
        activity.selectTab(activity.selectedTab);
        // A page only loads when its adapter is empty, so returning to a filled page fetches
        // nothing, and the page counter in use is the current one, not reset to 1.
        switch (activity.selectedTab) {
            case 0:
                // Page 0 shows monthAdapter and is filled through ageFooterState, agePage and
                // loadAgeRank, the pairing PicturesLoadCallback reads.
                if (activity.monthAdapter.getCount() < 1) {
                    activity.ageFooterState = 2;
                    activity.loadAgeRank(activity.agePage);
                }
                break;
            case 1:
                // Page 1 pairs ageAdapter with footerState, initialPage and loadAreaRank, as
                // PicturesLoadCallbackFour reads them.
                if (activity.ageAdapter.getCount() < 1) {
                    activity.footerState = 2;
                    activity.loadAreaRank(activity.initialPage);
                }
                break;
            case 2:
                // Page 2 pairs areaAdapter with areaFooterState, areaPage and loadMonthRank, as
                // PicturesLoadCallbackTwo reads them.
                if (activity.areaAdapter.getCount() < 1) {
                    activity.areaFooterState = 2;
                    activity.loadMonthRank(activity.areaPage);
                }
                break;
            case 3:
                // Page 3 pairs weekAdapter with weekFooterState, weekPage and loadWeekRank, as
                // PicturesLoadCallbackThree reads them.
                if (activity.weekAdapter.getCount() < 1) {
                    activity.weekFooterState = 2;
                    activity.loadWeekRank(activity.weekPage);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
