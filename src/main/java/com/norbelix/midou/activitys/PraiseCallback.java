/*
 * Handles the response to a praise request on the information detail screen. Success updates the
 * praise icon, the count and the hint. A status of 1 maps the error code to a hint.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.entitys.BaseResultJson;

class PraiseCallback implements ResultCallback {
	final InformationDetailActivity activity;
	
	PraiseCallback(InformationDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean verifyResult(BaseResultJson result, Object flag) {
		return result.status == 0;
	}

	@Override
	public void onResult(BaseResultJson result, boolean valid, Object flag) {
		if (result.status == 0) {
			this.activity.praiseImage.setImageResource(R.drawable.praiseed);
			// praiseNumView must hold a plain integer, since Integer.parseInt throws otherwise;
			// for example, "12" becomes "13".
			int number = Integer.parseInt(this.activity.praiseNumView.getText().toString());
			number++;
			this.activity.praiseNumView.setText("" + number);
			SocialApi.showToastResource(this.activity.context,
					R.string.hint_thanks_essay_like, 0);
		} else if (result.status == 1) {
			// Errors 3, 4 and 5 only show their hint. Any other code also re-enables praiseLayout
			// for another try. Statuses other than 0 and 1 do nothing, and a duration of 0 equals
			// Toast.LENGTH_SHORT.
			switch (result.error) {
			case 3:
				SocialApi.showToastResource(this.activity.context,
						R.string.hint_you_haved_praise, 0);
				break;
			case 5:
				SocialApi.showToastResource(this.activity.context,
						R.string.hint_not_praise_own, 0);
				break;
			case 4:
				SocialApi.showToastResource(this.activity.context,
						R.string.hint_you_praise_number_not_enough, 0);
				break;
			default:
				SocialApi.showToastResource(this.activity.context,
						R.string.hint_encountered_an_unknown_error, 0);
				this.activity.praiseLayout.setEnabled(true);
			}
		}
	}

	@Override
	public boolean verifyInput(String input, Object flag) {
		return false;
	}
}
