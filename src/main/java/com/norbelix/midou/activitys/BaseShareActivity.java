/*
 * Base for screens that share a link to QQ, Qzone, WeChat or Weibo. Subclasses fill shareUrl,
 * shareTitle, shareImageUrl, shareImage and shareType, then call one of the share methods. Results
 * come back through onActivityResult for QQ, and through onNewIntent and onResponse for Weibo.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.base.activity.BaseModeActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.norbelix.midou.R;
import com.norbelix.midou.util.QqShareHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.WeChatShare;
import com.norbelix.midou.util.WeiboShareHelper;

public abstract class BaseShareActivity extends BaseModeActivity
		implements IWeiboHandler.Response {
	protected Context context = this;
	private QqShareHelper shareHelper;
	
	protected String shareUrl, shareImageUrl, shareTitle;
	protected ImageView shareImage;
	protected boolean destroyed3 = false;
	/**
	 * 1 shares with shareImage and 2 shares with an empty image. The WeChat and Weibo methods do
	 * nothing for any other value.
	 */
	protected int shareType = 1;

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void startWork() {
	}

	@Override
	protected void resumeWork() {
	}

	/**
	 * Does nothing unless both shareUrl and shareTitle are non-empty. shareHelper is created in
	 * onCreate, so this relies on onCreate having run.
	 */
	protected void shareToQq() {
		if (!StringUtils.isEmpty(shareUrl) && !StringUtils.isEmpty(shareTitle))
			shareHelper.shareToQq(this, shareUrl, shareImageUrl, shareTitle);
	}

	protected void shareToQzone() {
		if (!StringUtils.isEmpty(shareUrl) && !StringUtils.isEmpty(shareTitle))
			shareHelper.shareToQzone(this, shareUrl, shareImageUrl, shareTitle);
	}

	protected void shareToWeChat() {
		if (!StringUtils.isEmpty(shareUrl) && !StringUtils.isEmpty(shareTitle)){
			WeChatShare weixinShare = new WeChatShare(context);
			// The check happens inside the non-empty guard, so a missing URL or title skips
			// sharing whatever the type.
			if(shareType == 2)
				weixinShare.shareWebpage(shareUrl, "", shareTitle);
			else if(shareType == 1)
				weixinShare.shareWebpage(shareUrl, shareImage, shareTitle);
		}
	}

	protected void shareToWeibo() {
		if (!StringUtils.isEmpty(shareUrl) && !StringUtils.isEmpty(shareTitle)){
			WeiboShareHelper weiboShare = new WeiboShareHelper(context);
			if(shareType == 2)
				weiboShare.shareWebpage(this, shareUrl, "", shareTitle);
			else if(shareType == 1)
				weiboShare.shareWebpage(this, shareUrl, shareImage, shareTitle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ results are forwarded to SocialApi.qqApi before the normal activity handling runs.
		SocialApi.qqApi.onActivityResult(requestCode, resultCode, data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		shareHelper = new QqShareHelper(context);
	}

	@Override
	protected void onDestroy() {
		destroyed3 = true;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 接收微博客户端返回的分享结果
		SocialApi.weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only the OK, cancel and fail codes show a toast. A fail toast also appends the SDK's
		// error message, and any other code is ignored.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_success), 1);
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			SocialApi.showToastTextDuration(context, getResources().getString(R.string.weibosdk_demo_toast_share_canceled), 1);
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			SocialApi.showToastTextDuration(context,
					getResources().getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, 1);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
