/*
 * Lists the teachers of one institution. `loadTeachers` posts `getUserByType.shtml` with the
 * institution's user id, type 2 and a page number. `TeacherListRefreshListener` drives load-more,
 * which is the only pull gesture enabled. `TeacherListItemClickListener` handles taps on items,
 * and `TeacherListLoadCallback` receives each page.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.TeacherListAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstitutionTeacherListActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	XListView listView;
	TeacherListAdapter adapter;
	List items;
	private ImageLoader imageLoader;

	int loadMoreMode = 2;
	int refreshMode = 1;
	/**
	 * Sent as `type`, selecting teachers rather than the institution type 3 used by the
	 * institution list.
	 */
	private int teacherType = 2;
	/**
	 * Replaced in `initViews` by the `mAuthorId` extra, which is null if absent.
	 */
	private String userId = "0";

	public static void start(Context context, String mAuthorId) {
		Intent intent = new Intent(context, InstitutionTeacherListActivity.class);
		intent.putExtra("mAuthorId", mAuthorId);
		context.startActivity(intent);
	}

	private void initList(View view) {
		TeacherListRefreshListener refreshListener = new TeacherListRefreshListener(this);
		listView = (XListView) view.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(refreshListener);
		// The loader's default image is cleared before the adapter takes it; `initData` creates
		// the loader just before calling this.
		imageLoader.setDefaultImage((Bitmap) null);
		adapter = new TeacherListAdapter(context, listView, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TeacherListItemClickListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.institution_teacher_list);
		userId = getIntent().getStringExtra("mAuthorId");
	}

	/**
	 * `cuPage` starts at 1 from `startWork`. `loginUserId` is added only for a logged-in user, and
	 * `SocialApi.addPageRow` appends its paging parameter last.
	 */
	public void loadTeachers(int cuPage) {

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		postParams.add(new BasicNameValuePair("userId", userId));
		if (SocialApi.isLoggedIn()) {
			postParams.add(new BasicNameValuePair("loginUserId", AppState.currentUser.userId));
		}
		postParams.add(new BasicNameValuePair("type", teacherType + ""));
		postParams.add(new BasicNameValuePair("cuPage", cuPage + ""));
		SocialApi.addPageRow(postParams);
		// The callback gets the requested page along with the activity.
		TeacherListLoadCallback callback = new TeacherListLoadCallback(this, cuPage);

		HttpRequestHelper.postRequest(context, "getUserByType.shtml", postParams, callback);
	}


	@Override
	protected void initData() {
		imageLoader = new ImageLoader(this, 240);
		titleView = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.list);
		initList(listView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.institution_teacher);
		loadTeachers(1);
	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		// Only the back id is handled; any other id does nothing.
		switch (v.getId()) {
			case R.id.back:
				this.finish();
				break;
			default:
				break;
		}
	}
}
