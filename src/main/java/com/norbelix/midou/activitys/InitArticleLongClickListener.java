/*
 * Long-press handler installed with the article adapter when the list is built. It marks the
 * article for deletion by storing its id, its adapter index and the current tab in the fragment,
 * then shows the delete dialog.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class InitArticleLongClickListener implements AdapterView.OnItemLongClickListener {
		final CollectListFragment fragment;
		InitArticleLongClickListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public boolean onItemLongClick(AdapterView parent, View view, int position,
				long id) {
			MyCollectInfo item;
			if (position > 2) {
				item = (MyCollectInfo) this.fragment.articleAdapter
						.getItem(position - 3);
				this.fragment.objectId = item.getId();
				this.fragment.deletePosition = position - 3;
				this.fragment.collectType = this.fragment.currentType;
				this.fragment.showDeleteDialog();
			}
			// Returning true, even for header rows, keeps the long press from turning into a
			// click.
			return true;
		}
	}
