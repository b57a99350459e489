/*
 * Lists the current user's uploaded images beneath a header that shows the avatar, real name and
 * age. initData builds the list, inflates the header, adds it before setAdapter, and wires
 * MyWorksPageListener for load-more. startWork binds the header from AppState.currentUser and
 * requests the first page from getUserAllImage.shtml. Replies go to MyWorksResponseHandler.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.MyWorksAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.ScaleImageView;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyWorksActivity extends BaseActivity implements View.OnClickListener {
	private ImageLoader imageLoader;
	private ScaleImageView userIconView;
	private TextView nameView;
	private TextView ageView;
	XListView worksListView;
	MyWorksAdapter worksAdapter;
	List dataList;
	int firstPage = 2;
	int currentPage = 1;
	/**
	 * Sent as oldDate with every page request; nothing in this class changes it.
	 */
	String lastDate = "";

	/**
	 * userId is sent only when the current id is non-null and non-empty. cuPage carries the page
	 * number, and SocialApi.addPageRow adds its paging values after that.
	 */
	void loadWorks(int pageNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (AppState.currentUser.userId != null
				&& !AppState.currentUser.userId.equals("")) {
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
		}
		params.add(new BasicNameValuePair("cuPage", "" + pageNumber));
		params.add(new BasicNameValuePair("oldDate", lastDate));
		SocialApi.addPageRow(params);
		MyWorksResponseHandler responseHandler = new MyWorksResponseHandler(this);
		HttpRequestHelper.postRequest(context, "getUserAllImage.shtml",
				params, responseHandler);
	}

	private void bindUserHeader() {
		if (!StringUtils.isEmpty(AppState.currentUser.getHeadIconUrl())) {
			imageLoader.displayImage(AppState.currentUser.getHeadIconUrl(),
					userIconView);
		} else {
			userIconView.setImageResource(R.drawable.default_user_head);
		}
		nameView.setText(AppState.currentUser.getRealName() == null ? ""
				: AppState.currentUser.getRealName());
		// The age is shown as its value followed by a space and a unit suffix.
		ageView.setText(AppState.currentUser.getAge() + " 岁");
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_works_list);
	}

	@Override
	protected void initData() {
		MyWorksPageListener loadingListener = new MyWorksPageListener(this);
		worksListView = (XListView) findViewById(R.id.worksList);
		worksListView.setPullLoadEnable(true);
		worksListView.setPullRefreshEnable(false);
		worksListView.setXListViewListener(loadingListener);

		View headView = getLayoutInflater().inflate(R.layout.my_works_list_head, null);
		// ListView.addHeaderView must come before setAdapter on older Android versions, so this
		// order has to be kept.
		worksListView.addHeaderView(headView);
		imageLoader = new ImageLoader(MyWorksActivity.this, 240);
		worksAdapter = new MyWorksAdapter(this, worksListView, imageLoader);
		worksListView.setAdapter(worksAdapter);
		worksListView
				.setOnItemClickListener(new MyWorksItemClickListener(this));
		// These views are looked up in headView rather than the activity layout, because the
		// header was inflated on its own.
		userIconView = (ScaleImageView) headView.findViewById(R.id.userIcon);
		nameView = (TextView) headView.findViewById(R.id.name);
		ageView = (TextView) headView.findViewById(R.id.age);
	}

	@Override
	protected void startWork() {
		// A second ImageLoader is created here. bindUserHeader uses this new one, while the
		// adapter keeps the one it was given in initData.
		imageLoader = new ImageLoader(MyWorksActivity.this, 240);
		bindUserHeader();
		loadWorks(currentPage);
	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
	}

}
