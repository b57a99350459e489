/*
 * Shows a course detail page. startWork requests the course for the id in the intent, and
 * CourseDetailCallback hands back a Course that fillCourseInfo renders: the online or offline
 * layout, counts, remaining places, like and collect state, and the share fields (type, URL,
 * image, title). Like, collect and sign-up need a logged-in user and otherwise open login. Like
 * and collect disable their control before the request is sent. Signing up opens ProfileEditDialog
 * with a counter object that this activity supplies.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.ProfileEditDialog;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CourseDetailActivity extends BaseShareActivity implements View.OnClickListener {
	private String courseId;//课程id
	private String courseType;

	ImageView collectImage, praiseImage;//收藏、赞
	private ImageView courseImage;
	private TextView titleText, typeText, numberText, recommendAgeText,
			startDateText, schoolNameText, schoolAddressText,
			presentPriceText, originalPriceText, pageViewText,
			placesText,//名额
			schoolText;//学校名称
	TextView praiseText,//赞
			alreadyRegisterText,//已报名人数 
			surplusText;//剩余名额

	private RatingBar ratingBar;

	Button learnButton, snappingButton;//报名学习，抢线上培训
	private LinearLayout placesLayout, priceLayout;
	LinearLayout praiseLayout;
	private WebView contentWebView;//内容
	private ImageLoader imageLoader;
	Course course;//课程信息
	/**
	 * True when the course's collect flag is non-zero; set in fillCourseInfo.
	 */
	boolean collected;//是否收藏课程
	LoadingDialog loadingDialog;//加载动画
	/**
	 * Set to the course's big image URL in fillCourseInfo.
	 */
	String shareImageUrl;

	/**
	 * sc is sent as cuPage, and the user id is added only when someone is logged in.
	 * SocialApi.addPageRow adds its paging fields to the same list. The reply arrives in
	 * CourseDetailCallback.
	 */
	private void loadCourseDetail(final int sc) {
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("courseId", courseId));
		nameValuePairs.add(new BasicNameValuePair("cuPage", sc + ""));

		if (AppState.currentUser != null
				&& AppState.currentUser.userId != null) {
			nameValuePairs.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
		}
		SocialApi.addPageRow(nameValuePairs);
		CourseDetailCallback callback = new CourseDetailCallback(this);
		String url = "getCourseDetail.shtml";
		HttpRequestHelper.postRequest(context, url, nameValuePairs,	callback);
	}

	/**
	 * Launches this screen. initViews reads the courseId and courseType extras it sets.
	 */
	public static void start(Context context, String courseId,
			String courseType) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("courseType", courseType);
		context.startActivity(intent);
	}

	/**
	 * 显示课程的详细信息
	 */
	final void fillCourseInfo() {
		// Classification 2 shows price and the snapping button, and 1 shows places and the learn
		// button. Any other value leaves these views as the layout sets them.
		if (course.getClassification() == 2) {//线上课程，显示抢报、金额
			priceLayout.setVisibility(View.VISIBLE);
			placesLayout.setVisibility(View.GONE);
			snappingButton.setVisibility(View.VISIBLE);
			learnButton.setVisibility(View.GONE);
		} else if (course.getClassification() == 1) {//线下培训，显示名额、报名学习
			priceLayout.setVisibility(View.GONE);
			placesLayout.setVisibility(View.VISIBLE);
			snappingButton.setVisibility(View.GONE);
			learnButton.setVisibility(View.VISIBLE);
		}
		// Falls back to the tupian drawable when there is no big image.
		if (!StringUtils.isEmpty(course.getBigImage())) {
			imageLoader.displayImage(course.getBigImage(),courseImage);
		} else {
			courseImage.setImageResource(R.drawable.tupian);
		}

		titleText.setText(course.getTitle() == null ? "" : course.getTitle());
		// Prices get a ￥ prefix and show blank when null.
		presentPriceText.setText(course.getMarketPrice() == null ? "" : "￥"
				+ course.getMarketPrice());
		originalPriceText.setText(course.getHuaerPrice() == null ? "" : "￥"
				+ course.getHuaerPrice());
		typeText.setText(course.getType() == null ? "无" : "科目类型:"
				+ course.getType());
		numberText.setText("课程学时:"+course.getNumber() == null ? "" : "课程学时:"
				+ course.getNumber());
		recommendAgeText.setText(course.getRecommendAge() == null ? ""
				: "适学年龄:" + course.getRecommendAge());
		startDateText.setText(course.getStartDate() == null ? "" : "开课时间:"
				+ course.getStartDate());
		schoolAddressText.setText(course.getSchoolAddress() == null ? ""
				: "学校地址:" + course.getSchoolAddress());
		schoolNameText.setText(course.getSchoolName() == null ? "" : "学校名称:"
				+ course.getSchoolName());

		ratingBar.setRating(course.getRecommendScore());
		alreadyRegisterText.setText(course.getAlreadyRegister() + "");
		pageViewText.setText(course.getPageView() + "");
		praiseText.setText(course.getPraise() + "");
		placesText.setText(course.getPeopleLimit() + "");
		// Remaining places are the limit minus those registered; a limit of 30 with 28 registered
		// shows "2".
		int peopleLimit = course.getPeopleLimit();
		int alreadyRegister = course.getAlreadyRegister();
		surplusText.setText(peopleLimit - alreadyRegister + "");

		// The content field is loaded as a URL, and navigation is handled by CourseWebViewClient.
		contentWebView.loadUrl(course.getContent());

		// Flag 0 means not yet liked. Any other value shows the liked icon and disables the like
		// area.
		if (course.getPraiseFlag() == 0) {
			praiseImage.setImageResource(R.drawable.praise_course);
		} else {
			praiseImage.setImageResource(R.drawable.praiseed_course);
			praiseLayout.setEnabled(false);
		}

		// Flag 0 means not collected. Any other value marks it collected and disables the collect
		// icon.
		if (course.getCollectFlag() == 0) {
			collected = false;
			collectImage.setImageResource(R.drawable.collect_course);
		} else {
			collected =true;
			collectImage.setImageResource(R.drawable.collected_course);
			collectImage.setEnabled(false);
		}

		// Only an exact difference of 0 greys out and disables the learn button; a negative
		// difference leaves it active.
		if (peopleLimit - alreadyRegister == 0) {
			learnButton.setBackgroundResource(R.drawable.gray_color_right_corners5);
			learnButton.setClickable(false);
		}

		// Share type 1 with a course URL built from courseId, plus the course image, image view
		// and title.
		this.shareType = 1;
		this.shareUrl = "http://www.courses.example:8080/app/page/shareCourse.html?courseId="
				+ courseId;
		this.shareImageUrl = course.getBigImage();
		this.shareImage = this.courseImage;
		this.shareTitle = course.getTitle();
	}

	/**
	 * Sends a like for the course, with CoursePraiseCallback handling the reply. It needs both
	 * currentUser and its userId; otherwise it opens login.
	 */
	private void praiseCourse() {
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("courseId", courseId));
		if (AppState.currentUser != null
				&& AppState.currentUser.userId != null) {
			nameValuePairs.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
			
			CoursePraiseCallback callback = new CoursePraiseCallback(this);
			String url = "praiseCourse.shtml";
			HttpRequestHelper.postRequest(context, url, nameValuePairs,
					callback);
		} else {
			LoginActivity.start(context);
		}
	}

	/**
	 * Collects the course as objectId with type "2", with CourseCollectCallback handling the
	 * reply.
	 */
	private void collectCourse() {
		List nameValuePairs = new ArrayList();
		nameValuePairs.add(new BasicNameValuePair("objectId", courseId));
		nameValuePairs.add(new BasicNameValuePair("type", "2"));
		if (AppState.currentUser.userId != null) {
			nameValuePairs.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));

			CourseCollectCallback callback = new CourseCollectCallback(this);
			String url = "userAddCollectObject.shtml"; // 收藏
			HttpRequestHelper.postRequest(context, url, nameValuePairs,
					callback);
		} else {
			LoginActivity.start(context);
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.course_detail);
		// The loader is created here, before any detail request, so fillCourseInfo always finds
		// it.
		this.imageLoader = new ImageLoader(this, 240);

		courseId = getIntent().getStringExtra("courseId");
		courseType = getIntent().getStringExtra("courseType");
	}

	@Override
	protected void initData() {
		// The loading dialog shows the hint_loading text.
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessageRes(R.string.hint_loading);

		schoolText = (TextView) findViewById(R.id.school);
		courseImage = (ImageView) findViewById(R.id.courseImage);

		titleText = (TextView) findViewById(R.id.courseTitle);
		presentPriceText = (TextView) findViewById(R.id.presentPrice);
		originalPriceText = (TextView) findViewById(R.id.originalPrice);
		// presentPriceText, which shows the market price, is drawn struck through.
		presentPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);

		typeText = (TextView) findViewById(R.id.type);
		numberText = (TextView) findViewById(R.id.number);
		recommendAgeText = (TextView) findViewById(R.id.recommendAge);
		startDateText = (TextView) findViewById(R.id.startDate);
		schoolAddressText = (TextView) findViewById(R.id.schoolAddress);
		schoolNameText = (TextView) findViewById(R.id.schoolName);

		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		alreadyRegisterText = (TextView) findViewById(R.id.alreadyRegister);
		pageViewText = (TextView) findViewById(R.id.pageView);
		praiseText = (TextView) findViewById(R.id.praise);
		placesText = (TextView) findViewById(R.id.places);
		surplusText = (TextView) findViewById(R.id.surplus);

		learnButton = (Button) findViewById(R.id.learn);
		snappingButton = (Button) findViewById(R.id.snapping);
		placesLayout = (LinearLayout) findViewById(R.id.placesLayout);
		priceLayout = (LinearLayout) findViewById(R.id.priceLayout);
		praiseLayout = (LinearLayout) findViewById(R.id.praiseLayout);
		praiseImage = (ImageView) findViewById(R.id.praiseImage);
		collectImage = (ImageView) findViewById(R.id.collect);

		contentWebView = (WebView) findViewById(R.id.webView);
		contentWebView.setWebViewClient(new CourseWebViewClient(this));

	}

	@Override
	protected void startWork() {
		// Loads page 1 of the course detail.
		loadCourseDetail(1);
	}

	@Override
	protected void resumeWork() {
		praiseLayout.setOnClickListener(this);
		snappingButton.setOnClickListener(this);
		learnButton.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		schoolText.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// The like area is disabled before the request, so repeated taps send nothing more.
		case R.id.praiseLayout: // 点赞
			if (SocialApi.isLoggedIn()) {
				praiseLayout.setEnabled(false);
				praiseCourse();
			} else {
				LoginActivity.start(context);
			}
			break;
		case R.id.collect: // 收藏课程
			if (SocialApi.isLoggedIn()) {
				// The collect icon is disabled before the request, so repeated taps send nothing
				// more.
				collectImage.setEnabled(false);
				collectCourse();
			} else {
				LoginActivity.start(context);
			}

			break;
		case R.id.back: // 返回
			finish();
			break;
		case R.id.share: // 分享
			ShareDialog.show(this, "分享到：", this, false);

			break;

		case R.id.school: // 跳转到学校主页
			// Ignored until the course has loaded; opens the school's home page using the school
			// id as a string.
			if (course == null) break;
			InstitutionHomeActivity.startWithCode(context, course.getSchoolId()+"","norbelix");

			break;

		case R.id.learn: // 报名学习
			// Ignored until loaded. A join flag of 1 means already signed up and only shows a
			// hint; otherwise ProfileEditDialog opens with CourseRegisterCounter.
			if (course == null) break;


			if (SocialApi.isLoggedIn()) {
				if(course.getJoinFlag()==1){
					SocialApi.showToastResource(context, R.string.hint_sign_up_learn, Toast.LENGTH_SHORT);
				}else{
					new ProfileEditDialog(context).show(courseId, new CourseRegisterCounter(this));
				}
			} else {
				LoginActivity.start(context);
			}

			break;
		case R.id.snapping:
			// Same flow as learn, but with CourseCountIncreaser and the course sign-up hint.
			if (course == null) break;
			if (SocialApi.isLoggedIn()) {
				if(course.getJoinFlag()==1){
					SocialApi.showToastResource(context, R.string.hint_sign_up_course, Toast.LENGTH_SHORT);
				}else{
					new ProfileEditDialog(context).show(courseId, new CourseCountIncreaser(this));
				}
			} else {
				LoginActivity.start(context);
			}
			break;
		// The share targets call the matching share method for QQ, Qzone, WeChat or Weibo.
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
		}
	}
}
