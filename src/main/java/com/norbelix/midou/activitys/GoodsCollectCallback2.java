/*
 * Applies one page of the goods-collection response to the goods tab. verifyResult parses the
 * payload into the fragment's shared goodsData. onResult merges it into goodsAdapter according to
 * goodsLoadMode and updates the footer or pull header. The captured page only decides how an empty
 * load-more result is shown.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.MyCollectInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class GoodsCollectCallback2 implements ResultCallback
	{

		final MyCollectFragment owner;
		final int page;

		GoodsCollectCallback2(MyCollectFragment owner, int page)
			{
				this.owner = owner;
				this.page = page;
			}

		public void onResult(BaseResultJson resultData, boolean isAlertError, Object input)
			{
				// Only the true branch adds rows. Otherwise the footer is set to state 3 and a refresh ends.
				if (isAlertError)
					{
						if (owner.goodsLoadMode == 1)
							{
								// A refresh replaces the rows only when the batch has items, so an
								// empty refresh keeps what is shown. The refresh header is stopped
								// regardless.
								if (owner.goodsData != null && owner.goodsData.size() > 0)
									{
										owner.goodsAdapter.clear();
										owner.goodsAdapter.addItemsFirst(owner.goodsData);
									}
								owner.goodsList.stopRefresh();
							}
						else if (owner.goodsLoadMode == 2)
							{
								// A load-more batch of at least AppConstants.maxRetries items
								// keeps paging open. A smaller non-empty batch, or an empty one
								// past page 1, sets footer state 4, and an empty page 1 sets state
								// 3. If maxRetries were 10, 3 goods would append and give state 4.
								if (owner.goodsData != null && owner.goodsData.size() >= AppConstants.maxRetries)
									{
										owner.goodsAdapter.addItems(owner.goodsData);
										owner.goodsList.stopLoadMore();
									}
								else if (owner.goodsData != null && owner.goodsData.size() > 0 && owner.goodsData.size() < AppConstants.maxRetries)
									{
										owner.goodsAdapter.addItems(owner.goodsData);
										owner.goodsList.setFooterState(4);
									}
								else if ((owner.goodsData == null || owner.goodsData.size() == 0) && page > 1)
									{
										owner.goodsList.setFooterState(4);
									}
								else
									{
										owner.goodsList.setFooterState(3);
									}
							}
					}
				else
					{
						owner.goodsList.setFooterState(3);
						if (owner.goodsLoadMode == 1)
							owner.goodsList.stopRefresh();
					}
				owner.goodsAdapter.notifyDataSetChanged();
			}

		public boolean verifyResult(BaseResultJson resultData, Object input)
			{
				try
					{
						if (resultData.data != null)
							{
								// goodsData is overwritten before the status check, and onResult
								// then reads it. A parse exception returns false and keeps the
								// previous list.
								owner.goodsData = JSON.parseArray(resultData.data, MyCollectInfo.class);
							}
						else
							{
								owner.goodsData = null;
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
