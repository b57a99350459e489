/*
 * Opens the home screen of the tapped teacher; position 0 is ignored and position n maps to
 * adapter item n - 1, so position 3 opens item 2.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

class TeacherItemClickListener2 implements AdapterView.OnItemClickListener
{
	final TeacherActivity owner;
	TeacherItemClickListener2(TeacherActivity activity)
	{
		owner=activity;
	}

	@Override
	public void onItemClick(AdapterView jArray, View jObject, int index, long val)
	{
		if (index == 0)
		{
			return;
		}
		UserInfo item = (UserInfo) owner.adapter.getItem(index - 1);
		MyHomeActivity.launch(owner.context, false,item.getUserId(),item.getUserType());
	}
}
