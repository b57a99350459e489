/*
 * Shows a paged list of an institution's information posts, fetched from
 * `getInformationSharingList.shtml` by author id. `InformationRefreshListener2` drives both
 * pull-refresh and load-more against this activity, and `InformationListItemClickListener` handles
 * taps on items.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.InformationAdapter;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstitutionInformationListActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	XListView listView;
	InformationAdapter adapter;
	List items;
	private ImageLoader imageLoader;

	int loadMoreMode = 2;
	int refreshMode = 1;
	/**
	 * Replaced in `initViews` by the `mAuthorId` extra.
	 */
	private String authorId = "0";

	public static void start(Context context, String authorId) {
		Intent intent = new Intent(context,
				InstitutionInformationListActivity.class);
		intent.putExtra("mAuthorId", authorId);
		context.startActivity(intent);
	}

	/**
	 * `imageLoader` must already exist when this runs, because the adapter takes it at
	 * construction; `initData` creates the loader first for that reason.
	 */
	private void initList(View view) {
		InformationRefreshListener2 refreshListener = new InformationRefreshListener2(
				this);
		listView = (XListView) view.findViewById(R.id.information_list);
		listView.setPullLoadEnable(true);
		// Both refresh and load-more are enabled here, unlike the other list screens.
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(refreshListener);
		adapter = new InformationAdapter(context, listView, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InformationListItemClickListener(
				this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.information_list);
		authorId = getIntent().getStringExtra("mAuthorId");
	}

	/**
	 * The institution is sent under the key `authorId`, not `userId`, together with the 1-based
	 * page number and the paging parameter from `SocialApi.addPageRow`.
	 */
	protected void loadInformation(int cuPage) {

		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("authorId", authorId));
		postParams.add(new BasicNameValuePair("cuPage", cuPage + ""));
		SocialApi.addPageRow(postParams);

		// The callback is given the requested page so it can place the response.
		InformationListCallback callback = new InformationListCallback(this,
				cuPage);

		HttpRequestHelper.postRequest(context, "getInformationSharingList.shtml",
				postParams, callback);
	}

	@Override
	protected void initData() {
		imageLoader = new ImageLoader(this, 240);
		titleView = (TextView) findViewById(R.id.title);
		listView = (XListView) findViewById(R.id.information_list);

		initList(listView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.institution_information);
		// The first page is requested as soon as the views are bound.
		loadInformation(1);
	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		// Only the back id is handled; other ids fall through with no effect.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		default:
			break;
		}
	}

}
