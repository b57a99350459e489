/*
 * Shows a paged list of nearby users or institutions, based on the current user's stored
 * coordinates. initViews sets up the location manager, initData wires the list and highlights the
 * people tab, and startWork loads page 1. The two tab buttons swap highlight colors, clear the
 * adapter, reset paging and reload page 1 with userType 1 or 3. Further pages come through
 * NearbyPagingListener, and each response goes to a NearbyLoadCallback that holds the page number
 * it asked for.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.tencent.map.geolocation.TencentLocationManager;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.NearbyUserAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NearbyActivity extends BaseActivity implements View.OnClickListener {
	
	public static void start(Context context) {
		context.startActivity(new Intent(context, NearbyActivity.class));
	}

	 XListView listView;
	 NearbyUserAdapter adapter;
	 List items;
	 private TencentLocationManager locationManager; 
	 /**
	  * Each tab switch resets footerState to 2 and page to 1, the same as their starting values.
	  */
	 int  footerState=2;
	 int page=1;
	 private ImageLoader imageLoader;
	 
	 private Button peopleButton;
	 private Button institutionButton ;
	
	/**
	 * Called with the list view itself, so findViewById matches the view's own id and returns it.
	 * Pull-to-load is on and pull-to-refresh is off, so new pages come only from scrolling to the
	 * end.
	 */
	private void initList(View view) {
		NearbyPagingListener xListViewListener = new NearbyPagingListener(this);
		listView = (XListView) view.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(xListViewListener);
		imageLoader=new ImageLoader(this, 240);
		adapter = new NearbyUserAdapter(this, listView,imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NearbyItemClickListener(this));
	}
	
	/**
	 * Starts at 1 to match the people tab shown selected, so the first load from startWork sends
	 * userType 1. The two tab buttons set it to 1 or 3.
	 */
	private int userType = 1;
	
	@Override
	protected void initViews() {
		setContentView(R.layout.nearby);
		locationManager=TencentLocationManager.getInstance(this);
	    locationManager.setCoordinateType(1);
		
	}
	
	/**
	 * Builds a request for one page and passes num to the callback too, so it knows which page
	 * arrived. The coordinates come from the profile, not from a fresh location fix. userId is
	 * added only when logged in, but currentUser is read for the coordinates regardless, so it
	 * must not be null.
	 */
	public void loadNearbyUsers(int num){
		List<NameValuePair> pars=new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("userType", userType+""));
		// Sets the footer to state 2 before the request is sent.
		listView.setFooterState(2);
		pars.add(new BasicNameValuePair("latitude", AppState.currentUser.latitude+""));
		pars.add(new BasicNameValuePair("longitude", AppState.currentUser.longitude+""));
		if(SocialApi.isLoggedIn()){
			pars.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		}
		pars.add(new BasicNameValuePair("cuPage", num+""));
		SocialApi.addPageRow(pars);
		NearbyLoadCallback callback=new NearbyLoadCallback(this,num);
		HttpRequestHelper.postRequest(context, "getNearbyUser.shtml", pars, callback);
	}

	@Override
	protected void initData() {
		listView = (XListView) findViewById(R.id.list);
		peopleButton = (Button) findViewById(R.id.nearby_people);
		institutionButton = (Button) findViewById(R.id.nearby_institution);
		initList(listView);
		// Highlights the people tab to match the starting userType of 1, so the shown tab and the
		// first query agree.
		peopleButton.setTextColor(context.getResources().getColor(R.color.white));
		peopleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.maincolor_corners18));
		
	}

	@Override
	protected void startWork() {
		loadNearbyUsers(1);
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.return_btn) {
			finish();
		}
		
		if(v.getId()==R.id.nearby_people){
			peopleButton.setTextColor(context.getResources().getColor(R.color.white));
			peopleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.maincolor_corners18));
			institutionButton.setTextColor(context.getResources().getColor(R.color.main_color));
			institutionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.dull_red_corners18));
			// Clearing first keeps rows of the old type from mixing with the newly loaded ones.
			adapter.clear();
			userType=1;
			page=1;
			footerState=2;
			loadNearbyUsers(page);
		}
		
		if(v.getId()==R.id.nearby_institution){
			peopleButton.setTextColor(context.getResources().getColor(R.color.main_color));
			peopleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.dull_red_corners18));
			institutionButton.setTextColor(context.getResources().getColor(R.color.white));
			institutionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.maincolor_corners18));
			adapter.clear();
			userType=3;
			page=1;
			footerState=2;
			loadNearbyUsers(page);
		}
	}
}
