/*
 * Opens the goods detail screen for a tapped item, passing its id and home URL.
 */
package com.norbelix.midou.activitys;

import android.view.View;

import com.norbelix.midou.entitys.Goods;
import com.norbelix.midou.widgets.ItemClickListener;
import com.norbelix.midou.widgets.ListWidget;

class GoodsItemClickListener implements ItemClickListener {

	final GoodsActivity activity;

	GoodsItemClickListener(GoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(ListWidget parent, View view, int position, long id) {

		// Position p maps to adapter item p-1, so position 1 opens item 0, and the id is narrowed
		// to an int with intValue.
		Goods goods = (Goods) activity.goodsAdapter.getItem(position - 1);
		
		GoodsDetailActivity.start(activity.context, goods.getId().intValue(),
				goods.getHomeUrl());
	}

}
