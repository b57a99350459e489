/*
 * Applies one fetched page of courses to the institution home list. verifyResult parses the
 * response data into activity.courseItems. onResult then reads activity.loadMoreMode to either
 * replace the list (mode 1) or append to it (mode 2), and sets the list footer state to match. The
 * callback and the activity share courseItems, the adapter and the list widget.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class CourseListCallback2 implements ResultCallback {
	final InstitutionHomeActivity activity;
	final int requestType;
	
	CourseListCallback2(InstitutionHomeActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}
	
	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		if(success){
			// Mode 1 clears the adapter and refills it with the fetched items. A null or empty
			// page leaves the list empty with footer state 3, and in both cases the refresh
			// indicator stops.
			if (activity.loadMoreMode == 1) {
				if(activity.courseItems!=null&&activity.courseItems.size()>0){
					activity.courseAdapter.clear();
					activity.courseAdapter.prependItems(activity.courseItems);
					activity.courseAdapter.notifyDataSetChanged();
				} else {
					activity.courseAdapter.clear();
					activity.courseList.setFooterState(3);
					activity.courseAdapter.notifyDataSetChanged();
				}
				activity.courseList.stopRefresh();
			} else if (activity.loadMoreMode == 2) {
				// In mode 2, at least AppConstants.maxRetries items are appended and load-more
				// stops. Fewer items, but at least one, are appended and set footer state 4. A
				// null or empty page sets footer state 3 when requestType is at most 1, and footer
				// state 4 otherwise.
				if(activity.courseItems!=null&&activity.courseItems.size()>= AppConstants.maxRetries){
					activity.courseAdapter.appendItems(activity.courseItems);
					activity.courseAdapter.notifyDataSetChanged();
					activity.courseList.stopLoadMore();
				}else if(activity.courseItems!=null&&activity.courseItems.size()>0&&activity.courseItems.size()< AppConstants.maxRetries){
					activity.courseAdapter.appendItems(activity.courseItems);
	 				activity.courseAdapter.notifyDataSetChanged();
	 				activity.courseList.setFooterState(4);
				}else if((activity.courseItems!=null&&activity.courseItems.size()!=0)||requestType<=1){
					activity.courseList.setFooterState(3);
				}else{
					activity.courseList.setFooterState(4);
				}
			}
		} else{
			// A failed request leaves the adapter as it is and only sets footer state 3.
			activity.courseList.setFooterState(3);
		}
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		try {
			if (result.data != null) {
				// Null data stores null instead of an empty list, and onResult treats that the
				// same as an empty page.
				activity.courseItems = JSON.parseArray(result.data, Course.class);
			} else {
				activity.courseItems = null;
			}
		} catch (Exception e) {
			return false;
		}
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String input, Object extra) {
		return activity.destroyed;
	}
}
