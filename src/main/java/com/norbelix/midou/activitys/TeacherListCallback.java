/*
 * Handles one teacher-list response for TeacherActivity: verifyResult parses the payload into
 * owner.dataList and reports whether status is 0, and onResult applies it by owner.pageSize, where
 * 1 replaces the list and 2 appends. The adapter is notified once at the end on every path.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;

class TeacherListCallback implements com.norbelix.midou.util.ResultCallback
{
	final TeacherActivity owner;
	final int page;
	
	TeacherListCallback(TeacherActivity activity,int page)
	{
		owner=activity;
		this.page=page;
	}

	@Override
	public void onResult(BaseResultJson jArray, boolean success, Object dataObj)
	{
		if(success)
		{
			if (owner.pageSize == 1)
			{
				if (owner.dataList != null && owner.dataList.size() > 0)
				{
					owner.adapter.clear();
					owner.adapter.addItemsFirst(owner.dataList);
				}
				else
				{
					// An empty refresh clears the list and sets footer state 3.
					owner.adapter.clear();
					owner.listView.setFooterState(3);
				}

				owner.listView.stopRefresh();
			}
			else if (owner.pageSize == 2)
			{
				// A count of at least AppConstants.maxRetries keeps load-more open; a smaller,
				// non-zero count sets footer state 4.
				if (owner.dataList != null && owner.dataList.size() >= AppConstants.maxRetries)
				{
					owner.adapter.addItems(owner.dataList);
					owner.listView.stopLoadMore();
				}
				else if (owner.dataList != null && owner.dataList.size() > 0 && owner.dataList.size() < AppConstants.maxRetries)
				{
					owner.adapter.addItems(owner.dataList);
					owner.listView.setFooterState(4);
				}
				else
				{
					// E.g. an empty page 3 gives state 4, while an empty page 1 gives 3.
					if ((owner.dataList == null || owner.dataList.size() == 0) && page > 1)
					{
						owner.listView.setFooterState(4);
					}
					else
					{
						owner.listView.setFooterState(3);
					}
				}
			}
		}
		else
		{
			owner.listView.setFooterState(3);
		}

		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public boolean verifyResult(BaseResultJson jArray, Object dataObj)
	{
		boolean status = false;

		try
		{
			if (jArray.data != null)
			{
				// If parsing throws, status stays false and dataList keeps its previous value.
				owner.dataList = JSON.parseArray(jArray.data, UserInfo.class);
			}
			else
			{
				owner.dataList = null;
			}

			if (jArray.status == 0)
			{
				status = true;
			}
		}
		catch (Exception e)
		{ }

		return status;
	}

	@Override
	public boolean verifyInput(String jArray, Object dataObj)
	{
		return false;
	}
}
