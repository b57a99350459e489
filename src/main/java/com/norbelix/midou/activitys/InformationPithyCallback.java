/*
 * Applies one fetched page of information items to the pithy screen's info list. verifyResult
 * parses the response data into activity.typeList. onResult then reads activity.footerState to
 * either replace the list (1) or append to it (2). pageIndex is the page that was requested, and
 * it only matters when nothing comes back.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class InformationPithyCallback implements ResultCallback {
	final InformationPithyActivity activity;
	final int pageIndex;
	InformationPithyCallback(InformationPithyActivity activity,int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		if(success){
			// Mode 1 clears the adapter and refills it with the fetched items. A null or empty
			// result leaves the list empty with footer state 3, and the refresh indicator stops in
			// both cases.
			if(activity.footerState ==1){
				if(activity.typeList!=null&&activity.typeList.size()>0){
					activity.infoAdapter.clear();
					activity.infoAdapter.prependItems(activity.typeList);
					activity.infoAdapter.notifyDataSetChanged();
				} else{
					activity.infoAdapter.clear();
					activity.infoListView.setFooterState(3);
					activity.infoAdapter.notifyDataSetChanged();
				}
				activity.infoListView.stopRefresh();
			}else if(activity.footerState ==2){
				// In mode 2, at least AppConstants.maxRetries items are appended and load-more
				// stops. Fewer items, but at least one, are appended and set footer state 4. An
				// empty result sets footer state 3 when pageIndex is at most 1, and footer state 4
				// when it is 2 or more.
				if(activity.typeList!=null&&activity.typeList.size()>= AppConstants.maxRetries){
					activity.infoAdapter.appendItems(activity.typeList);
		 			activity.infoAdapter.notifyDataSetChanged();
		 			activity.infoListView.stopLoadMore();
				}else if(activity.typeList!=null&&activity.typeList.size()>0&&activity.typeList.size()< AppConstants.maxRetries){
					activity.infoAdapter.appendItems(activity.typeList);
		 			activity.infoAdapter.notifyDataSetChanged();
		 			activity.infoListView.setFooterState(4);
				}else if((activity.typeList!=null&&activity.typeList.size()!=0)||pageIndex<=1){
					activity.infoListView.setFooterState(3);
				}else{
					activity.infoListView.setFooterState(4);
				}
		 	}
		}else{
			// A failed request keeps the adapter's items and only sets footer state 3.
			activity.infoListView.setFooterState(3);
		}
		
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		boolean status = false;
		try{
			// A parse exception returns false before the status check. Null data stores null, and
			// the result then passes or fails on status alone.
			if(result.data!=null){
				activity.typeList = JSON.parseArray(result.data, Information.class);
			} else {
				activity.typeList = null;
			}
		}catch(Exception e){
			return status;
		}
		
		if (result.status == 0) {
			status = true;
		}
		return status;
	}
	
	@Override
	public boolean verifyInput(String input, Object extra) {
		return activity.destroyed2;
	}
}
