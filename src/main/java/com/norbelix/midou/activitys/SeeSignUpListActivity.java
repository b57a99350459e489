/*
 * Shows the users signed up for one course, page by page, in an XListView. start puts the course
 * id in the intent and initViews reads it back. initData builds the list and its adapter, and
 * startWork sets the title and posts the request for page 1.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.SignUpAdapter;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SeeSignUpListActivity extends BaseActivity implements View.OnClickListener {	
	
	XListView signUpList;
	SignUpAdapter signUpAdapter;
	List userList;
	private TextView titleText;
	private String courseId = "0";
	int pageLimit = 2;
	int currentPage = 1;
	private ImageLoader imageLoader;

	void loadUsers(int currentPage) {
		// Posts courseId, the page number as "cuPage" and whatever SocialApi.addPageRow appends to
		// getUsersByCourse.shtml; the callback is given the page it asked for. The parameter
		// shadows the currentPage field, which this method does not update.
		List params = new ArrayList();
		params.add(new BasicNameValuePair("courseId",courseId));
		params.add(new BasicNameValuePair("cuPage",currentPage+""));
		SocialApi.addPageRow(params);
		SignUpListResponseCallback callback = new SignUpListResponseCallback(this,currentPage);
		HttpRequestHelper.postRequest(context, "getUsersByCourse.shtml", params, callback);
	}

	public static void start(Context context, String id) {
		Intent intent = new Intent(context, SeeSignUpListActivity.class);
		intent.putExtra("courseId", id);
		context.startActivity(intent);
	}

	private void initList(final View view) {
		// The list itself is passed in as view, and View.findViewById matches a view's own id, so
		// the lookup returns that same XListView. Load-more is enabled and pull-refresh disabled,
		// with SignUpListRefreshListener receiving list events.
		SignUpListRefreshListener listener = new SignUpListRefreshListener(this);
		this.signUpList = (XListView) view.findViewById(R.id.see_list);
		this.signUpList.setPullLoadEnable(true);
		this.signUpList.setPullRefreshEnable(false);
		this.signUpList.setXListViewListener(listener);

		this.imageLoader = new ImageLoader(this, 240);
		signUpAdapter = new SignUpAdapter(this, signUpList, imageLoader);
		this.signUpList.setAdapter(signUpAdapter);
		signUpList.setOnItemClickListener(new SignUpItemClickListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.see_sign_up_list);
		// Becomes null if the activity was started without the extra, replacing the "0" default.
		courseId = getIntent().getStringExtra("courseId");
	}

	@Override
	protected void initData() {
		this.titleText = (TextView) findViewById(R.id.title);
		signUpList = (XListView) this.findViewById(R.id.see_list);
		this.initList(signUpList);
	}

	@Override
	protected void startWork() {
		titleText.setText(R.string.see_sign_up);
		this.loadUsers(1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void resumeWork() {
	}

}
