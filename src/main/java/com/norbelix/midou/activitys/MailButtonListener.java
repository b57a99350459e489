package com.norbelix.midou.activitys;

import android.view.View;

class MailButtonListener implements View.OnClickListener
	{

		final MyHomeActivity activity;

		MailButtonListener(MyHomeActivity activity)
			{
				this.activity = activity;
			}

		@Override
		public void onClick(View view)
			{
				// Reads userInfo, which OtherUserInfoCallback fills once the profile request
				// succeeds.
				SendMessageActivity.start(activity.activityContext, activity.userInfo.nikeName, activity.userInfo.getUserId() + "", "私信", "");
			}
	}
