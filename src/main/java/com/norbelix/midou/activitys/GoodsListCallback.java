/*
 * Applies one page of the collected-goods reply to the fragment. verifyResult parses the reply
 * data into fragment.goodsList. onResult copies that list into goodsAdapter and sets the list
 * footer, replacing the rows in mode 1 or appending them in mode 2. It matches ArticleListCallback
 * except when a refresh returns an empty page.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.MyCollectInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class GoodsListCallback implements ResultCallback {
		final CollectListFragment fragment;
		final int page;
		final int loadType;

		GoodsListCallback(CollectListFragment fragment, int page) {
			this.fragment = fragment;
			this.page = page;
			this.loadType = fragment.loadType;
		}

		public void onResult(BaseResultJson baseResult, boolean success,
				Object tag) {
			if (success) {
				// The mode is taken from fragment.loadType when this request is created, so a later
				// pull-to-refresh does not change how a pending load-more result is applied.
				if (this.loadType == 1) {
					// An empty or missing refresh page keeps the existing rows and footer; only
					// the refresh spinner stops.
					if (this.fragment.goodsList != null
							&& this.fragment.goodsList.size() > 0) {
						this.fragment.goodsAdapter.clear();
						this.fragment.goodsAdapter
								.addItemsFirst(this.fragment.goodsList);
						this.fragment.goodsAdapter.notifyDataSetChanged();
					}
					this.fragment.listView.stopRefresh();
				} else if (this.loadType == 2) {
					// Appending: a full page of at least AppConstants.maxRetries rows stops the
					// load-more spinner, while a shorter non-empty page sets footer state 4
					// instead.
					if (this.fragment.goodsList != null
							&& this.fragment.goodsList.size() >= AppConstants.maxRetries
									.intValue()) {
						this.fragment.goodsAdapter
								.addItems(this.fragment.goodsList);
						this.fragment.goodsAdapter.notifyDataSetChanged();
						this.fragment.listView.stopLoadMore();
					} else if (this.fragment.goodsList != null
							&& this.fragment.goodsList.size() > 0
							&& this.fragment.goodsList.size() < AppConstants.maxRetries
									.intValue()) {
						this.fragment.goodsAdapter
								.addItems(this.fragment.goodsList);
						this.fragment.goodsAdapter.notifyDataSetChanged();
						this.fragment.listView.setFooterState(4);
					} else if (this.fragment.goodsList != null
							&& (this.fragment.goodsList == null || this.fragment.goodsList
									.size() != 0) || this.page <= 1) {
						// Only a null or empty page gets here, and then the test is just page <=
						// 1: an empty page 1 gives footer state 3, and an empty page 4 gives state
						// 4.
						this.fragment.listView.setFooterState(3);
					} else {
						this.fragment.listView.setFooterState(4);
					}
				}
			} else {
				// A failed reply changes only the footer; the rows and spinners stay as they were.
				this.fragment.listView.setFooterState(3);
			}
		}

		public boolean verifyResult(BaseResultJson baseResult, Object input) {
			boolean flag = false;
			try {
				if (baseResult.data != null) {
					// On a parse exception verifyResult returns false and goodsList keeps its
					// previous value; otherwise the rows are stored even if status is non-zero.
					fragment.goodsList = JSON.parseArray(baseResult.data,
							MyCollectInfo.class);
				} else {
					fragment.goodsList = null;
				}
			} catch (Exception e) {
				return flag;
			}

			if (baseResult.status == 0) {
				flag = true;
			}

			return flag;
		}

		public boolean verifyInput(String s, Object tag) {
			return this.fragment.destroyed;
		}
	}
