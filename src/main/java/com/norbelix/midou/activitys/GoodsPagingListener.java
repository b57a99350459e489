/*
 * Turns pull gestures on the goods list into the columnCount mode that GoodsListCallback2 reads,
 * and turns load more into a request for the next page.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.widgets.XListViewListener;

class GoodsPagingListener implements XListViewListener {

	final GoodsActivity goodsKindActivity;

	GoodsPagingListener(GoodsActivity ga) {
		this.goodsKindActivity = ga;
	}

	@Override
	public void onRefresh() {
		goodsKindActivity.columnCount = 1;
	}

	@Override
	public void onLoadMore() {
		goodsKindActivity.columnCount = 2;
		int page = goodsKindActivity.firstPage;
		// The pre-increment stores and requests the next page, so page 1 becomes 2.
		goodsKindActivity.firstPage = ++page;
		goodsKindActivity.loadGoods(goodsKindActivity.firstPage);
	}

}
