/*
 * Switches the fragment's view pager to the tab index fixed at construction when its tab view is
 * tapped.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final GiftFragment host;
    private int position;

    public TabClickListener(GiftFragment host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        host.viewPager.setCurrentItem(this.position);
    }
}
