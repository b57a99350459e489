/*
 * Applies one page of the course-collection response to the course tab. verifyResult parses the
 * payload into the fragment's shared courseData. onResult merges it into courseAdapter according
 * to courseLoadMode and updates the list's footer or pull header. The page captured at
 * construction separates an empty first page from an empty later page.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class CourseCollectCallback2 implements ResultCallback
	{

		final MyCollectFragment owner;
		final int page;

		CourseCollectCallback2(MyCollectFragment owner, int page)
			{
				this.owner = owner;
				this.page = page;
			}

		public void onResult(BaseResultJson resultData, boolean isAlertError, Object input)
			{
				// Only the true branch changes rows. Otherwise the footer is set to state 3 and a refresh ends.
				if (isAlertError)
					{
						if (owner.courseLoadMode == 1)
							{
								// A refresh clears and refills the adapter only for a non-empty
								// batch; an empty batch keeps the current rows. The refresh header
								// is stopped in both cases.
								if (owner.courseData != null && owner.courseData.size() > 0)
									{
										owner.courseAdapter.clear();
										owner.courseAdapter.prependItems(owner.courseData);
									}
								owner.courseList.stopRefresh();
							}
						else if (owner.courseLoadMode == 2)
							{
								// A load-more batch of at least AppConstants.maxRetries courses
								// keeps paging open. Fewer but more than zero, or none past page
								// 1, sets footer state 4, and none on page 1 sets state 3. If
								// maxRetries were 10, a batch of 10 would append and stop the
								// load-more spinner.
								if (owner.courseData != null && owner.courseData.size() >= AppConstants.maxRetries)
									{
										owner.courseAdapter.addAll(owner.courseData);
										owner.courseList.stopLoadMore();
									}
								else if (owner.courseData != null && owner.courseData.size() > 0 && owner.courseData.size() < AppConstants.maxRetries)
									{
										owner.courseAdapter.addAll(owner.courseData);
										owner.courseList.setFooterState(4);
									}
								else if ((owner.courseData == null || owner.courseData.size() == 0) && page > 1)
									{
										owner.courseList.setFooterState(4);
									}
								else
									{
										owner.courseList.setFooterState(3);
									}
							}
					}
				else
					{
						owner.courseList.setFooterState(3);
						if (owner.courseLoadMode == 1)
							owner.courseList.stopRefresh();
					}
				owner.courseAdapter.notifyDataSetChanged();
			}

		public boolean verifyResult(BaseResultJson resultData, Object input)
			{
				try
					{
						if (resultData.data != null)
							{
								// courseData is replaced before the status test, and onResult
								// reads it afterwards. If parsing throws, false is returned and
								// the old list stays.
								owner.courseData = JSON.parseArray(resultData.data, Course.class);
							}
						else
							{
								owner.courseData = null;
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
				// Hands back the fragment's destroyed flag as this check's answer.
				return owner.destroyed;
			}
	}
