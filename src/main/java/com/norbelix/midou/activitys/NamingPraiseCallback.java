/*
 * Applies the reply to a praise request on NamingActivityWorksDetail. It updates praiseNumText and
 * uses its own thank-you string. onResult branches on json.status, not on ok: status 0 marks the
 * icon as praised and adds one to the shown count, and status 1 maps json.error to a toast.
 * verifyInput always returns false.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class NamingPraiseCallback implements ResultCallback {
	final NamingActivityWorksDetail	activity;
	
	NamingPraiseCallback( NamingActivityWorksDetail activity) {
			this.activity = activity;
		}

	@Override
	public void onResult( BaseResultJson json, boolean ok, Object object) {
			if (json.status == 0) {
				activity.praiseIcon.setImageResource(R.drawable.praiseed);
				// The displayed text is the only source of the count here; for example, "12"
				// becomes 13.
				int count = Integer.parseInt(activity.praiseNumText.getText().toString()) + 1;
				activity.praiseNumText.setText("" + count);
	
				SocialApi.showToastResource(activity.context, R.string.hint_thanks_child_recognition, Toast.LENGTH_SHORT);
			} else if (json.status == 1) {
				switch (json.error) {
				// 已经赞过了
				case 3:
					SocialApi.showToastResource(activity.context, R.string.hint_you_haved_praise, Toast.LENGTH_SHORT);
					break;
				// 赞数不足
				case 4:
					SocialApi.showToastResource(activity.context, R.string.hint_you_praise_number_not_enough, Toast.LENGTH_SHORT);
					break;
				// 不能赞自己
				case 5:
					SocialApi.showToastResource(activity.context, R.string.hint_not_praise_own, Toast.LENGTH_SHORT);
					break;
				// Unknown error codes are the only case that enables praiseLayout again.
				default:
					SocialApi.showToastResource(activity.context, R.string.hint_encountered_an_unknown_error, Toast.LENGTH_SHORT);
					activity.praiseLayout.setEnabled(true);
					break;
				}
			}
		}

	@Override
	public boolean verifyResult( BaseResultJson json, Object object) {
			return json.status == 0;
		}

	@Override
	public boolean verifyInput(String cacheValue, Object object) {
			return false;
		}
}
