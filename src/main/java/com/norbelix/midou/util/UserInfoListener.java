/*
 * Handles the Weibo user-info reply requested by WeiboAuthAdapter: a non-empty JSON response is
 * parsed into a User, and its screen name and high-resolution avatar URL are passed with the
 * helper's stored uid to the helper's callback.
 */
package com.norbelix.midou.util;

import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.User;

class UserInfoListener implements RequestListener{
	
	 final WeiboLoginHelper authorizer;
	 
	 UserInfoListener( WeiboLoginHelper authorizer){
		 this.authorizer = authorizer;
	 }

	/**
	 * Request errors are ignored, so the callback is not called on failure.
	 */
	@Override
	public void onWeiboException(WeiboException e) {
		
	}

	@Override
	public void onComplete(String response) {
        if (!TextUtils.isEmpty(response)) {
            // 调用 User#parse 将JSON串解析成User对象
            User user = User.parse(response);            
            if (user != null) {
                String nickName = user.screen_name;
                String imageUrl = user.avatar_hd;
                if( authorizer.callback != null){
                	authorizer.callback.onAuthUser(authorizer.uid, nickName, imageUrl);
                }
            }
        }
	}

}
