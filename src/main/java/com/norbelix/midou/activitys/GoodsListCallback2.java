/*
 * Handles one page of the goods list: verifyResult parses data into the activity's goods, and
 * onResult applies it according to columnCount. GoodsPagingListener sets columnCount to 1 for
 * refresh and 2 for load more.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Goods;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class GoodsListCallback2 implements ResultCallback {

	final GoodsActivity activity;

	final int page;

	GoodsListCallback2(final GoodsActivity activity, final int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResult(BaseResultJson json, boolean isSuccess, Object param) {

		if (isSuccess) {
			// Refresh mode replaces the items only when the new list is non-empty; an empty reply
			// keeps what is shown and just stops the refresh.
			if (activity.columnCount == 1) {
				if (activity.goods != null && activity.goods.size() > 0) {
					activity.goodsAdapter.clear();
					activity.goodsAdapter.addItemsFirst(activity.goods);
					activity.goodsAdapter.notifyDataSetChanged();
				}
				activity.goodsListView.stopRefresh();

			} else if (activity.columnCount == 2) {
				// With AppConstants.maxRetries as N, N or more goods append and end loading more,
				// and 1 to N-1 goods append and set footer state 4. A null or empty list gives
				// state 3 on page 1 or below and state 4 after it.
				if (activity.goods != null
						&& activity.goods.size() >= AppConstants.maxRetries) {
					// 加载成功
					activity.goodsAdapter.addItems(activity.goods);
					activity.goodsAdapter.notifyDataSetChanged();
					activity.goodsListView.stopLoadMore();
				} else if (activity.goods != null && activity.goods.size() > 0
						&& activity.goods.size() < AppConstants.maxRetries) {
					activity.goodsAdapter.addItems(activity.goods);
					activity.goodsAdapter.notifyDataSetChanged();
					activity.goodsListView.setFooterState(4);
				} else if ((activity.goods != null && activity.goods.size() != 0)
						|| page <= 1) {
					activity.goodsListView.setFooterState(3);
				} else {
					activity.goodsListView.setFooterState(4);
				}
			}
		} else {
			activity.goodsListView.setFooterState(3);
		}
	}

	@Override
	public boolean verifyInput(String methodName, Object data) {
		return activity.destroyed2;
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object data) {

		try {
			if (json.data != null)
				activity.goods = JSON.parseArray(json.data, Goods.class);
			else
				activity.goods = null;
		} catch (Exception e) {
			return false;
		}

		return json.status == 0;
	}

}
