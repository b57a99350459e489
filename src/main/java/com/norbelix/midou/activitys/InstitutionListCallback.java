/*
 * Fills the teacher list of CopyInstitutionHomeActivity from one page of users. verifyResult
 * parses the reply into activity.teacherItems, and onResult moves them into teacherAdapter and
 * sets the teacherList footer. The mode is read from activity.sharePage when the reply arrives: 1
 * replaces the rows and 2 appends them.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class InstitutionListCallback implements ResultCallback {
		final CopyInstitutionHomeActivity activity;
		final int page;
		InstitutionListCallback(CopyInstitutionHomeActivity activity, int page) {
			this.activity = activity;
			this.page = page;
		}
		public void onResult(BaseResultJson json, boolean success, Object tag) {
			if(success) {
				// Replace mode: an empty page still clears the adapter and sets footer state 3.
				if(this.activity.sharePage == 1) {
					if(this.activity.teacherItems != null && this.activity.teacherItems.size() > 0) {
						this.activity.teacherAdapter.clear();
						this.activity.teacherAdapter.addItemsFirst(this.activity.teacherItems);
						this.activity.teacherAdapter.notifyDataSetChanged();
					} else {
						this.activity.teacherAdapter.clear();
						this.activity.teacherList.setFooterState(3);
						this.activity.teacherAdapter.notifyDataSetChanged();
					}

					this.activity.teacherList.stopRefresh();
				} else if(this.activity.sharePage == 2) {
					// Append mode: a page of at least AppConstants.maxRetries rows only stops the
					// load-more spinner, while a shorter non-empty page sets footer state 4.
					if(this.activity.teacherItems != null && this.activity.teacherItems.size() >= AppConstants.maxRetries.intValue()) {
						this.activity.teacherAdapter.addItems(this.activity.teacherItems);
						this.activity.teacherAdapter.notifyDataSetChanged();
						this.activity.teacherList.stopLoadMore();
					} else if(this.activity.teacherItems != null && this.activity.teacherItems.size() > 0 && this.activity.teacherItems.size() < AppConstants.maxRetries.intValue()) {
						this.activity.teacherAdapter.addItems(this.activity.teacherItems);
						this.activity.teacherAdapter.notifyDataSetChanged();
						this.activity.teacherList.setFooterState(4);
					} else if(this.activity.teacherItems != null && (this.activity.teacherItems == null || this.activity.teacherItems.size() != 0) || this.page <= 1) {
						// Reached only with a null or empty page, where the condition comes down
						// to page <= 1: an empty first page shows state 3 and an empty page 2
						// shows state 4.
						this.activity.teacherList.setFooterState(3);
					} else {
						this.activity.teacherList.setFooterState(4);
					}
				}
			} else {
				// A failed reply sets footer state 3 whatever the mode.
				this.activity.teacherList.setFooterState(3);
			}

		}

		public boolean verifyResult(BaseResultJson json, Object tag) {
			boolean result = false;

			try {
				if(json.data != null) {
					// A parse exception makes verifyResult return false and leaves teacherItems
					// unchanged; parsed rows are kept even with a non-zero status.
					this.activity.teacherItems = JSON.parseArray(json.data, UserInfo.class);
				} else {
					this.activity.teacherItems = null;
				}
			} catch (Exception e) {
				return result;
			}

			if(json.status == 0) {
				result = true;
			}

			return result;
		}

		public boolean verifyInput(String s, Object tag) {
			return false;
		}
	}
