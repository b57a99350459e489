/*
 * Shows four ranked picture grids in a ViewPager for area, age, week and month rankings. All four
 * are fetched from getUserImageRankByOk.shtml and told apart by rankType. initData inflates the
 * same list layout four times and gives each copy its own paging listener, adapter and item click
 * listener. It then selects tab 0 and loads the first page of the age ranking. A single
 * ImageLoader, created in initViews, is passed to all four adapters and unpaused in onResume.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.activity.BaseModeActivity;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.ImagePagerAdapter;
import com.norbelix.midou.adapter.WorksAdapter;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XMultiColumnListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OkSortList extends BaseModeActivity implements View.OnClickListener {
	
 XMultiColumnListView monthListView;
 WorksAdapter monthAdapter;
 List monthItems;
 
 XMultiColumnListView areaListView;
 WorksAdapter areaAdapter;
 List areaItems;
 
 XMultiColumnListView weekListView;
 WorksAdapter weekAdapter;
 List weekItems;

 
 int selectedTab=0;
 
 XMultiColumnListView ageListView=null;
 WorksAdapter ageAdapter=null;
 List ageItems;
 /**
  * Page number used by the first age request sent from initData.
  */
 int initialPage=1;
 protected int footerState=2;
 int ageFooterState=2;
 int agePage=1;
 int areaFooterState=2;
 int areaPage=1;
 
 int weekFooterState=2;
 int weekPage=1;
 ViewPager viewPager;
 private TextView[] tabs;
 private List<View> pageViews;
 int tabIndex;

 private ImageLoader imageLoader;
	public static void start(Context context) {
		context.startActivity(new Intent(context, OkSortList.class));
	}
	
	/**
	 * Unlike the other three lists, this one leaves pull-to-refresh at the widget's default.
	 */
	private void initAgeList(View view) {
		OkSortPagingListener xListViewListener = new OkSortPagingListener(this);
		// The lookup happens inside the inflated page rather than the activity, because all four
		// pages reuse R.id.list from the same layout.
		ageListView = (XMultiColumnListView) view.findViewById(R.id.list);
		ageListView.setPullLoadEnable(true);
		ageListView.setXListViewListener(xListViewListener);
		ageAdapter = new WorksAdapter(this, ageListView,imageLoader);
		ageListView.setAdapter(ageAdapter);
		ageListView.setOnItemClickListener(new WorksItemClickListener2(this));
	}
	
	private void initAreaList(View view) {
		PicturesPagingListener xListViewListener = new PicturesPagingListener(this);
		areaListView = (XMultiColumnListView) view.findViewById(R.id.list);
		areaListView.setPullLoadEnable(true);
		areaListView.setPullRefreshEnable(false);
		areaListView.setXListViewListener(xListViewListener);
		areaAdapter = new WorksAdapter(this, areaListView,imageLoader);
		areaListView.setAdapter(areaAdapter);
		areaListView.setOnItemClickListener(new WorksItemClickListenerTwo(this));
	}
	
	private void initWeekList(View view) {
		PicturesPagingListenerTwo xListViewListener = new PicturesPagingListenerTwo(this);
		weekListView = (XMultiColumnListView) view.findViewById(R.id.list);
		weekListView.setPullLoadEnable(true);
		weekListView.setPullRefreshEnable(false);
		weekListView.setXListViewListener(xListViewListener);
		weekAdapter = new WorksAdapter(this, weekListView,imageLoader);
		weekListView.setAdapter(weekAdapter);
		weekListView.setOnItemClickListener(new WorksItemClickListenerThree(this));
	}
	
	/**
	 * rankType 0 ranks by area and sends the profile's area. With no current user, areaId is sent
	 * as null instead of throwing an error.
	 */
	void loadAreaRank(int num){
		List<NameValuePair> pars=new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("rankType", "0"));
		pars.add(new BasicNameValuePair("areaId", AppState.currentUser == null ? null : AppState.currentUser.area));
		pars.add(new BasicNameValuePair("cuPage", num+""));
		SocialApi.addPageRow(pars);
		PicturesLoadCallbackFour callback=new PicturesLoadCallbackFour(this);
		HttpRequestHelper.postRequest(activityContext, "getUserImageRankByOk.shtml", pars, callback);
	}
	
	private void  initMonthList(View view){
		PicturesPagingListenerThree xListViewListener = new PicturesPagingListenerThree(this);
		monthListView = (XMultiColumnListView) view.findViewById(R.id.list);
		monthListView.setPullLoadEnable(true);
		monthListView.setPullRefreshEnable(false);
		monthListView.setXListViewListener(xListViewListener);
		monthAdapter = new WorksAdapter(this, monthListView,imageLoader);
		monthListView.setAdapter(monthAdapter);
		monthListView.setOnItemClickListener(new WorksItemClickListenerFour(this));
	}
	
	
	
	/**
	 * Highlights only the tab at position and resets every other tab to a white background and
	 * black text. A position outside 0 to 3 leaves all four tabs unhighlighted.
	 */
	final void selectTab(int position){
		for (int i = 0; i < tabs.length; i++) {
			if(i==position){
				tabs[i].setBackgroundResource(R.drawable.gradient_backgroud_navigation);
				tabs[i].setTextColor(activityContext.getResources().getColor(R.color.navigate_text_color));
			}else{
				tabs[i].setBackgroundColor(getResources().getColor(R.color.white));
				tabs[i].setTextColor(activityContext.getResources().getColor(R.color.black));
			}
	   }
	}
	
	
	
	@Override
	protected void initViews() {
		setContentView(R.layout.ok_sort_main);
		
		// This must exist before initData runs, because each list's adapter receives it.
		imageLoader=new ImageLoader(this, 240);
	}
	
	/**
	 * rankType 1 ranks by age and sends the profile birth date, or null when no user is set.
	 */
	protected void loadAgeRank(int num){
		List<NameValuePair> pars=new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("rankType", "1"));
		pars.add(new BasicNameValuePair("birthday", AppState.currentUser == null ? null : AppState.currentUser.birthDate));
		pars.add(new BasicNameValuePair("cuPage", num+""));
		SocialApi.addPageRow(pars);
		PicturesLoadCallback callback=new PicturesLoadCallback(this);
		HttpRequestHelper.postRequest(activityContext, "getUserImageRankByOk.shtml", pars, callback);
	}

	@Override
	protected void initData() {
        LayoutInflater mLi = getLayoutInflater();
        pageViews = new ArrayList<View>();
        // Has four fixed slots, and selectTab loops over all of them, so every slot must be filled
        // before it runs.
        tabs = new TextView[4];
        viewPager = (ViewPager) findViewById(R.id.vPager);
        View monthView=mLi.inflate(R.layout.ok_sort_list, null);
        View ageView=mLi.inflate(R.layout.ok_sort_list, null);
        View areaView=mLi.inflate(R.layout.ok_sort_list, null);
        View weekView=mLi.inflate(R.layout.ok_sort_list, null);
        // The pages are added in the order month, age, area, week.
        pageViews.add(monthView);
        pageViews.add(ageView);
        pageViews.add(areaView);
        pageViews.add(weekView);
        // Each init call touches only its own inflated view, so their order among themselves does
        // not matter; they do rely on imageLoader from initViews.
        initAgeList(ageView);
        initMonthList(monthView);
        initAreaList(areaView);
        initWeekList(weekView);
 		viewPager.setAdapter(new ImagePagerAdapter(pageViews));
 		viewPager.setOnPageChangeListener(new SortPageChangeListener(this));
 		tabs[0]=(TextView)findViewById(R.id.ageSort);
 		tabs[1]=(TextView)findViewById(R.id.citySort);
 		tabs[2]=(TextView)findViewById(R.id.monthSort);
 		tabs[3]=(TextView)findViewById(R.id.weekSort);
 		
	   for (int i = 0; i < tabs.length; i++) {
		// Each listener receives its own tab index i.
		tabs[i].setOnClickListener(new SortTabClickListener(this, i));
	   }
	   viewPager.setCurrentItem(0);
	   selectTab(0);
	   // Only the age ranking is requested here, and startWork is empty, so no other list loads at
	   // start.
	   loadAgeRank(initialPage);
	}
	
	@Override
	protected void startWork() {
		
	}
	
	/**
	 * rankType 2 and 3 put no user field in the request built here, so they do not read
	 * AppState.currentUser.
	 */
	protected void loadWeekRank(int num){
		List<NameValuePair> pars=new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("rankType", "2"));
		pars.add(new BasicNameValuePair("cuPage", num+""));
		SocialApi.addPageRow(pars);
		PicturesLoadCallbackThree callback=new PicturesLoadCallbackThree(this);
		HttpRequestHelper.postRequest(activityContext, "getUserImageRankByOk.shtml", pars, callback);
	}
	
	protected void loadMonthRank(int num){
		List<NameValuePair> pars=new ArrayList<NameValuePair>();
		pars.add(new BasicNameValuePair("rankType", "3"));
		pars.add(new BasicNameValuePair("cuPage", num+""));
		SocialApi.addPageRow(pars);
		PicturesLoadCallbackTwo callback=new PicturesLoadCallbackTwo(this);
		HttpRequestHelper.postRequest(activityContext, "getUserImageRankByOk.shtml", pars, callback);
	}

	@Override
	protected void resumeWork() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
		
		if(v.getId()==R.id.more){
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes image loading. This relies on imageLoader having been created in initViews.
		imageLoader.setPaused(false);
	}
	

}
