package com.norbelix.midou.activitys;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener
	{

		final MyHomeActivity activity;

		SendMessageClickListener(MyHomeActivity activity)
			{
				this.activity = activity;
			}

		@Override
		public void onClick(View view)
			{
				// Reads userInfo, which UserInfoCallback fills once the profile request
				// succeeds.
				SendMessageActivity.start(activity.activityContext, activity.userInfo.nikeName, activity.userInfo.getUserId() + "", "私信", "");
			}
	}
