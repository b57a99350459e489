/*
 * Applies one fetched page of items to the institution information list. verifyResult parses the
 * response data into activity.items. onResult then reads activity.loadMoreMode to either replace
 * the list (mode 1) or append to it (mode 2), and sets the footer state of activity.listView. The
 * activity owns items, adapter and listView, and this callback writes to all three.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class InformationListCallback implements ResultCallback {
	final InstitutionInformationListActivity activity;
	final int requestType;
	
	InformationListCallback(InstitutionInformationListActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}
	
	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		if(success){
			// Mode 1 clears the adapter and refills it with the fetched items. A null or empty
			// page leaves the list empty with footer state 3, and the refresh indicator stops in
			// both cases.
			if (activity.loadMoreMode == 1) {
				if(activity.items!=null&&activity.items.size()>0){
					activity.adapter.clear();
					activity.adapter.prependItems(activity.items);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.adapter.clear();
					activity.listView.setFooterState(3);
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.stopRefresh();
			} else if (activity.loadMoreMode == 2) {
				// In mode 2, at least AppConstants.maxRetries items are appended and load-more
				// stops. Fewer items, but at least one, are appended and set footer state 4. A
				// null or empty page sets footer state 3 when requestType is at most 1, and footer
				// state 4 otherwise.
				if(activity.items!=null&&activity.items.size()>= AppConstants.maxRetries){
					activity.adapter.appendItems(activity.items);
					activity.adapter.notifyDataSetChanged();
					activity.listView.stopLoadMore();
				}else if(activity.items!=null&&activity.items.size()>0&&activity.items.size()< AppConstants.maxRetries){
					activity.adapter.appendItems(activity.items);
	 				activity.adapter.notifyDataSetChanged();
	 				activity.listView.setFooterState(4);
				}else if((activity.items!=null&&activity.items.size()!=0)||requestType<=1){
					activity.listView.setFooterState(3);
				}else{
					activity.listView.setFooterState(4);
				}
			}
		} else{
			// On failure in mode 1 the refresh indicator still stops, so the pull-down animation
			// does not stay on. Every failure then sets footer state 3.
			if (activity.loadMoreMode == 1) {
				activity.listView.stopRefresh();
			}
			activity.listView.setFooterState(3);
		}
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		try {
			if (result.data != null) {
				// Null data is stored as null, and onResult treats it the same as an empty page.
				activity.items = JSON.parseArray(result.data, Information.class);
			} else {
				activity.items = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String input, Object extra) {
		return activity.destroyed2;
	}
}
