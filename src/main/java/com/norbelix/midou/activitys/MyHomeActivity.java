/*
 * Shows a user's home page: a profile header, following and fans counts, and a paged list of
 * shared works. initViews reads the target user id and type from the launching intent and decides
 * whether the page is the current user's own. startWork then either binds AppState.currentUser
 * directly or posts a profile request to scanOtherInfo.shtml, and in both cases requests the first
 * works page. Own pages get an edit button and long-click on works, while other users' pages show
 * follow and message buttons. On own pages the fans count is compared with a value kept in
 * preferences to decide whether to show a new-fans mark.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ShareListAdapter;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyHomeActivity extends BaseModeActivity implements View.OnClickListener {

	private TextView titleView;
	private ImageView userIconView;
	private TextView scoreView;
	private TextView nickNameView;
	private TextView sexView;
	private Button editInforButton;
	private Button mailButton;
	private TextView attentionView;
	TextView fansView;
	Button attentionButton;
	private ScaleImageView backgroundImageView;
	private ImageView fansMarkView;
	XListView worksListView = null;
	ShareListAdapter worksAdapter = null;
	private ImageLoader imageLoader;
	List dataList;
	int pageCount;
	/**
	 * startWork requests this page first.
	 */
	int currentPage = 1;
	protected int defaultPage = 2;
	UserInfo userInfo = null;
	private boolean isOwnHome = true;
	/**
	 * initViews replaces this default with the intent's "userId" extra.
	 */
	private String targetUserId = "0";
	int pageSize;
	private int userType;
	private RelativeLayout teacherIntroduceLayout;
	private ImageView teacherImageView;
	ConfirmDialog deleteDialog;
	LoadingDialog progressDialog;

	/**
	 * Posts a request for one page of shared works. On an own page, the current user's id is sent
	 * only when it is non-null and non-empty, so an empty id yields a request with no userId at
	 * all. Other users' pages always send targetUserId. The page number goes into cuPage and is
	 * also handed to the response handler.
	 */
	void loadWorks(int pageNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (isOwnHome) {
			if (AppState.currentUser.userId != null
					&& !AppState.currentUser.userId.equals("")) {
				params.add(new BasicNameValuePair("userId",
						AppState.currentUser.userId));
			}
		} else {
			params.add(new BasicNameValuePair("userId", targetUserId));
		}
		params.add(new BasicNameValuePair("cuPage", "" + pageNumber));
		SocialApi.addPageRow(params);
		MyHomeDataHandler responseHandler = new MyHomeDataHandler(this,
				pageNumber);
		HttpRequestHelper.postRequest(activityContext, "sharingList.shtml",
				params, responseHandler);
	}

	public static void launch(Context context, boolean isOwnHome,
			String targetUserId) {
		Intent intent = new Intent(context, MyHomeActivity.class);
		intent.putExtra("isOwn", isOwnHome);
		intent.putExtra("userId", targetUserId);
		context.startActivity(intent);
	}

	public static void launch(Context context, boolean isOwnHome,
			String targetUserId, int userType) {
		Intent intent = new Intent(context, MyHomeActivity.class);
		intent.putExtra("isOwn", isOwnHome);
		intent.putExtra("userId", targetUserId);
		intent.putExtra("type", userType);
		context.startActivity(intent);
	}

	/**
	 * Pull-to-load-more is on and pull-to-refresh is off, so later pages arrive only through
	 * MyHomePullListener. The adapter starts with no data. Long-click on works is attached only on
	 * own pages.
	 */
	private void setupWorksList(View rootView) {
		MyHomePullListener loadingListener = new MyHomePullListener(this);

		worksListView = (XListView) rootView.findViewById(R.id.worksList);
		worksListView.setPullLoadEnable(true);
		worksListView.setPullRefreshEnable(false);
		worksListView.setXListViewListener(loadingListener);

		worksAdapter = new ShareListAdapter(this, null, imageLoader);
		worksListView.setAdapter(worksAdapter);
		worksListView.setOnItemClickListener(new ShareItemClickListener(this));
		if (isOwnHome) {
			worksListView
					.setOnItemLongClickListener(new ShareItemLongClickListener(
							this));
		}
	}

	/**
	 * Returns false when there is no current user or no id. Otherwise it compares by exact string
	 * equality, so "12" and "012" count as different users.
	 */
	private boolean isOwnUser(String userId) {
		if (AppState.currentUser == null || AppState.currentUser.userId == null)
			return false;

		return userId.equals(AppState.currentUser.userId);
	}

	private void loadUserInfo(String userId) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", userId));
		// loginUserId is added only when a current user with an id exists; anonymous viewers send
		// just the viewed userId.
		if (AppState.currentUser != null && AppState.currentUser.userId != null) {
			params.add(new BasicNameValuePair("loginUserId",
					AppState.currentUser.userId));
		}
		UserInfoCallback callback = new UserInfoCallback(this);
		HttpRequestHelper.postRequest(activityContext, "scanOtherInfo.shtml",
				params, callback);
	}

	/**
	 * Binds another user's profile and expects userInfo to be set. The follow button gets its
	 * followed text and gray background only when isFocus is 1; otherwise it keeps the layout's
	 * look. A score or count of zero or less prints as 0, and a missing image falls back to a
	 * local drawable.
	 */
	final void bindUserProfile() {
		userIconView.setClickable(false);
		editInforButton.setVisibility(View.GONE);
		mailButton.setVisibility(View.VISIBLE);
		if (userInfo != null && userInfo.isFocus == 1) {
			attentionButton.setText(R.string.attentioned);
			attentionButton
					.setBackgroundResource(R.drawable.gray_colo_corners3);
		}
		scoreView
				.setText(userInfo.remainScore <= 0 ? "积分:0" : ("积分:" + userInfo.remainScore));
		nickNameView
				.setText(userInfo.nikeName == null ? "" : userInfo.nikeName);
		sexView.setText(userInfo.sex == null ? "性别:未设" : ("性别:" + userInfo.sex));
		attentionView
				.setText(userInfo.getFocusSum() <= 0 ? "0" : ""
						+ userInfo.getFocusSum());
		fansView.setText(userInfo.getFansSum() <= 0 ? "0" : ""
				+ userInfo.getFansSum());
		if (!StringUtils.isEmpty(userInfo.backGround)) {
			imageLoader.displayImage(userInfo.backGround, backgroundImageView);
		} else {
			backgroundImageView.setImageResource(R.drawable.tupian);
		}
		if (!StringUtils.isEmpty(userInfo.getHeadIconUrl())) {
			imageLoader.displayImage(userInfo.getHeadIconUrl(), userIconView);
		} else {
			userIconView.setImageResource(R.drawable.default_head);
		}
		mailButton.setOnClickListener(new SendMessageClickListener(this));
	}

	private void bindOwnProfile() {
		attentionButton.setVisibility(View.GONE);
		mailButton.setVisibility(View.GONE);
		editInforButton.setVisibility(View.VISIBLE);
		scoreView
				.setText(userInfo.remainScore <= 0 ? "积分:0" : ("积分:" + userInfo.remainScore));
		nickNameView
				.setText(userInfo.nikeName == null ? "" : userInfo.nikeName);
		if (!StringUtils.isEmpty(userInfo.backGround)) {
			imageLoader.displayImage(userInfo.backGround, backgroundImageView);
		} else {
			backgroundImageView.setImageResource(R.drawable.tupian);
		}
		if (!StringUtils.isEmpty(userInfo.getHeadIconUrl())) {
			imageLoader.displayImage(userInfo.getHeadIconUrl(), userIconView);
		} else {
			userIconView.setImageResource(R.drawable.default_head);
		}
		// Show the new-fans mark when the fan count grew since it was last stored
		String fansString = PreferenceUtil.getPreference(activityContext,
				"midou", "fansNumber");
		// A count stored for a different user is not compared; it is replaced like on first run
		if (!String.valueOf(userInfo.userId).equals(PreferenceUtil.getPreference(
				activityContext, "midou", "fansUserId"))) {
			fansString = "";
			PreferenceUtil.setPreference(activityContext, "midou",
					"fansUserId", String.valueOf(userInfo.userId));
		}
		// fansInt starts at the live count and is replaced by the stored count when one exists.
		// With nothing stored, the live count is saved as the baseline and no mark shows. Example:
		// stored "5" and live 8 give fansInt 5, so 8 > 5 shows the mark and stores 8. The next
		// bind then compares 8 with 8 and changes nothing. This method only ever makes the mark
		// visible.
		int fansInt = userInfo.getFansSum();
		if (!StringUtils.isEmpty(fansString)) {
			// Integer.parseInt throws NumberFormatException on a non-integer string. Every value
			// this method writes is getFansSum() + "", which parses back cleanly.
			fansInt = Integer.parseInt(fansString);
		} else {
			PreferenceUtil.setPreference(activityContext,
					"midou", "fansNumber",
					userInfo.getFansSum() + "");
		}
		if (userInfo.getFansSum() > fansInt) {
			fansMarkView.setVisibility(View.VISIBLE);
			PreferenceUtil.setPreference(activityContext,
					"midou", "fansNumber",
					userInfo.getFansSum() + "");
		}
		attentionView
				.setText(userInfo.getFocusSum() <= 0 ? "0" : ""
						+ userInfo.getFocusSum());
		fansView.setText(userInfo.getFansSum() <= 0 ? "0" : ""
				+ userInfo.getFansSum());
		sexView.setText(userInfo.sex == null ? "性别:未设" : ("性别:" + userInfo.sex));
		userIconView.setOnClickListener(this);
		editInforButton.setOnClickListener(this);
		MainFragmentActivity.suppressRefresh = false;
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_home);
		// Whether the page is the user's own comes from the intent's user id compared with the
		// current user, not from the "isOwn" extra that launch also writes.
		targetUserId = getIntent().getStringExtra("userId");
		// The field's own value is passed as the default. With no "type" extra, as with the
		// three-argument launch, userType stays 0.
		userType = getIntent().getIntExtra("type", userType);
		isOwnHome = isOwnUser(targetUserId);

	}

	@Override
	protected void initData() {
		imageLoader = new ImageLoader(this, 240);
		titleView = (TextView) findViewById(R.id.title);
		userIconView = (ImageView) findViewById(R.id.userIcon);
		scoreView = (TextView) findViewById(R.id.score);
		nickNameView = (TextView) findViewById(R.id.nickName);
		sexView = (TextView) findViewById(R.id.sex);
		editInforButton = (Button) findViewById(R.id.editInfor);
		attentionView = (TextView) findViewById(R.id.attention);
		fansView = (TextView) findViewById(R.id.fans);
		attentionButton = (Button) findViewById(R.id.attentionbtn);
		backgroundImageView = (ScaleImageView) findViewById(R.id.backgroundIcon);
		fansMarkView = (ImageView) findViewById(R.id.fansMark);
		mailButton = (Button) findViewById(R.id.mail);
		teacherIntroduceLayout = (RelativeLayout) findViewById(R.id.teacherIntroduce);
		teacherImageView = (ImageView) findViewById(R.id.teacherImg);
		backgroundImageView.setImageWidth(AppConstants.screenWidth);
		// The background spans the full screen width. Its height comes from StringUtils.scaleSize,
		// given 720.0F and AppConstants.maxImageSize.
		backgroundImageView.setImageHeight(StringUtils.scaleSize(activityContext,
				720.0F, AppConstants.maxImageSize));
		// User types 2 and 4 show the teacher section, each with a different badge drawable. Every
		// other type hides both the badge and the section.
		if (userType == 2) {
			teacherImageView.setVisibility(View.VISIBLE);
			teacherImageView.setImageResource(R.drawable.teacher);
			teacherIntroduceLayout.setVisibility(View.VISIBLE);
		} else if (userType == 4) {
			teacherImageView.setVisibility(View.VISIBLE);
			teacherImageView.setImageResource(R.drawable.teacher_expert);
			teacherIntroduceLayout.setVisibility(View.VISIBLE);
		} else {
			teacherImageView.setVisibility(View.GONE);
			teacherIntroduceLayout.setVisibility(View.GONE);
		}
		worksListView = (XListView) findViewById(R.id.worksList);
		// The list view itself is passed as the root. View.findViewById returns the view itself
		// when its own id matches, so setupWorksList gets this same list back.
		setupWorksList(worksListView);

	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.grow_up);
		if (isOwnHome) {
			// userInfo becomes the same object as AppState.currentUser. Because of that,
			// onResume's rebinding reflects later changes to that object.
			userInfo = AppState.currentUser;
			bindOwnProfile();
		} else {
			MainFragmentActivity.suppressRefresh = false;
			// userInfo is not assigned on this path. While it stays null, follow clicks return
			// early.
			loadUserInfo(targetUserId);
		}
		loadWorks(currentPage);
	}

	@Override
	protected void resumeWork() {
		attentionButton.setOnClickListener(this);
	}

	/**
	 * Builds and shows the delete confirmation. The loading dialog is created once and reused;
	 * here it only gets its message and is not shown.
	 */
	public void confirmDeleteWorks() {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(activityContext);
		}
		progressDialog.setMessageRes(R.string.hint_deleting);
		deleteDialog = new ConfirmDialog(activityContext, R.layout.alert_dialog);
		deleteDialog.setCallback(deleteListener);
		deleteDialog.setMessage(R.string.hint_delete_works);
		deleteDialog.show();
	}

	private ConfirmDialogCallback deleteListener = new DeleteShareCallback(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
		if (v.getId() == R.id.attentionbtn) {
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(activityContext);
			} else if (userInfo == null) {
				return;
			} else if (userInfo.isFocus == 1) {
				attentionButton.setFocusable(false);
			} else {
				// Following oneself is skipped. The button is disabled before the request goes
				// out, which blocks further taps until something re-enables it.
				if (!AppState.currentUser.userId.equals(targetUserId)) {
					attentionButton.setEnabled(false);
					SocialApi.focusUser(activityContext,
							AppState.currentUser.userId, targetUserId, "1",
							new FollowCallback(this));
				}
			}
		}
		if (v.getId() == R.id.attentionLayout) {
			// On own pages the current user's id is used instead of targetUserId; userType is
			// passed in both cases.
			if (isOwnHome) {
				AttentionListActivity.start(activityContext,
						AppState.currentUser.userId, userType);
			} else {
				AttentionListActivity.start(activityContext, targetUserId,
						userType);
			}
		}
		if (v.getId() == R.id.fansLayout) {
			if (isOwnHome) {
				FansListActivity.start(activityContext,
						AppState.currentUser.userId, null);
			} else {
				// The viewer's id is passed as the second argument only when logged in; otherwise
				// that argument is null.
				if (SocialApi.isLoggedIn()) {
					FansListActivity.start(activityContext, targetUserId,
							AppState.currentUser.userId);
				} else {
					FansListActivity.start(activityContext, targetUserId, null);
				}
			}
		}
		if (v.getId() == R.id.editInfor) {
			Intent intent = new Intent(this, PerfectInformationActivity.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.teacherIntroduce) {
			TeacherIntroduceActivity.launch(activityContext, isOwnHome,
					targetUserId);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Own pages are rebound on every resume, which also rechecks the stored fans count against
		// userInfo.
		if (isOwnHome) {
			bindOwnProfile();
		}
		imageLoader.setPaused(false);
	}

}
