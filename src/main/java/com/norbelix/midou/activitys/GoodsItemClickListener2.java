/*
 * Opens the goods detail screen for a tapped row, passing the item's id and its home URL.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyCollectInfo;

class GoodsItemClickListener2 implements AdapterView.OnItemClickListener
	{

		final MyCollectFragment owner;

		GoodsItemClickListener2(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The list's header comes first, as in the course and article listeners.
				MyCollectInfo data = (MyCollectInfo) owner.goodsAdapter.getItem(position - 1);
				GoodsDetailActivity.start(owner.context, data.getId(), data.getHomeUrl());
			}
	}
