/*
 * Opens the home screen of the tapped teacher-list user; positions 0 to 3 are ignored and position
 * 4 maps to adapter item 0, so position 6 opens item 2.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class SecondUserListItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareFragment owner;
	SecondUserListItemClickListener(ShareFragment fragment)
	{
		owner=fragment;
	}
	
	@Override
	public void onItemClick(AdapterView jArray, View jObject, int index, long val)
	{
		if (index != 1 && index > 3)
		{
			UserInfo userInfo = (UserInfo) owner.teacherAdapter.getItem(index - 4);
			MyHomeActivity.launch(owner.context, false,userInfo.getUserId(),userInfo.getUserType());
		}
	}
}
