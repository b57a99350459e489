/*
 * Applies a page of comments to NamingActivityWorksDetail. verifyResult parses json.data into the
 * shared commentList field, so it must run before onResult reads that field for the same reply.
 * onResult uses loadMode to choose the update: 1 replaces the adapter contents and 2 appends to
 * them. It then stops the matching list animations.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.util.ResultCallback;

class CommentRequestCallback implements ResultCallback {
	final NamingActivityWorksDetail	activity;
	
	CommentRequestCallback(NamingActivityWorksDetail	activity) {
			this.activity = activity;
		}

	@Override
	public void onResult( BaseResultJson json, boolean ok, Object object) {
			if (ok) {
				// In refresh mode a null or empty list leaves the old comments in place; only the
				// refresh spinners are stopped.
				if (activity.loadMode == 1) {
					if (activity.commentList != null && activity.commentList.size() > 0) {
						activity.commentAdapter.clearItems();
						activity.commentAdapter.addItemsFirst(activity.commentList);
						activity.commentAdapter.notifyDataSetChanged();
					}
					activity.listView.stopRefresh();
					// assessListView may be null, so it is only stopped when present.
					if (activity.assessListView != null) {
						activity.assessListView.stopRefresh();
					}
				} else if (activity.loadMode == 2) {
					if (activity.commentList != null && activity.commentList.size() > 0) {
						activity.commentAdapter.addItems(activity.commentList);
						activity.commentAdapter.notifyDataSetChanged();
						activity.listView.stopLoadMore();
					} else {
						// An empty load-more page sets footer state 5 instead of calling
						// stopLoadMore on listView.
						activity.listView.setFooterState(5);
					}

					if (activity.assessListView != null) {
						activity.assessListView.stopLoadMore();
					}
				}
			} else {
				activity.listView.setFooterState(0);
			}
		}

	@Override
	public boolean verifyResult( BaseResultJson json, Object object) {
			try {
				if (json.data != null) {
					activity.commentList = json.getListData(CommentaryInfo.class);
				} else {
					activity.commentList = null;
				}
			} catch (Exception e) {
				return false;
			}

			return (json.status == 0);
		}

	@Override
	public boolean verifyInput(String cacheValue, Object object) {
			return activity.destroyed2;
		}
}
