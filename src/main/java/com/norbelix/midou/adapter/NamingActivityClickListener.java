/*
 * Handles the action button of one activity row. It sends a visitor without a user ID to login,
 * and otherwise opens the join or sign-up screen by activity type.
 */
package com.norbelix.midou.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.NamingSignUpActitivy;
import com.norbelix.midou.activitys.SelectWorksToJoinActivity;
import com.norbelix.midou.entitys.NamingActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

class NamingActivityClickListener implements OnClickListener{
	final NamingActivityAdapter adapter;
	final NamingActivity activity;
	final String dateText;
	
	NamingActivityClickListener(NamingActivityAdapter adapter,NamingActivity activity,String dateText){
		this.adapter=adapter;
		this.activity=activity;
		this.dateText=dateText;
	}

	@Override
	public void onClick(View v) {
		// A null user, a null ID or an empty ID all count as logged out.
		if(AppState.currentUser==null||AppState.currentUser.userId==null||AppState.currentUser.userId.equals("")){
			LoginActivity.start(adapter.context);
		}else{
			if(activity.getType()==1){
				SelectWorksToJoinActivity.start(adapter.context, activity.getId()+"", dateText,activity.getIcon());
			}else if(activity.getType()==2){
				// When the joined count has reached the allowed count, a toast is shown instead of
				// the sign-up screen. For example, 30 joined of 30 allowed shows the full hint.
				if(activity.getJoinNumber()>= activity.getAllowJoin()){
					SocialApi.showToastResource(adapter.context,R.string.hint_sign_up_full, Toast.LENGTH_SHORT);
				}else{
					NamingSignUpActitivy.start(adapter.context, activity.getId()+"", activity.getIcon());
				}
			}
		}
	}
	
}
