/*
 * Maps the goods list's pull gestures to requests: refresh reloads page 1 in mode 1, and load more
 * fetches the next page in mode 2.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class GoodsListListener implements XListViewListener
	{

		final MyCollectFragment owner;

		GoodsListListener(MyCollectFragment owner)
			{
				this.owner = owner;
			}

		@Override
		public void onRefresh()
			{
				owner.goodsLoadMode = 1;
				owner.goodsPage = 1;
				owner.loadGoods(owner.goodsPage);
			}

		@Override
		public void onLoadMore()
			{
				owner.goodsLoadMode = 2;
				// goodsPage is incremented before the call, so the request gets the new page, for
				// example 2 after 1.
				owner.loadGoods(++owner.goodsPage);
			}
	}
