/*
 * Shows a paged list of shared information items for one type, chosen by the typeId and name
 * passed to start(). initListView wires an XListView with pull-to-refresh, pull-to-load-more, a
 * go-to-top listener and an item click listener, each built with this activity. startWork sets the
 * title and asks for page currentPage through loadList, which posts the type and page and hands
 * the reply to a ListResponseCallback holding that page number.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.InformationAdapter;
import com.norbelix.midou.dialog.GoToTopDialog;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InformationListActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleView;
	private XListView contentListView;
	private String typeName;

	List items;
	InformationAdapter adapter;
	XListView listView;

	int nextPage = 2;
	/**
	 * Pages are counted from 1; startWork requests currentPage on the first load.
	 */
	int currentPage = 1;
	private int typeId = 0;

	private ImageLoader imageLoader;

	GoToTopDialog shareDialog;

	@Override
	protected void initViews() {
		setContentView(R.layout.information_type_detail_list);
		// The field's own 0 is the fallback when the Intent carries no typeId.
		typeId = getIntent().getIntExtra("typeId", typeId);
		typeName = getIntent().getStringExtra("name");
		// This single loader is handed to the adapter created in initListView.
		imageLoader = new ImageLoader(context, 240);
	}

	@Override
	protected void initData() {
		contentListView = (XListView) findViewById(R.id.information_list);
		titleView = (TextView) findViewById(R.id.title);

		initListView(contentListView);
	}

	private void initListView(View view)
	{
		InfoListRefreshListener listener=new InfoListRefreshListener(this);
		
		InfoListPopupListener l=new InfoListPopupListener(this);
		
		listView = (XListView) view.findViewById(R.id.information_list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(listener);
		listView.setXListViewGoTopListener(l);
		adapter = new InformationAdapter(context, listView, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	
	@Override
	protected void startWork() {
		titleView.setText(typeName);
		// The footer is put in state 2 before the first request goes out.
		listView.setFooterState(2);
		loadList(currentPage);
	}

	protected void loadList(int page) {
		List<NameValuePair> Params = new ArrayList<NameValuePair>();

		Params.add(new BasicNameValuePair("typeId", typeId + ""));
		Params.add(new BasicNameValuePair("cuPage", page + ""));
		// SocialApi.addPageRow appends its paging fields to the same list, after cuPage.
		SocialApi.addPageRow(Params);
		//网络请求回调
		ListResponseCallback listResponseCallback = new ListResponseCallback(this, page);
		// Each call posts a new request whose callback keeps the requested page number.
		HttpRequestHelper.postRequest(context, "getInformationSharingList.shtml",
				Params, listResponseCallback);
	}

	@Override
	protected void resumeWork() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.goToTop:
			// Jumps straight back to the first row.
			listView.setSelection(0);
			break;
		}
	}

	public static void start(Context context, String name, int typeId) {
		Intent intent = new Intent(context, InformationListActivity.class);
		intent.putExtra("name", name);
		intent.putExtra("typeId", typeId);
		context.startActivity(intent);
	}
}
