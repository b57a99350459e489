/*
 * Handles one comment-list response for AudioDetailActivity: verifyResult parses the payload into
 * owner.items and reports whether status is 0, and onResult applies owner.items by owner.pageMode,
 * where 1 replaces the list and 2 appends.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.util.AppConstants;

class AudioCommentCallback implements com.norbelix.midou.util.ResultCallback
{
	final AudioDetailActivity owner;
	final int page;
	
	AudioCommentCallback(AudioDetailActivity activity,int page)
	{
		owner=activity;
		this.page=page;
	}
	
	@Override
	public void onResult(BaseResultJson jArray, boolean success,Object dataObj)
	{
		if(success)
		{
			if (owner.pageMode == 1)
			{
				// On refresh with an empty or null list the old items stay in place; only the
				// refresh indicator is stopped.
				if (owner.items != null && owner.items.size() > 0)
				{
					owner.adapter.clearItems();
					owner.adapter.addItemsFirst(owner.items);
					owner.adapter.notifyDataSetChanged();
				}

				owner.listView.stopRefresh();
			}
			else if (owner.pageMode == 2)
			{
				// Only an exact count of AppConstants.maxRetries keeps load-more open; a larger
				// count falls through to the final else and nothing is appended.
				if (owner.items != null && owner.items.size() == AppConstants.maxRetries)
				{
					owner.adapter.addItems(owner.items);
					owner.adapter.notifyDataSetChanged();
					owner.listView.stopLoadMore();
				}
				else if (owner.items != null && owner.items.size() > 0 && owner.items.size() < AppConstants.maxRetries)
				{
					owner.adapter.addItems(owner.items);
					owner.adapter.notifyDataSetChanged();
					owner.listView.setFooterState(6);
				}
				else
				{
					// E.g. page 3 with an empty list gives state 6, while page 1 empty, or a null
					// list, gives 7.
					if (owner.items != null && owner.items.size() == 0 && page > 1)
					{
						owner.listView.setFooterState(6);
					}
					else
					{
						owner.listView.setFooterState(7);
					}
				}
			}
		}
		else
		{
			owner.listView.setFooterState(7);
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
				// If parsing throws, status stays false and items keeps its previous value.
				owner.items = jArray.getListData(CommentaryInfo.class);
			}
			else
			{
				owner.items = null;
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
		return owner.destroyed2;
	}
}
