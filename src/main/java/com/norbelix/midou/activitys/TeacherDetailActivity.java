/*
 * Shows one teacher's profile as a header above a two-column works list, using the teacherId extra
 * as expertId for the expertDetailForUser.shtml request. fillInfo copies teacherInfo into the
 * header views and can only run once teacherInfo is set. The select button sends users who are not
 * logged in to the login screen. Logged-in users with a positive midou balance move on to
 * SelectWorksToCommenActivity. showZoomDialog opens a full-screen ZoomImageView whose bitmap is
 * downloaded on a pool thread.
 */
package com.norbelix.midou.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.threadpool.PoolTask;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapLoader;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.entitys.TeacherDetailInfo;
import com.norbelix.midou.widgets.XMultiColumnListView;
import com.norbelix.midou.widgets.ZoomImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 老师详情
 */
public class TeacherDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Replaced in initViews by the teacherId extra, which is null if the intent carries none.
	 */
	private String expertId = "0";
	XMultiColumnListView worksListView;
	private ImageView headImage;
	private TextView nameText, rankText, sexAgeText;
	private TextView profileText, priceText, okTimesText, okRateText;
	private Button selectButton;
	private com.norbelix.midou.util.image.ImageLoader imageLoader;
	com.norbelix.midou.adapter.TeacherWorksAdapter worksAdapter;
	ArrayList works;
	int columnCount = 2;
	protected int startPage = 1;
	TeacherDetailInfo teacherInfo;

	/**
	 * Makes moreBar visible before posting; the page argument is not sent, and only expertId goes
	 * in the request.
	 */
	void loadWorks(int page) {
		moreBar.setVisibility(View.VISIBLE);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("expertId", expertId));
		String url = "expertDetailForUser.shtml";
		TeacherDetailCallback teacherCallback = new TeacherDetailCallback(this);
		HttpRequestHelper.postRequest(context, url, params, teacherCallback);
	}

	public static void launch(Context context, String teacherId) {
		Intent intent = new Intent(context, TeacherDetailActivity.class);
		intent.putExtra("teacherId", teacherId);
		context.startActivity(intent);
	}

	private ZoomImageView photoView;
	protected int resumeState;
	protected Bitmap photoBitmap;

	/**
	 * The bitmap is fetched on a pool thread and shown in the dialog when it arrives.
	 */
	void showZoomDialog(final String url) {
		Display currentDisplay;
		int dw, dh;
		Dialog dialog = new Dialog(context, R.style.fullScreenDialog);
		dialog.setContentView(R.layout.zoom_dialog);
		WindowManager windowManager = getWindowManager();
		// Display width and height are passed to the ZoomImageView for its own scaling.
		dw = windowManager.getDefaultDisplay().getWidth();
		dh = windowManager.getDefaultDisplay().getHeight();
		photoView = (ZoomImageView) dialog.findViewById(R.id.photograph);
		SocialApi.gridConfig.submit(new PoolTask() {
			@Override
			public Object compute() {
				// Runs on a SocialApi.gridConfig pool thread; deliver then stores the result in
				// photoBitmap and sets it on the view.
				return BitmapLoader.downloadBitmap(url);
			}

			@Override
			protected void deliver(Object result) {
				photoBitmap = (Bitmap) result;
				photoView.setImageBitmap(photoBitmap);
			}
		});
		photoView.setmActivity(TeacherDetailActivity.this);
		photoView.setScreen_H(dh);
		photoView.setScreen_W(dw);
		dialog.show();

		currentDisplay = getWindowManager().getDefaultDisplay();

		Rect rectgle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

		// The top of the activity's visible frame gives the status bar height. For example, with a
		// display 1920 high and a top of 50, the dialog is made 1870 high.
		int statusBarHeight = rectgle.top;

		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.width = currentDisplay.getWidth();
		params.height = currentDisplay.getHeight() - statusBarHeight;
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * Pull-to-load and pull-to-refresh are both disabled, so the paging listener is attached but
	 * not triggered by those gestures. It also replaces the ImageLoader made in initData, and the
	 * adapter and fillInfo use this second instance.
	 */
	private void initWorksList() {
		TeacherDetailPagingListener onPagingListener = new TeacherDetailPagingListener(
				this);
		worksListView.setPullLoadEnable(false);
		worksListView.setPullRefreshEnable(false);
		worksListView.setXListViewListener(onPagingListener);

		imageLoader = new com.norbelix.midou.util.image.ImageLoader(
				TeacherDetailActivity.this, 240);
		worksAdapter = new com.norbelix.midou.adapter.TeacherWorksAdapter(
				TeacherDetailActivity.this, worksListView, imageLoader);
		worksListView.setAdapter(worksAdapter);
		worksListView.setOnItemClickListener(new TeacherDetailItemClickListener(
				this));
	}

	/**
	 * Null text fields show as empty. Numbers are appended as text, so an assessPrice of 30 shows
	 * as "30米豆" and an okRate of 98 as "好评:98".
	 */
	final void fillInfo() {
		if (!StringUtils.isEmpty(teacherInfo.headIcon)) {
			imageLoader.displayImage(teacherInfo.headIcon, headImage);
		} else {
			headImage.setImageDrawable(context.getResources().getDrawable(
					R.drawable.default_teacher_head));
		}
		nameText.setText(teacherInfo.name == null ? "" : teacherInfo.name);
		rankText.setText(teacherInfo.grate == null ? "" : teacherInfo.grate);
		sexAgeText.setText(teacherInfo.sex + " " + teacherInfo.age + "岁");
		profileText.setText(teacherInfo.summary == null ? ""
				: teacherInfo.summary);
		priceText.setText(teacherInfo.assessPrice + "米豆");
		okTimesText.setText(teacherInfo.assessImageSum + "");
		okRateText.setText("好评:" + teacherInfo.okRate);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.teacher_detail);
		// Permits blocking work on the main thread from API 10 up.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		expertId = getIntent().getStringExtra("teacherId");

	}

	@Override
	protected void initData() {
		imageLoader = new com.norbelix.midou.util.image.ImageLoader(
				TeacherDetailActivity.this, 240);
		works = new ArrayList();

		// Inflated without a parent and added as a list header before initWorksList sets the
		// adapter.
		View headView = getLayoutInflater()
				.inflate(R.layout.teacher_detail_head, null);

		headImage = (ImageView) headView.findViewById(R.id.userIcon);
		rankText = (TextView) headView.findViewById(R.id.rank);
		nameText = (TextView) headView.findViewById(R.id.name);
		sexAgeText = (TextView) headView.findViewById(R.id.sex_age);
		profileText = (TextView) headView.findViewById(R.id.profile);
		okTimesText = (TextView) headView.findViewById(R.id.okTimes);
		okRateText = (TextView) headView.findViewById(R.id.okRate);
		priceText = (TextView) headView.findViewById(R.id.price);
		// The select button lives in the activity layout, not in the list header.
		selectButton = (Button) findViewById(R.id.select);
		worksListView = (XMultiColumnListView) findViewById(R.id.worksList);
		worksListView.addHeaderView(headView);
		initWorksList();
	}

	@Override
	protected void startWork() {
		loadWorks(1);

	}

	@Override
	protected void resumeWork() {
		selectButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.select:
			// The login check comes before the balance check, so users who are not logged in never
			// see the balance message.
			if (!SocialApi.isLoggedIn()) {
				LoginActivity.start(context);
			} else {

				// Any positive balance is enough to continue; the price is not compared here.
				// Taps before the detail has loaded are ignored.
				if (teacherInfo == null) break;
				if (AppState.currentUser.midou > 0) {
					SelectWorksToCommenActivity.start(context, teacherInfo.id
							+ "", teacherInfo.name, teacherInfo.headIcon,
							teacherInfo.assessPrice + "");
				} else {
					SocialApi.showToastTextDuration(context, "您现在还没有米豆，请到更多里去充米豆。", Toast.LENGTH_LONG);

				}
			}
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
		// Image loading is resumed every time the screen returns to the foreground.
		imageLoader.setPaused(false);
		resumeState = 2;
	}

}
