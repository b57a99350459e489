/*
 * Handles the share-type response: verifyResult parses the payload into the shared AppState.items
 * list and reports whether status is 0, and onResult rebinds the share types on success.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppState;

import java.util.List;

class ShareTypeCallback implements com.norbelix.midou.util.ResultCallback
{
	final ShareFragment owner;
	ShareTypeCallback(ShareFragment fragment)
	{
		owner=fragment;
	}

	@Override
	public void onResult(BaseResultJson jArray, boolean success, Object dataObj)
	{
		if (success)
		{
			owner.bindShareTypes();
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson json, Object dataObj)
	{
		boolean status = false;

		try
		{
			if (json.data != null)
			{
				List<ShareType> items = JSON.parseArray(json.data, ShareType.class);

				AppState.items = items;
			}
			else
			{
				// A null payload clears owner.cachedUsers, not AppState.items, so an earlier
				// share-type list stays in place.
				owner.cachedUsers = null;
			}

			if (json.status == 0)
			{
				status = true;
			}
		}
		catch (Exception e)
		{ }

		return status;
	}

	@Override
	public boolean verifyInput(String input, Object dataObj)
	{
		// Returns the fragment's destroyed flag as it stands.
		return owner.destroyed;
	}
}
