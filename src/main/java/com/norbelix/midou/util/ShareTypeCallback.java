/*
 * verifyResult returns true only when status is 0, data is present and it parses into
 * AppState.shareTypes; onResult does nothing and verifyInput always returns false.
 */
package com.norbelix.midou.util;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareType;

final class ShareTypeCallback implements ResultCallback {

	@Override
	public void onResult(BaseResultJson resultJson, boolean verify,
			Object extra) {
	}

	@Override
	public boolean verifyResult(BaseResultJson resultJson, Object extra) {
		try {
			// A failed check leaves AppState.shareTypes untouched.
			if (resultJson.data == null || resultJson.status != 0) {
				return false;
			}
			AppState.shareTypes = JSON.parseArray(resultJson.data,
					ShareType.class);
			ShareType type = new ShareType();
			type.setId(0);
			type.setName("精选推荐");
			type.setDescription("花儿推荐，要你好看");
			// Index 0 puts the built-in id-0 entry ahead of the server's types.
			AppState.shareTypes.add(0, type);
			if (resultJson.status == 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean verifyInput(String input, Object extra) {
		return false;
	}

}
