package com.norbelix.midou.util;

import com.norbelix.midou.entitys.BaseResultJson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ResultCallback that hands the answer on as JSON: success with {status, data} when the
 * status is 0, else error with the status.
 */
public abstract class HttpCallback implements ResultCallback {

	public abstract void success(JSONObject json);

	public abstract void error(int status);

	@Override
	public void onResult(BaseResultJson result, boolean success, Object data) {
		if (!success) {
			error(result.status);
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("status", result.status);
			json.put("data", result.data);
		} catch (JSONException e) {
		}
		success(json);
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object data) {
		return result.status == 0;
	}

	@Override
	public boolean verifyInput(String url, Object data) {
		return false;
	}
}
