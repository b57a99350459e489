/*
 * Reacts to a pager page change. It loads the selected tab's first data if its adapter is empty,
 * slides the cursor under the new tab, records the tab as current and recolors the tab labels.
 * Scroll callbacks are ignored.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TabPageChangeListener3 implements ViewPager.OnPageChangeListener
	{

		final MyCollectFragment owner;

		public TabPageChangeListener3(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onPageScrollStateChanged(int state)
			{
			}

		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels)
			{
			}

		@Override
		public void onPageSelected(int position)
			{
				int startX = 0;
				int endX = 0;
				// Moving left animates from the old tab to the new one. Otherwise the slide starts
				// one tab left of the target, so with a width of 360, going from 0 to 2 runs 360
				// to 720 and 2 to 0 runs 720 to 0.
				if (owner.currentTab > position)
					{
						startX = owner.currentTab * owner.cursorWidth;
						endX = position * owner.cursorWidth;
					}
				else
					{
						startX = (position - 1) * owner.cursorWidth;
						endX = startX + owner.cursorWidth;
					}
				// An empty adapter triggers a load-more request for the tab's current page, with
				// the footer set to state 2 while it runs.
				switch (position)
					{
						case 0:
							if (owner.courseAdapter.getCount() < 1)
								{
									owner.courseLoadMode = 2;
									owner.courseList.setFooterState(2);
									owner.loadCourses(owner.coursePage);
								}
							break;
						case 1:
							if (owner.articleAdapter.getCount() < 1)
								{
									owner.articleLoadMode = 2;
									owner.articleList.setFooterState(2);
									owner.loadArticles(owner.articlePage);
								}
							break;
						case 2:
							if (owner.goodsAdapter.getCount() < 1)
								{
									owner.goodsLoadMode = 2;
									owner.goodsList.setFooterState(2);
									owner.loadGoods(owner.goodsPage);
								}
							break;
					}
				// Updated only after startX was computed from the old value.
				owner.currentTab = position;
				Animation anim = new TranslateAnimation(startX, endX, 0, 0);
				// fillAfter keeps the cursor at its end position once the 200 ms slide finishes.
				anim.setFillAfter(true);
				anim.setDuration(200);
				owner.cursor.startAnimation(anim);
				owner.updateTabColors(position);
			}
	}
