/*
 * Shows a paged list of naming activities. initData connects the XListView to an adapter that
 * shares one ImageLoader, to a page listener for pull-to-load and to an item click listener.
 * startWork sets the title and requests page 1. loadPage posts each page request with a
 * NamingListResponseHandler that is told which page it asked for. The package fields items,
 * currentPage and pageSize are not read in this class.
 */
package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.NamingActivityAdapter;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NamingActivityList extends BaseActivity implements View.OnClickListener {

	XListView listView;
	NamingActivityAdapter adapter;
	List items;
	private ImageLoader imageLoader;

	int pageSize = 2;
	int currentPage = 1;

	private TextView titleView;

	@Override
	protected void initViews() {
		setContentView(R.layout.naming_activity_list);
	}

	/**
	 * Sends the page number as cuPage together with the paging fields that SocialApi.addPageRow
	 * adds; passing pageNumber lets the handler tell which page a response belongs to.
	 */
	protected void loadPage(int pageNumber) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cuPage", pageNumber + ""));
		SocialApi.addPageRow(params);
		NamingListResponseHandler handler = new NamingListResponseHandler(this,
				pageNumber);
		HttpRequestHelper.postRequest(context, "getActivityList.shtml", params,
				handler);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);

		NamingListPageListener pageListener = new NamingListPageListener(this);
		listView = (XListView) findViewById(R.id.activityList);
		// Only loading more at the bottom is enabled; pull-to-refresh is turned off.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(pageListener);
		imageLoader = new ImageLoader(this, 480);
		// The cast makes the null go to the Bitmap form of setLoadingImage.
		imageLoader.setLoadingImage((Bitmap) null);
		adapter = new NamingActivityAdapter(this, listView, imageLoader);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new NamingListItemClickListener(this));
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.competition_award);
		loadPage(1);
	}

	@Override
	protected void resumeWork() {
	}

	// ================== event ========================================
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
