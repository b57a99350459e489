/*
 * Starts deletion of a long-pressed collected article. It records the row's id, its adapter index
 * and the current tab in the fragment, then opens the confirm dialog that DeleteConfirmListener
 * answers.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class ArticleLongClickListener implements AdapterView.OnItemLongClickListener {
		final CollectListFragment fragment;
		ArticleLongClickListener(CollectListFragment fragment) {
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
			// Returning true consumes the long press, so the list does not also deliver a click
			// for it.
			return true;
		}
	}
