/*
 * Lazily loads each tab of the fragment's pager when it is selected: it records the position,
 * dismisses the go-to-top dialog, and for tabs 0 to 2 requests the list and the ads only when the
 * matching cache or adapter is still empty. Any other position only records the position.
 */
package com.norbelix.midou.activitys;

import android.support.v4.view.ViewPager;

import com.norbelix.midou.util.AppState;

	public class TabPageChangeListener4 implements ViewPager.OnPageChangeListener
	{
		final ShareFragment owner;
		
		public TabPageChangeListener4(ShareFragment fragment)
		{
			owner=fragment;
		}
		
		@Override
		public void onPageScrollStateChanged(int state)
		{
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			
		}

		@Override
		public void onPageSelected(int position)
		{
			owner.scrollPosition = position;

			if (owner.refreshListener != null)
			{
				owner.refreshListener.dismiss();
			}

			switch (owner.scrollPosition)
			{
				case 0:
				{
					// Missing share types are loaded with initialTab set to 2; each tab asks for
					// ads by its own number, tab 0 for 1, tab 1 for 2 and tab 2 for 3.
					if (AppState.items == null || AppState.items.size() < 1)
					{
						owner.initialTab = 2;
						owner.loadShareTypes(owner.currentPage);
					}

					if (owner.shareTypeGalleryAdapter.getCount() < 1)
					{
						owner.loadAds(1);
					}

					break;
				}

				case 1:
				{
					if (owner.teacherAdapter.getCount() < 1)
					{
						// listMode 2 makes UserListCallback2 append the result to the empty
						// adapter.
						owner.listMode = 2;
						owner.teacherListView.setFooterState(2);
						owner.searchUsers(owner.talentType);
					}

					if (owner.teacherGalleryAdapter.getCount() < 1)
					{
						owner.loadAds(2);
					}

					break;
				}

				case 2:
				{
					if (owner.talentAdapter.getCount() < 1)
					{
						// loadMode 2 puts the talent list in append mode before its first load.
						owner.loadMode = 2;
						owner.talentListView.setFooterState(2);
						owner.loadTalentList(owner.talentPage);
					}

					if (owner.talentGalleryAdapter.getCount() < 1)
					{
						owner.loadAds(3);
					}

					break;
				}

				default:
				{
					break;
				}
			}
		}
	}
