/*
 * Selects a long-pressed goods row for deletion. It stores the row's id, its adapter index
 * (position minus 3) and the current tab type in the fragment, then opens the confirm dialog.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class GoodsLongClickListener implements AdapterView.OnItemLongClickListener {
		final CollectListFragment fragment;

		GoodsLongClickListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public boolean onItemLongClick(AdapterView parent, View view, int position,
				long id) {
			MyCollectInfo item;
			if (position > 2) {
				item = (MyCollectInfo) this.fragment.goodsAdapter
						.getItem(position - 3);
				this.fragment.objectId = item.getId();
				this.fragment.deletePosition = position - 3;
				this.fragment.collectType = this.fragment.currentType;
				this.fragment.showDeleteDialog();
			}

			// Returning true marks the long press as handled, so no item click follows it.
			return true;
		}
	}
