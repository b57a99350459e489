/*
 * Applies one page of the article-collection response to the article tab. verifyResult first
 * parses the payload into the fragment's shared articleData. onResult then merges that list into
 * articleAdapter according to articleLoadMode and sets the list footer or stops the pull header.
 * The page captured at construction only matters when a load-more batch comes back empty.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.MyCollectInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class ArticleCollectCallback implements ResultCallback
	{

		final MyCollectFragment owner;
		/**
		 * Page number this request asked for; it is read only to tell an empty first page from an
		 * empty later page.
		 */
		final int page;

		ArticleCollectCallback(MyCollectFragment owner, int page)
			{
				this.owner = owner;
				this.page = page;
			}

		public void onResult(BaseResultJson resultData, boolean isAlertError, Object input)
			{
				if (isAlertError)
					{
						// A refresh (mode 1) swaps in the new rows only when the batch is
						// non-empty, so an empty refresh keeps the old rows; the pull header is
						// stopped either way.
						if (owner.articleLoadMode == 1)
							{
								if (owner.articleData != null && owner.articleData.size() > 0)
									{
										owner.articleAdapter.clear();
										owner.articleAdapter.prependItems(owner.articleData);
									}
								owner.articleList.stopRefresh();
							}
						else if (owner.articleLoadMode == 2)
							{
								// For load more, a batch of at least AppConstants.maxRetries items
								// leaves paging open. A shorter non-empty batch, or an empty one
								// past page 1, sets footer state 4, and an empty page 1 gets state
								// 3. If maxRetries were 10, 7 items would append and give state 4.
								if (owner.articleData != null && owner.articleData.size() >= AppConstants.maxRetries)
									{
										owner.articleAdapter.appendItems(owner.articleData);
										owner.articleList.stopLoadMore();
									}
								else if (owner.articleData != null && owner.articleData.size() > 0 && owner.articleData.size() < AppConstants.maxRetries)
									{
										owner.articleAdapter.appendItems(owner.articleData);
										owner.articleList.setFooterState(4);
									}
								else if ((owner.articleData == null || owner.articleData.size() == 0) && page > 1)
									{
										owner.articleList.setFooterState(4);
									}
								else
									{
										owner.articleList.setFooterState(3);
									}
							}
					}
				else
					{
						owner.articleList.setFooterState(3);
						if (owner.articleLoadMode == 1)
							owner.articleList.stopRefresh();
					}
				owner.articleAdapter.notifyDataSetChanged();
			}

		public boolean verifyResult(BaseResultJson resultData, Object input)
			{
				try
					{
						if (resultData.data != null)
							{
								// The parse writes into the shared articleData before the status
								// is checked. A parse exception returns false and leaves the
								// previous list in place.
								owner.articleData = JSON.parseArray(resultData.data, MyCollectInfo.class);
							}
						else
							{
								owner.articleData = null;
							}
					}
				catch (Exception e)
					{
						return false;
					}
				return resultData.status == 0;
			}

		public boolean verifyInput(String resultJson, Object input)
			{
				return owner.destroyed;
			}
	}
