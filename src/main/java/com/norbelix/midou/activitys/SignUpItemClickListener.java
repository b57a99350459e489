/*
 * Opens a tapped sign-up user's home page.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.UserInfo;

/**
 * <pre>
 *     报名列表项点击监听器
 *      
 * </pre>
 */
class SignUpItemClickListener implements AdapterView.OnItemClickListener {
	final SeeSignUpListActivity activity;

	SignUpItemClickListener(SeeSignUpListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		UserInfo item = (UserInfo) (activity.signUpAdapter.getItem(position - 1));
		// The adapter index is position minus one. A user of type 3 opens the institution home
		// screen, given the profile fields from the row. Every other type opens MyHomeActivity
		// with false.
		if (item.getUserType() == 3) {
			InstitutionHomeActivity.start(activity.context, item
					.getUserId()
					+ "", item.getUserType(), item.getNikeName(), item.getSign(),
					item.backGround, item.getHeadIconUrl(), item
							.getFansSum(), item.getIsFocus());
		} else {
			MyHomeActivity.launch(activity,false,
					item.getUserId() + "", item.getUserType());
		}
	}
}
