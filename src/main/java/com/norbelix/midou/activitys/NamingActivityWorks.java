/*
 * Shows the works entered in one naming activity as a paged list. start passes the activity id and
 * initViews reads it back. initData finds the list and hands it to initList, which attaches the
 * page listener, the go-to-top listener, a ShareListAdapter backed by an ImageLoader and an item
 * click listener. startWork then sets the title and footer state and requests currentPage through
 * loadImagePage, whose WorksRequestCallback is told the page number.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ShareListAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NamingActivityWorks extends BaseActivity implements View.OnClickListener {

	String activityId;

	private ImageLoader imageLoader;

	List items;

	XListView listView = null;

	ShareListAdapter adapter = null;
	GoToTopDialog workData;

	int currentPage = 1;

	protected int pageSize = 2;

	private TextView titleView;

	/**
	 * Each request carries the page number, the activity id and the paging fields; activityId
	 * comes from initViews, so that must run first.
	 */
	void loadImagePage(int pageNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cuPage", pageNumber + ""));
		params.add(new BasicNameValuePair("activityId", activityId));
		SocialApi.addPageRow(params);
		WorksRequestCallback callback = new WorksRequestCallback(this,
				pageNumber);
		HttpRequestHelper.postRequest(context, "getActivityImageList.shtml",
				params, callback);
	}

	public static void start(Context context, String activityId) {
		Intent intent = new Intent(context, NamingActivityWorks.class);
		intent.putExtra("namingActivityId", activityId);
		context.startActivity(intent);
	}

	/**
	 * Here p is the list itself, and View.findViewById returns the view itself when its own id
	 * matches, so this finds the same XListView.
	 */
	private void initList(View p) {
		NamingWorksPageListener pageListener = new NamingWorksPageListener(this);
		NamingWorksLoadingListener loadingListener = new NamingWorksLoadingListener(
				this);
		listView = (XListView) p.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(pageListener);
		listView.setXListViewGoTopListener(loadingListener);
		imageLoader = new ImageLoader(this, 240);
		adapter = new ShareListAdapter(this, null, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WorksItemClickListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.naming_activity_works_list);
		activityId = getIntent().getStringExtra("namingActivityId");
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.list);
		initList(listView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.naming_work);
		listView.setFooterState(2);
		// currentPage starts at 1, so the first load is page 1.
		loadImagePage(currentPage);
	}

	@Override
	protected void resumeWork() {
	}

	// ================== event ======================================
	@Override
	public void onClick(View v) {
		// Two separate checks rather than else-if; a view id matches at most one of them.
		if (v.getId() == R.id.back)
			finish();
		if (v.getId() == R.id.goToTop) {
			// Jumping to position 0 scrolls the list back to its first row.
			listView.setSelection(0);
		}
	}
}
