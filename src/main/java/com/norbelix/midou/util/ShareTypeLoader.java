/*
 * Parses share types from a server result inside verifyResult and stores them in shared AppState
 * fields, so the work happens during verification; onResult does nothing.
 */
package com.norbelix.midou.util;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareType;

import java.util.List;

final class ShareTypeLoader implements ResultCallback {


	@Override
	public void onResult(BaseResultJson result, boolean isSuccess, Object obj) {		
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object obj) {
		// Any exception, including a JSON parse failure, yields false; if it happens during the
		// loop, AppState.items has already been replaced.
		try{
			if(result.data == null || result.status != 0)
				return false;
			
			// The parsed list replaces AppState.items, and each id-to-name pair is put into
			// sparseCache.
			AppState.items = JSON.parseArray(result.data, ShareType.class);
			
			for(ShareType item: (List<ShareType>) AppState.items){
				AppState.sparseCache.put(item.getId(), item.getName());
			}
			
		}catch(Exception e){
			return false;
		}		
		
		// Reached only when status is 0, so this returns true.
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String text, Object obj) {
		return false;
	}

}
