/*
 * Shows an institution's profile page: a header with name, fan count, signature, background and
 * head image, above a paged list of its courses. The `start` method passes the header fields as
 * extras, and `bindLocalInfo` shows them directly. The `startWithCode` method passes only the id
 * and an organization code, so `startWork` posts `scanOtherInfo.shtml` instead and leaves the
 * response to `OtherInfoCallback`. `bindUserInfo` reads the header from the `userInfo` field.
 * Course pages come from `getCourseList.shtml`: page 1 at start, later pages through
 * `HomeListRefreshListener`. `onClick` routes taps by view id, and `onResume` rebinds from the
 * logged-in user when the page is the viewer's own.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CourseAdapter;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstitutionHomeActivity extends BaseModeActivity implements
		View.OnClickListener {
	private TextView titleView;
	private ImageView backgroundImage;
	private ImageView headImage;
	private TextView nameView;
	TextView fansView;
	private TextView signView;
	Button attentionButton;
	private ImageView editButton;
	private Button mailButton;
	XListView courseList;
	List courseItems;
	CourseAdapter courseAdapter;
	private ImageLoader imageLoader;
	/**
	 * Profile returned by the server. Read by `bindUserInfo` and by the mail and consult branches
	 * of `onClick`, so those paths need it assigned first.
	 */
	UserInfo userInfo = null;
	/**
	 * Replaced in `initViews` by the `mAuthorId` extra, which is null if the extra is absent. It
	 * keys every request and the own-page checks.
	 */
	private String authorId = "0";
	private String userName;
	private String sign;
	private String backGround;
	private String headIcon;
	/**
	 * A value of exactly 1 means the viewer already follows this institution. `bindLocalInfo` and
	 * the follow button both test for 1 only.
	 */
	private int isFocus;
	private int fans;
	/**
	 * Set only when the page is opened through `startWithCode`; `startWork` uses it to choose
	 * server loading over the extras.
	 */
	private String organizationCode;
	private int userType;
	private LinearLayout fansLayout;

	/**
	 * Mode codes: 1 marks a refresh and 2 marks a load-more.
	 */
	int loadMoreMode = 2;
	int refreshMode = 1;

	/**
	 * `cuPage` is the page number to fetch, starting at 1 from `startWork`. Courses are keyed by
	 * the author id sent as `userId`, and `SocialApi.addPageRow` appends its paging parameter
	 * after the page number.
	 */
	void loadCourses(int cuPage) {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		postParams.add(new BasicNameValuePair("userId", authorId));
		postParams.add(new BasicNameValuePair("cuPage", cuPage + ""));
		SocialApi.addPageRow(postParams);

		// The callback gets both the activity and the requested page, so it knows which page the
		// response belongs to.
		CourseListCallback2 callback = new CourseListCallback2(this, cuPage);
		HttpRequestHelper.postRequest(activityContext, "getCourseList.shtml",
				postParams, callback);
	}

	/**
	 * Every header field travels as an extra, which lets the page render at once through
	 * `bindLocalInfo` without a profile request.
	 */
	public static void start(Context context, String mAuthorId, int userType,
			String userName, String sign, String backGround, String headIcon,
			int fans, int isFocus) {
		Intent intent = new Intent(context, InstitutionHomeActivity.class);
		intent.putExtra("mAuthorId", mAuthorId);
		intent.putExtra("UserType", userType);
		intent.putExtra("name", userName);
		intent.putExtra("sign", sign);
		intent.putExtra("backGround", backGround);
		// `initViews` reads this same `headIcom` key, so both spellings must stay identical.
		intent.putExtra("headIcom", headIcon);
		intent.putExtra("fans", fans);
		intent.putExtra("isFocus", isFocus);
		context.startActivity(intent);
	}

	/**
	 * Only the id and code are sent. The int extras then fall back to 0 in `initViews`, and
	 * `startWork` takes the server path because the code is non-null.
	 */
	public static void startWithCode(Context context, String mAuthorId,
			String organizationCode) {
		Intent intent = new Intent(context, InstitutionHomeActivity.class);
		intent.putExtra("mAuthorId", mAuthorId);
		intent.putExtra("organizationCode", organizationCode);
		context.startActivity(intent);
	}

	/**
	 * Receives the course list itself. `View.findViewById` matches the view's own id, so
	 * `courseList` resolves to that same view.
	 */
	private void initList(View layout) {
		HomeListRefreshListener refreshListener = new HomeListRefreshListener(
				this);
		courseList = (XListView) layout.findViewById(R.id.courseList);
		courseList.setPullLoadEnable(true);
		// Pull-refresh is off and pull-load is on, so the list listener can only request further
		// pages.
		courseList.setPullRefreshEnable(false);
		courseList.setXListViewListener(refreshListener);
		imageLoader = new ImageLoader(this, 240);

		// The adapter is given the author id along with the list and the image loader.
		courseAdapter = new CourseAdapter(this, courseList, imageLoader, authorId);
		courseList.setAdapter(courseAdapter);
		courseList.setOnItemClickListener(new CourseItemClickListener2(this));

	}

	/**
	 * Requests the institution's profile. The logged-in user's id is added only when both the user
	 * and its id are present, so guests send `userId` alone.
	 */
	private void loadOtherInfo() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		postParams.add(new BasicNameValuePair("userId", authorId));
		if (AppState.currentUser != null
				&& AppState.currentUser.userId != null) {
			postParams.add(new BasicNameValuePair("loginUserId",
					AppState.currentUser.userId));
		}
		OtherInfoCallback callback = new OtherInfoCallback(this);

		HttpRequestHelper.postRequest(activityContext, "scanOtherInfo.shtml",
				postParams, callback);
	}

	final void bindUserInfo() {

		// On the viewer's own page, editing is offered and the follow and mail buttons are hidden.
		if (SocialApi.isCurrentUser("" + authorId)) {
			editButton.setVisibility(View.VISIBLE);
			attentionButton.setVisibility(View.GONE);
			mailButton.setVisibility(View.GONE);

		}
		// Only the value 1 changes the follow button to its followed text and gray background; any
		// other value leaves the layout's default.
		if (userInfo.getIsFocus() == 1) {
			attentionButton.setText(R.string.attentioned);
			attentionButton
					.setBackgroundResource(R.drawable.gray_colo_corners3);
		}
		nameView.setText(userInfo.getNikeName());
		fansView.setText(userInfo.getFansSum() + "");
		signView.setText(userInfo.getSign());
		// An empty background URL shows the bundled placeholder instead of loading an image. The
		// head image below follows the same rule.
		if (!StringUtils.isEmpty(userInfo.backGround)) {
			imageLoader.display(userInfo.backGround, backgroundImage);
		} else {
			backgroundImage.setImageResource(R.drawable.tupian);
		}

		if (!StringUtils.isEmpty(userInfo.getHeadIconUrl())) {
			imageLoader.display(userInfo.getHeadIconUrl(), headImage);
		} else {
			headImage.setImageResource(R.drawable.default_head);
		}

	}

	/**
	 * Same layout logic as `bindUserInfo`, but fed from the intent extras read in `initViews`. It
	 * is used only when no organization code was passed.
	 */
	private void bindLocalInfo() {
		if (SocialApi.isCurrentUser("" + authorId)) {
			editButton.setVisibility(View.VISIBLE);
			attentionButton.setVisibility(View.GONE);
			mailButton.setVisibility(View.GONE);

		}
		if (isFocus == 1) {
			attentionButton.setText(R.string.attentioned);
			attentionButton
					.setBackgroundResource(R.drawable.gray_colo_corners3);
		}
		nameView.setText(userName);
		fansView.setText(fans + "");
		signView.setText(sign);
		if (!StringUtils.isEmpty(backGround)) {
			imageLoader.display(backGround, backgroundImage);
		} else {
			backgroundImage.setImageResource(R.drawable.tupian);
		}

		if (!StringUtils.isEmpty(headIcon)) {
			imageLoader.display(headIcon, headImage);
		} else {
			headImage.setImageResource(R.drawable.default_head);
		}

	}

	/**
	 * Refreshes the signature and both images from `AppState.currentUser`, so changes made
	 * elsewhere appear on return. Name and fan count are left as they were.
	 */
	private void bindSelfInfo() {

		signView.setText(AppState.currentUser.getSign());
		if (!StringUtils.isEmpty(AppState.currentUser.backGround)) {
			imageLoader.display(AppState.currentUser.backGround, backgroundImage);
		} else {
			backgroundImage.setImageResource(R.drawable.tupian);
		}

		if (!StringUtils.isEmpty(AppState.currentUser.getHeadIconUrl())) {
			imageLoader.display(AppState.currentUser.getHeadIconUrl(), headImage);
		} else {
			headImage.setImageResource(R.drawable.default_head);
		}

	}

	@Override
	protected void initViews() {
		// The layout must be set here, before `initData` looks up its views.
		setContentView(R.layout.institution_home);
		imageLoader = new ImageLoader(this, 240);
		authorId = getIntent().getStringExtra("mAuthorId");
		// Each int extra defaults to the field's current value, 0, when absent. For example, a
		// page opened by `startWithCode` has fans 0 and `isFocus` 0.
		userType = getIntent().getIntExtra("UserType", userType);
		userName = getIntent().getStringExtra("name");
		sign = getIntent().getStringExtra("sign");
		backGround = getIntent().getStringExtra("backGround");
		headIcon = getIntent().getStringExtra("headIcom");
		fans = getIntent().getIntExtra("fans", fans);
		isFocus = getIntent().getIntExtra("isFocus", isFocus);
		organizationCode = getIntent().getStringExtra("organizationCode");
	}

	@Override
	protected void initData() {
		imageLoader = new ImageLoader(this, 240);
		titleView = (TextView) findViewById(R.id.title);
		backgroundImage = (ImageView) findViewById(R.id.institution_background);
		// The background is sized to the full screen width. Its height comes from
		// `StringUtils.scaleSize` applied to 720 and `AppConstants.maxImageSize`.
		backgroundImage.getLayoutParams().height = StringUtils.scaleSize(
				activityContext, 720.0F, AppConstants.maxImageSize);
		backgroundImage.getLayoutParams().width = AppConstants.screenWidth;
		headImage = (ImageView) findViewById(R.id.institutionImage);
		nameView = (TextView) findViewById(R.id.institutionName);
		fansView = (TextView) findViewById(R.id.fans);
		signView = (TextView) findViewById(R.id.sign);
		attentionButton = (Button) findViewById(R.id.attentionbtn);
		editButton = (ImageView) findViewById(R.id.editInfor);
		fansLayout = (LinearLayout) findViewById(R.id.fansLayout);
		mailButton = (Button) findViewById(R.id.mail);
		courseList = (XListView) findViewById(R.id.courseList);
		initList(courseList);

	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.institution_home);
		// A null code means the extras carry the header. Otherwise the header must come from the
		// server.
		if (organizationCode == null) {
			bindLocalInfo();
		} else {
			loadOtherInfo();
		}
		// Courses start at page 1 on both paths.
		loadCourses(1);

	}

	@Override
	protected void resumeWork() {
		// Only the follow button is registered as a click target in this file.
		attentionButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			this.finish();
		}
		if (v.getId() == R.id.attentionbtn) {
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(activityContext);
			} else if (isFocus == 1) {
				// An already-followed institution offers no unfollow; the tap only clears
				// focusability.
				attentionButton.setFocusable(false);
			} else {
				// The button is disabled before the request so repeated taps cannot send a second
				// follow while `AttentionCallback` waits. The value "2" is passed as the follow
				// type.
				attentionButton.setEnabled(false);
				SocialApi.focusUser(activityContext,
						AppState.currentUser.userId, authorId, "2",
						new AttentionCallback(this));

			}
		}

		if (v.getId() == R.id.institution_introduce) {
			InstitutionIntroduceActivity.start(activityContext, authorId);
		}

		if (v.getId() == R.id.institution_teacher) {
			InstitutionTeacherListActivity.start(activityContext, authorId);
		}

		if (v.getId() == R.id.institution_topic) {
			// Opens the shared list with mode 1, a fixed title and the author id.
			ShareList.start(activityContext, 1, "机构话题", authorId);
		}

		if (v.getId() == R.id.institution_information) {
			InstitutionInformationListActivity.start(activityContext, authorId);
		}

		if (v.getId() == R.id.mail) {
			// On the server path the name and id come from userInfo, which stays null until it is
			// assigned. Guests log in first, as for consult.
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(activityContext);
			} else if (organizationCode == null) {
				SendMessageActivity.start(activityContext, userName, authorId,
						"咨询机构", "");
			} else {
				SendMessageActivity.start(activityContext, userInfo.nikeName,
						userInfo.getUserId() + "", "咨询机构", "");
			}
		}
		if (v.getId() == R.id.consult) {
			if (SocialApi.isLoggedIn() == false) {
				LoginActivity.start(activityContext);
			} else {
				// `userName` is null when no name extra was passed, so the name is taken from the
				// server profile instead.
				if (userName == null) {
					SendMessageActivity.start(activityContext,
							userInfo.getNikeName(), authorId, "咨讯机构", "");

				} else {
					SendMessageActivity.start(activityContext, userName, authorId,
							"咨讯机构", "");

				}
			}
		}
		if (v.getId() == R.id.editInfor) {
			InstitutionEditinforActivity.start(activityContext);
		}

		// Own page lists the viewer's fans with no second id. A logged-in visitor sends the author
		// id plus the viewer's id. A guest sends only the author id.
		if (v.getId() == R.id.fansLayout) {
			if (SocialApi.isCurrentUser(authorId)) {
				FansListActivity.start(activityContext,
						AppState.currentUser.userId, null);

			} else if (SocialApi.isLoggedIn()) {

				FansListActivity.start(activityContext, authorId,
						AppState.currentUser.userId);
			} else {
				FansListActivity.start(activityContext, authorId, null);

			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so an own page reflects edits made since it was
		// opened.
		if (SocialApi.isCurrentUser(authorId)) {
			bindSelfInfo();
		} 
	}

}
