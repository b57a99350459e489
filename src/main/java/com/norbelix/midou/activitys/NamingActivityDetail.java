/*
 * Shows the details of one naming activity. start puts the id, type and full flag into an Intent,
 * and initViews reads them back; initData looks up the views. startWork sets the title, creates
 * the image loader and posts the detail request with a NamingDetailResponseHandler bound to this
 * activity. bindData fills the views from detailInfo, chooses which action buttons show from its
 * end and join flags, and fills the inherited share fields. onClick sends taps to other screens,
 * to login or to the share actions, and the attend and information branches read detailInfo, so it
 * must be set first.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.NamingActivityDetailInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NamingActivityDetail extends BaseShareActivity implements
		View.OnClickListener {

	/**
	 * Detail payload read by bindData and by several onClick branches; it must be non-null before
	 * either runs.
	 */
	NamingActivityDetailInfo detailInfo;

	private ImageLoader imageLoader;
	private String creatorUrl;

	/**
	 * Holds "0" until initViews replaces it with the launching Intent's extra, which is null if
	 * the extra was never put.
	 */
	private String activityId = "0";
	/**
	 * Read only when a type-2 activity's attend button is tapped: when true, the tap shows a toast
	 * instead of opening the signup screen.
	 */
	private boolean isFull = false;
	private int activityType;

	private TextView titleView;
	private ScaleImageView iconView;
	private TextView dateView;
	private TextView prizeView;
	private TextView ruleView;
	private WebView creatorWebView;
	private TextView nameView;

	private Button attendButton;
	private Button winnerListButton;
	private Button worksButton;
	private Button informationButton;

	final Html.ImageGetter imageGetter = new DetailImageGetter(this);

	/**
	 * These extra keys must match the ones initViews reads back.
	 */
	public static void start(Context context, String activityId, int type,
			boolean isFull) {
		Intent intent = new Intent(context, NamingActivityDetail.class);
		intent.putExtra("namingActivityId", activityId);
		intent.putExtra("type", type);
		intent.putExtra("isFull", isFull);
		context.startActivity(intent);
	}

	final void bindData() {
		activityType = detailInfo.getType(); // the launcher's type may be 0, as the ads pass
		creatorUrl = detailInfo.getCreaterUrl();
		int height = detailInfo.getBigImageHeight();
		// A missing or non-positive height falls back to 480, so 0 becomes 480 and 600 stays 600;
		// a zero width likewise falls back to the screen width, and these two values size the
		// image view.
		height = height <= 0 ? 480 : detailInfo.getBigImageHeight();
		iconView.setImageWidth(AppConstants.screenWidth);
		iconView.setImageHeight(StringUtils.scaleSize(
				context,
				detailInfo.getBigImageWidth() == 0 ? (float) AppConstants.screenWidth
						: detailInfo.getBigImageWidth(), height));
		// Without a big image URL the empty placeholder drawable is shown instead of starting a
		// load.
		if (!StringUtils.isEmpty(detailInfo.getBigImage()))
			imageLoader.loadImage(detailInfo.getBigImage(), iconView);
		else
			iconView.setImageResource(R.drawable.empty_photo);
		String name = detailInfo.getName() == null ? "" : detailInfo.getName();
		nameView.setText(name);
		// Null dates become empty strings, so if both are missing the date view shows only the
		// dash.
		String startDate = detailInfo.getStartDate() == null ? "" : detailInfo
				.getStartDate();
		String endDate = detailInfo.getUserEndDate() == null ? "" : detailInfo
				.getUserEndDate();
		dateView.setText(startDate + "—" + endDate);

		// Scrolling movement lets long prize and rule text scroll inside their views.
		prizeView.setMovementMethod(ScrollingMovementMethod.getInstance());
		String prizeExplain = detailInfo.getPrizeExplain() == null ? ""
				: detailInfo.getPrizeExplain();
		prizeView.setText(prizeExplain);

		ruleView.setMovementMethod(ScrollingMovementMethod.getInstance());
		String acRule = detailInfo.getRule() == null ? "" : detailInfo
				.getRule();
		ruleView.setText(acRule);

		String creater = (detailInfo.getCreater() == null ? "" : detailInfo
				.getCreater());
		// The creator text is treated as HTML and rendered in the WebView with no base URL.
		creatorWebView
				.loadDataWithBaseURL(null, creater, "text/html", "utf-8", null);

		// Once the whole activity has ended, attend is hidden and the winner list shows only for
		// type 1. Otherwise the first match wins: userEnd 0 with joinStatus 0 gives an active
		// yellow button; userEnd 1 gives a closed button; joinStatus 1 gives the already-joined
		// label. For example, userEnd 0 with joinStatus 1 falls to the third branch, and other
		// combinations leave the buttons as the layout set them.
		if (detailInfo.getAllEnd() == 1) {
			if (activityType == 1) {
				winnerListButton.setVisibility(View.VISIBLE);
			} else {
				winnerListButton.setVisibility(View.GONE);
			}
			attendButton.setVisibility(View.GONE);
		} else {
			if (detailInfo.getUserEnd() == 0 && detailInfo.getJoinStatus() == 0) {
				winnerListButton.setVisibility(View.GONE);
				attendButton.setVisibility(View.VISIBLE);
				attendButton
						.setBackgroundResource(R.drawable.yellow_button_background_select);
				attendButton.setTextColor(getResources().getColor(
						R.color.login_text));
				// Types other than 1 and 2 keep the label from the layout.
				if (activityType == 1) {
					attendButton.setText(R.string.attend);
				} else if (activityType == 2) {
					attendButton.setText(R.string.i_want_sign_up);
				}
				attendButton.setOnClickListener(this);
			} else if (detailInfo.getUserEnd() == 1) {
				winnerListButton.setVisibility(View.GONE);
				attendButton.setVisibility(View.VISIBLE);
				attendButton.setBackgroundResource(R.drawable.the_fence_corners);
				attendButton.setTextColor(getResources().getColor(
						R.color.white));
				if (activityType == 1) {
					attendButton.setText(R.string.user_join_end);
				} else if (activityType == 2) {
					attendButton.setText(R.string.sign_up_end);
				}
				// Made non-clickable so the closed state cannot start the attend flow.
				attendButton.setClickable(false);
			} else if (detailInfo.getJoinStatus() == 1) {
				winnerListButton.setVisibility(View.GONE);
				attendButton.setVisibility(View.VISIBLE);
				attendButton.setBackgroundResource(R.drawable.the_fence_corners);
				attendButton.setTextColor(getResources().getColor(
						R.color.white));
				attendButton.setText(R.string.already_join);
			}
		}

		// The works list is offered only for type-1 activities.
		if (activityType == 1) {
			worksButton.setVisibility(View.VISIBLE);
		} else {
			worksButton.setVisibility(View.GONE);
		}

		informationButton.setOnClickListener(this);
		winnerListButton.setOnClickListener(this);
		worksButton.setOnClickListener(this);

		// These share fields are inherited; setting them here gives the share actions this
		// activity's link, icon, image view and name, with activityId built into the link.
		shareType = 1;
		shareUrl = "http://www.share.example:8080/huaer/page/shareActivity.html?activityId="
				+ activityId;
		shareImageUrl = detailInfo.getIcon();
		shareImage = iconView;
		shareTitle = detailInfo.getName();
	}

	private void loadDetail() {
		// The request always carries activityId, and adds userId only when a user with a non-empty
		// id is logged in.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("activityId", activityId));
		// if i am logged in pass my userId
		if (AppState.currentUser != null
				&& !StringUtils.isEmpty(AppState.currentUser.userId)) {
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
		}
		NamingDetailResponseHandler handler = new NamingDetailResponseHandler(
				this);
		HttpRequestHelper.postRequest(context, "getActivityDetail.shtml",
				params, handler);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.naming_activity_detail);
		activityId = getIntent().getStringExtra("namingActivityId");
		// This type is provisional; bindData replaces it with the type in detailInfo.
		activityType = getIntent().getIntExtra("type", 0);
		isFull = getIntent().getBooleanExtra("isFull", false);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		iconView = (ScaleImageView) findViewById(R.id.showIcon);
		dateView = (TextView) findViewById(R.id.date);
		prizeView = (TextView) findViewById(R.id.prize);
		ruleView = (TextView) findViewById(R.id.activityRule);
		creatorWebView = (WebView) findViewById(R.id.businessInformation);

		attendButton = (Button) findViewById(R.id.attend);
		winnerListButton = (Button) findViewById(R.id.winnerList);
		worksButton = (Button) findViewById(R.id.worklist);
		informationButton = (Button) findViewById(R.id.naming_information);
		nameView = (TextView) findViewById(R.id.name_activity);
	}

	@Override
	protected void startWork() {
		// titleView is assigned in initData, so initData must have run before this.
		titleView.setText(R.string.activity_data);
		// The loader is created here and onResume uses it, so startWork must have run before
		// onResume.
		imageLoader = new ImageLoader(this, 240);
		loadDetail();
	}

	@Override
	protected void resumeWork() {
	}

	// ================== EVENT ============================================
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.share:
			ShareDialog.show(this, "分享到：", this, false);
			break;
		case R.id.enter_the_shop:
			WebActivity.start(NamingActivityDetail.this, creatorUrl, "主办方信息");
			break;
		case R.id.worklist:
			NamingActivityWorks.start(context, activityId);
			break;
		case R.id.attend:
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(NamingActivityDetail.this);
			} else {
				if (activityType == 1) {
					// Passes the date text currently on screen, so it reflects what bindData
					// wrote.
					SelectWorksToJoinActivity.start(context, activityId,
							dateView.getText().toString(), detailInfo.getIcon());
				} else if (activityType == 2) {
					// The return skips the signup screen when the activity is full.
					if (this.isFull) {
						SocialApi.showToastResource(context,
								R.string.hint_sign_up_full, 0);
						return;
					}
					NamingSignUpActitivy.start(context, activityId,
							detailInfo.getIcon());
				}
			}
			break;
		case R.id.winnerList:
			WinnerList.start(context, activityId);
			break;
		case R.id.naming_information:
			NamingInformationListActivity.start(context, activityId,
					detailInfo.getAuthor());
			break;
		case R.id.shareToQQ:
			shareToQq();
			break;
		case R.id.shareToQzone:
			shareToQzone();
			break;
		case R.id.shareToWeichat:
			shareToWeChat();
			break;
		case R.id.shareToWeibo:
			shareToWeibo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		imageLoader.setPauseWork(false);
	}
}
