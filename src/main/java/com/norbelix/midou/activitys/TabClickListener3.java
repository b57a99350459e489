/*
 * Moves the fragment's ViewPager to the page index given at construction. It does not restyle the
 * tabs itself.
 */
package com.norbelix.midou.activitys;

import android.view.View;

class TabClickListener3 implements View.OnClickListener {
        public TabClickListener3(InformationFragment fragMent, int index) {
            this.tabIndex = index;
            this.fragment = fragMent;
        }

        @Override
        public void onClick(View v) {
            fragment.viewPager.setCurrentItem(this.tabIndex);
        }

        private int tabIndex;
        final InformationFragment fragment;
}
