/*
 * Handles the reply to the home screen's profile request. On the true branch it stores the parsed
 * UserInfo on the activity and binds it to the views; otherwise it shows a load-error toast.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class UserInfoCallback implements ResultCallback
	{

		final MyHomeActivity activity;

		UserInfoCallback(MyHomeActivity activity)
			{
				this.activity = activity;
			}

		public void onResult(BaseResultJson resultData, boolean isAlertError, Object input)
			{
				if (isAlertError)
					{
						// userInfo changes only here, so after a failed request it keeps its
						// earlier value.
						activity.userInfo = resultData.getData(UserInfo.class);
						activity.bindUserProfile();
					}
				else
					{
						SocialApi.showToastResource(activity.activityContext, R.string.hint_error_get_data, Toast.LENGTH_SHORT);
					}
			}

		public boolean verifyResult(BaseResultJson resultData, Object input)
			{
				// Success is status 0.
				return resultData.status == 0;
			}

		public boolean verifyInput(String resultJson, Object input)
			{
				// Reports the activity's destroyed flag as the check result.
				return activity.destroyed;
			}
	}
