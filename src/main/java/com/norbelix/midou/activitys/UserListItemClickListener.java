/*
 * Opens the home screen of the tapped talent-list user; positions 0 to 2 are ignored and position
 * 3 maps to adapter item 0, so position 5 opens item 2.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class UserListItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareFragment owner;
	UserListItemClickListener(ShareFragment fragment)
	{
		owner=fragment;
	}

	@Override
	public void onItemClick(AdapterView jArray, View jObject, int index, long val)
	{
		if (index != 1 && index > 2)
		{
			UserInfo userInfo = (UserInfo) owner.talentAdapter.getItem(index - 3);
			MyHomeActivity.launch(owner.context, false,userInfo.userId,userInfo.getUserType());
		}
	}
}
