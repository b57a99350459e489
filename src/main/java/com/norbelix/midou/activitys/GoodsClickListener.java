/*
 * Opens the goods detail screen for a tapped collected goods row, passing the row's id and home
 * URL.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class GoodsClickListener implements AdapterView.OnItemClickListener {
		final CollectListFragment fragment;

		GoodsClickListener(CollectListFragment fragment) {
			this.fragment = fragment;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Positions 0 to 2 come before the adapter rows, so position 3 is adapter index 0 and
			// position 7 is index 4.
			if (position > 2) {
				MyCollectInfo item = (MyCollectInfo) this.fragment.goodsAdapter
						.getItem(position - 3);
				GoodsDetailActivity.start(this.fragment.context, item.getId()
						.intValue(), item.getHomeUrl());
			}

		}
	}
