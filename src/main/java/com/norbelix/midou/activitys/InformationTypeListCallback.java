/*
 * Fetches the information share types into the global AppState.shareTypes and shows them.
 * verifyResult parses the data and puts a locally built entry with id 0 at the front of the list.
 * On success, onResult appends the whole cached list to the type adapter and sets footer state 4.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.ResultCallback;

class InformationTypeListCallback implements ResultCallback {
	final InformationPithyActivity activity;
	
	InformationTypeListCallback(InformationPithyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(BaseResultJson result, boolean success, Object extra) {
		if(success){
			if(AppState.shareTypes!=null&&AppState.shareTypes.size()>0){
				activity.typeAdapter.appendItems(AppState.shareTypes);
				activity.typeAdapter.notifyDataSetChanged();
				activity.typeListView.setFooterState(4);
			}
		}
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object extra) {
		boolean status = false;
		try{
			// Parsing runs only when data is present and the status is 0. Otherwise the previous
			// cache is kept, and status 0 with null data still succeeds and shows whatever was
			// already cached.
			if(result.data!=null&&result.status==0){
				AppState.shareTypes = JSON.parseArray(result.data, ShareType.class);
				ShareType st = new ShareType();
				st.setId(0);
				st.setName("精选推荐");
				st.setDescription("花儿推荐，要你好看");
				// Inserting at index 0 puts the local entry first, so three fetched types make a
				// list of four.
				AppState.shareTypes.add(0, st);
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
