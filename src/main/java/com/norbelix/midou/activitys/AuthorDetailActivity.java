/*
 * Shows one author's profile. start() passes the author id as an Intent extra, initViews reads it
 * back, and startWork posts it to the server together with the signed-in user's id. The reply goes
 * to AuthorInfoCallback, and bindData copies the held authorInfo into the views found in initData.
 * The attention button asks SocialApi to follow the author, and sends the user to login first when
 * nobody is signed in.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.AuthorInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AuthorDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageView headImage;
	private TextView expertName, expertContent, signView;
	TextView fansView;
	private WebView summaryView;
	/**
	 * Profile returned by the server. bindData reads it without a null check, so it must be set
	 * before bindData runs.
	 */
	AuthorInfo authorInfo;
	Button attentionButton;
	private ImageLoader imageLoader;
	private TextView  userTypeView, titleView, praiseSumView;
	private String expertId;

	/**
	 * The "expertId" extra key must match the key that initViews reads back.
	 */
	public static void start(Context context, String expertId) {
		Intent intent = new Intent(context, AuthorDetailActivity.class);
		intent.putExtra("expertId", expertId);
		context.startActivity(intent);
	}

	/**
	 * Shows the progress bar that BaseActivity inflates in onCreate, then posts the request. The
	 * reply is handled by AuthorInfoCallback, which holds this activity.
	 */
	private void loadAuthorDetail() {
		moreBar.setVisibility(View.VISIBLE);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("infomationAuthorId", expertId));

		// userId is sent only when a user with a non-null id is signed in, so anonymous requests
		// carry only the author id.
		if (AppState.currentUser != null && AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		}

		AuthorInfoCallback handler = new AuthorInfoCallback(this);
		HttpRequestHelper.postRequest(context, "getInforAuthorDetail.shtml", params, handler);
	}

	/**
	 * Each missing field falls back to a default rather than to the text "null". For example, a
	 * null praise sum shows a count of 0 and a null fans sum shows "0".
	 */
	final void bindData() {
		// Only an isFocus value of 1 switches the label to the already-followed text. Any other
		// value leaves the layout's label unchanged.
		if(authorInfo.getIsFocus() == 1){
			attentionButton.setText(R.string.already_attentionbtn);
		}
		
		// The follow button becomes visible only for a signed-in user. Otherwise it keeps whatever
		// visibility the layout gives it.
		if(SocialApi.isLoggedIn()){
			attentionButton.setVisibility(View.VISIBLE);
		}
		
		expertName.setText(authorInfo.getNickName() == null ? "" : authorInfo.getNickName());
		expertContent.setText(authorInfo.getWorksSum() == null ? "文章数："
				: "文章数：" + authorInfo.getWorksSum());
		signView.setText(authorInfo.getSign() == null ? ""
				: authorInfo.getSign());
		fansView.setText(authorInfo.getFansSum() == null ? "0" : authorInfo
				.getFansSum());
		// The author type feeds two views with different suffixes. When it is null, both views
		// become empty.
		userTypeView.setText(authorInfo.getAuthorType() == null ? ""
				: authorInfo.getAuthorType() + "详细介绍");
		titleView.setText(authorInfo.getAuthorType() == null ? "" : authorInfo
				.getAuthorType() + "详情");
		praiseSumView.setText(authorInfo.getPraiseSum() == null ? "/被赞0次"
				: "/被赞" + authorInfo.getPraiseSum() + "次");
		
		// The summary is rendered as HTML with no base URL, so any relative links in it do not
		// resolve against a site.
		summaryView.loadDataWithBaseURL(null, authorInfo.getSummary(), "text/html", "utf-8", null);
		
		if (!StringUtils.isEmpty(authorInfo.getHeadIcon())) {
			imageLoader.display(authorInfo.getHeadIcon(), headImage);
		} else {
			headImage.setImageResource(R.drawable.default_head);
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.expert_details);
		expertId = getIntent().getStringExtra("expertId");
	}

	@Override
	protected void initData() {
		headImage = (ImageView) findViewById(R.id.expertImage);
		expertName = (TextView) findViewById(R.id.expertName);
		expertContent = (TextView) findViewById(R.id.expertContent);
		summaryView = (WebView) findViewById(R.id.webView);
		attentionButton = (Button) findViewById(R.id.attentionbtn);
		
		praiseSumView = (TextView) findViewById(R.id.praise_sum);
		fansView = (TextView) findViewById(R.id.fans);
		signView = (TextView) findViewById(R.id.sign);
		userTypeView = (TextView) findViewById(R.id.userType);
		titleView = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void startWork() {
		titleView = (TextView) findViewById(R.id.title);
		imageLoader = new ImageLoader(this, 240);
		loadAuthorDetail();
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onClick(View pV) {
		switch (pV.getId()) {
		case R.id.return_btn:
			AuthorDetailActivity.this.finish();
			break;
		// The button is disabled before the request so repeated taps cannot send duplicate follow
		// calls. FollowCallback2 receives the result.
		case R.id.attentionbtn:
			if(!SocialApi.isLoggedIn()){
				LoginActivity.start(context);
				return;
			}
			
			attentionButton.setEnabled(false);
			SocialApi.focusUser(context, AppState.currentUser.userId, expertId, "2", new FollowCallback2(this));
			break;
		}
	}
}
