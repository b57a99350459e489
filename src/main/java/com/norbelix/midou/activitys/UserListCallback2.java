/*
 * Handles one teacher-search response for ShareFragment: verifyResult parses the payload into
 * owner.teacherList and reports whether status is 0, and onResult applies it to teacherAdapter by
 * owner.listMode, where 1 replaces the list and 2 appends.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;

class UserListCallback2 implements com.norbelix.midou.util.ResultCallback
{
	final ShareFragment owner;
	final int page;
	
	UserListCallback2(ShareFragment fragment,int page)
	{
		owner=fragment;
		this.page=page;
	}
	
	@Override
	public void onResult(BaseResultJson jArray, boolean success,Object dataObj)
	{
		if(success)
		{
			if (owner.listMode == 1)
			{
				if (owner.teacherList != null && owner.teacherList.size() > 0)
				{
					owner.teacherAdapter.clear();
					owner.teacherAdapter.addItemsFirst(owner.teacherList);
					owner.teacherAdapter.notifyDataSetChanged();
				}
				else
				{
					// An empty refresh clears the list and sets footer state 3.
					owner.teacherAdapter.clear();
				    owner.teacherListView.setFooterState(3);
					owner.teacherAdapter.notifyDataSetChanged();
				}

				owner.teacherListView.stopRefresh();
			}
			else if (owner.listMode == 2)
			{
				// At least AppConstants.maxRetries items keep load-more open; fewer but non-zero
				// set footer state 4.
				if (owner.teacherList != null && owner.teacherList.size() >= AppConstants.maxRetries)
				{
					owner.teacherAdapter.addItems(owner.teacherList);
					owner.teacherAdapter.notifyDataSetChanged();
					owner.teacherListView.stopLoadMore();
				}
				else if (owner.teacherList != null && owner.teacherList.size() > 0 && owner.teacherList.size() < AppConstants.maxRetries)
				{
					owner.teacherAdapter.addItems(owner.teacherList);
					owner.teacherAdapter.notifyDataSetChanged();
					owner.teacherListView.setFooterState(4);
				}
				else
				{
					// E.g. an empty result on page 2 gives state 4, and on page 1 gives 3.
					if ((owner.teacherList == null || owner.teacherList.size() == 0) && page > 1)
					{
						owner.teacherListView.setFooterState(4);
					}
					else
					{
						owner.teacherListView.setFooterState(3);
					}
				}
			}
		}
		else
		{
			// On failure the refresh indicator is not stopped here, even in refresh mode.
			owner.teacherListView.setFooterState(3);
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson jArray, Object dataObj)
	{
		boolean status = false;

		try
		{
			if (jArray.data != null)
			{
				// If parsing throws, status stays false and teacherList keeps its previous value.
				owner.teacherList = JSON.parseArray(jArray.data, UserInfo.class);
			}
			else
			{
				owner.teacherList = null;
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
