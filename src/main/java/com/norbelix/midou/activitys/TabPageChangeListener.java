/*
 * Reacts to the fragment's view pager changing page. It loads a tab's list and banner ads the
 * first time that tab is shown with empty adapters, slides the tab cursor from the old tab's slot
 * to the new one, and marks the new tab as selected.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final GiftFragment host;
    int startOffset;

    public TabPageChangeListener(GiftFragment host) {
        this.host = host;
        startOffset = host.initialOffset * 1 + host.cursorWidth;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        int oneOffset = 0;
        int endOffset;
        // Offsets are measured in multiples of cursorWidth (w). Going from tab 1 back to 0 slides
        // from w to 0. Going from tab 0 to 1 slides from 0 to w.
        if (host.currentTab > position) {
            oneOffset = host.currentTab * host.cursorWidth;
            endOffset = position * host.cursorWidth;
        } else {
            oneOffset = (position - 1) * host.cursorWidth;
            endOffset = oneOffset + host.cursorWidth;
        }
        // Tab 0 loads the present batches in append mode and the type-2 ads; tab 1 loads the shop
        // list and the type-3 ads. Each load happens only while its adapter is still empty, so
        // returning to a filled tab requests nothing.
        switch (position) {
            case 0:
                if (host.presentAdapter.getCount() < 1) {
                    host.presentLoadMode = 2;
                    host.presentListView.setFooterState(2);
                    host.loadPresentBatches(host.presentPage);
                }
                if (host.headerAdapter.getCount() < 1) {
                    host.loadAdList(2);
                }
                break;
            case 1:
                if (host.boutiqueAdapter2.getCount() < 1) {
                    host.boutiqueLoadMode = 2;
                    host.boutiqueListView.setFooterState(2);
                    host.loadShopList(host.boutiquePage);
                }
                if (host.boutiqueAdapter.getCount() < 1) {
                    host.loadAdList(3);
                }
                break;
        }
        // currentTab is updated only after the offsets above are computed, because they depend on
        // the previous tab.
        host.currentTab = position;
        Animation animation = new TranslateAnimation(oneOffset, endOffset, 0, 0);
        animation.setFillAfter(true);//True:图片停在动画结束位置
        animation.setDuration(200);
        host.cursor.startAnimation(animation);
        host.selectTab(position);
    }
}
