/*
 * Merges one page of shares from the server into ShareList. verifyResult parses the data into
 * shareList.sharings, and onResult then reads that list for the same reply. A refresh (footerState
 * 1) replaces the adapter contents. A load-more (footerState 2) appends and sets the footer state
 * from the page size.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class ShareLoadCallback implements ResultCallback {

	final ShareList shareList;
	/**
	 * The page this request asked for; only the last load-more branch reads it.
	 */
	final int pageIndex;

	ShareLoadCallback(ShareList list, int index) {
		shareList = list;
		pageIndex = index;
	}

	@Override
	public void onResult(BaseResultJson baseJson, boolean verified,
			Object userData) {
		if (verified) {
			if (shareList.footerState == 1) {// 下拉刷新
				if (shareList.sharings != null
						&& shareList.sharings.size() > 0) {
					// The old items are cleared before the new page goes in, so a refresh never
					// keeps earlier pages.
					shareList.adapter.clear();// 刪除原有的
					shareList.adapter.addItemsFirst(shareList.sharings);
					shareList.adapter.notifyDataSetChanged();

				} else {// 没有数据
					shareList.adapter.clear();// 刪除原有的
					shareList.listView.setFooterState(3);// 设置尾部显示到底
					shareList.adapter.notifyDataSetChanged();
				}
				// 加载完毕
				shareList.listView.stopRefresh();
			} else if (shareList.footerState == 2) {// 上拉刷新

				// A page of at least maxRetries items is treated as full, so loading ends normally
				// and more pages can still be asked for.
				if (shareList.sharings != null
						&& shareList.sharings.size() >= AppConstants.maxRetries) {
					shareList.adapter.addItems(shareList.sharings);
					shareList.adapter.notifyDataSetChanged();
					shareList.listView.stopLoadMore();
				} else if (shareList.sharings != null
						&& shareList.sharings.size() > 0
						&& shareList.sharings.size() < AppConstants.maxRetries) {
					shareList.adapter.addItems(shareList.sharings);
					shareList.adapter.notifyDataSetChanged();
					shareList.listView.setFooterState(4);// 已经加载到最后一页
				} else if (shareList.sharings != null
						&& (shareList.sharings == null || shareList.sharings
								.size() != 0) || pageIndex <= 1) {
					shareList.listView.setFooterState(3);// 设置尾部显示到底
				} else {
					shareList.listView.setFooterState(4);// 已经加载到最后一页
				}
			}
		} else {
			// An unverified reply only sets footer 3, whatever footerState was.
			shareList.listView.setFooterState(3);// 设置尾部显示到底
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson baseJson, Object userData) {
		// If parsing throws, sharings keeps its earlier value and the reply counts as unverified.
		try {
			if (baseJson.data != null) {
				shareList.sharings = JSON.parseArray(baseJson.data,
						ShareInfo.class);

			} else {
				// Null data stores null, which onResult treats as an empty page.
				shareList.sharings = null;
			}
		} catch (Exception e) {
			return false;
		}
		return baseJson.status == 0;
	}

	@Override
	public boolean verifyInput(String param, Object userData) {
		return shareList.destroyed2;
	}
}
