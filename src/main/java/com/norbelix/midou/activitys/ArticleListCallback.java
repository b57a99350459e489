/*
 * Updates the fragment's article adapter and list footer from one reply to the request built by
 * loadArticles. The class touches only fragment state. The parsed page passes through the shared
 * articleList field, and the mode and page number come from the values saved by the constructor.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.MyCollectInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

/**
 * Handles one page of collected articles. verifyResult stores the parsed rows in
 * fragment.articleList, and onResult applies them according to fragment.loadType as it was
 * when this request was made.
 */
class ArticleListCallback implements ResultCallback {
		final CollectListFragment fragment;
		/**
		 * The requested page number; onResult uses it only to pick the footer for an empty
		 * load-more reply.
		 */
		final int page;
		final int loadType;

		ArticleListCallback(CollectListFragment fragment, int page) {
			this.fragment = fragment;
			this.page = page;
			this.loadType = fragment.loadType;
		}

		public void onResult(BaseResultJson json, boolean success, Object tag) {
			if (success) {
				// Mode 1 replaces every row with the new page; an empty or missing page still
				// clears the list and sets footer state 3.
				if (this.loadType == 1) {
					if (this.fragment.articleList != null
							&& this.fragment.articleList.size() > 0) {
						this.fragment.articleAdapter.clear();
						this.fragment.articleAdapter
								.prependItems(this.fragment.articleList);
						this.fragment.articleAdapter.notifyDataSetChanged();
					} else {
						this.fragment.articleAdapter.clear();
						this.fragment.listView.setFooterState(3);
						this.fragment.articleAdapter.notifyDataSetChanged();
					}

					this.fragment.listView.stopRefresh();
				} else if (this.loadType == 2) {
					// Mode 2 appends. A full page of at least AppConstants.maxRetries rows only
					// stops the load-more spinner, while a shorter non-empty page sets footer
					// state 4 instead.
					if (this.fragment.articleList != null
							&& this.fragment.articleList.size() >= AppConstants.maxRetries
									.intValue()) {
						this.fragment.articleAdapter
								.appendItems(this.fragment.articleList);
						this.fragment.articleAdapter.notifyDataSetChanged();
						this.fragment.listView.stopLoadMore();
					} else if (this.fragment.articleList != null
							&& this.fragment.articleList.size() > 0
							&& this.fragment.articleList.size() < AppConstants.maxRetries
									.intValue()) {
						this.fragment.articleAdapter
								.appendItems(this.fragment.articleList);
						this.fragment.articleAdapter.notifyDataSetChanged();
						this.fragment.listView.setFooterState(4);
					} else if (this.fragment.articleList != null
							&& (this.fragment.articleList == null || this.fragment.articleList
									.size() != 0) || this.page <= 1) {
						// Only a null or empty page gets here, and then the test comes down to
						// page <= 1: an empty page 1 sets state 3, and an empty page 3 falls
						// through to state 4 below.
						this.fragment.listView.setFooterState(3);
					} else {
						this.fragment.listView.setFooterState(4);
					}
				}
			} else {
				// A failed reply changes only the footer, leaving the rows and the refresh spinner
				// as they were.
				this.fragment.listView.setFooterState(3);
			}

		}

		public boolean verifyResult(BaseResultJson json, Object tag) {
			boolean result = false;

			try {
				if (json.data != null) {
					// If parsing throws, the method returns false before the status check, and
					// articleList keeps whatever the previous reply stored.
					this.fragment.articleList = JSON.parseArray(
							json.data,
							MyCollectInfo.class);
				} else {
					this.fragment.articleList = null;
				}
			} catch (Exception e) {
				return result;
			}

			// Parsed rows are stored even when status is non-zero, so articleList can hold a page
			// from a reply that is reported as failed.
			if (json.status == 0) {
				result = true;
			}

			return result;
		}

		public boolean verifyInput(String s, Object tag) {
			return this.fragment.destroyed;
		}
	}
