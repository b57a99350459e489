/*
 * Shows a two-column list of teachers fetched page by page from expertList.shtml. startWork
 * requests page 1, and pull-to-load-more is delegated to TeacherListPagingListener, which is given
 * this activity. Item taps go to TeacherListItemClickListener2, and back is the only click handled
 * here.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbelix.midou.R;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.widgets.XMultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 老师列表
 */
public class TeacherListActivity extends BaseActivity implements View.OnClickListener {

	XMultiColumnListView teacherListView;

	com.norbelix.midou.adapter.TeacherListAdapter2 teacherAdapter;

	List teachers;
	int columnCount = 2;
	int startPage = 1;

	private com.norbelix.midou.util.image.ImageLoader imageLoader;

	public static void launch(Context activityContext) {
		activityContext.startActivity(new Intent(activityContext, TeacherListActivity.class));
	}

	/**
	 * The view passed in is the list itself, so the lookup for R.id.teacherList returns that same
	 * view.
	 */
	private void initList(View view) {
		TeacherListPagingListener onPagingListener = new TeacherListPagingListener(this);
		teacherListView = (XMultiColumnListView) view.findViewById(R.id.teacherList);
		// Loading more by pulling is on; pull-to-refresh is off.
		teacherListView.setPullLoadEnable(true);
		teacherListView.setPullRefreshEnable(false);
		teacherListView.setXListViewListener(onPagingListener);

		imageLoader = new com.norbelix.midou.util.image.ImageLoader(TeacherListActivity.this, 240);
		teacherAdapter = new com.norbelix.midou.adapter.TeacherListAdapter2(TeacherListActivity.this, imageLoader);
		teacherListView.setAdapter(teacherAdapter);
		teacherListView.setOnItemClickListener(new TeacherListItemClickListener2(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.teacher_list);

	}

	/**
	 * The page number is sent as text, so page 2 becomes cuPage "2". The list is then passed to
	 * SocialApi.addPageRow before posting.
	 */
	protected void loadTeachers(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cuPage", page + ""));
		SocialApi.addPageRow(params);
		String url = "expertList.shtml";
		TeacherListCallback2 callback = new TeacherListCallback2(this);
		HttpRequestHelper.postRequest(context, url, params, callback);
	}

	@Override
	protected void initData() {
		// The list is found here and found again inside initList before the adapter and listeners
		// are set.
		teacherListView = (XMultiColumnListView) findViewById(R.id.teacherList);
		initList(teacherListView);

	}

	@Override
	protected void startWork() {
		loadTeachers(1);

	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		// Back is the only id handled; every other click is ignored.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		}

	}
}
