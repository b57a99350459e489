/*
 * Shows a paged list of courses for one classification, fetched from getCourseList.shtml.
 * initViews reads the classification and an optional user id from the intent. With a user id, the
 * request is keyed by that user and the search bar is hidden. Without one, area, type and sort
 * filters are sent instead. initData binds the views and builds the list and adapter, then
 * startWork sets the title and asks for page 1 with the default city code. Each request hands its
 * page index to a CourseListCallback, and the filter dialogs opened in onClick are given the three
 * listener fields.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.CourseAdapter2;
import com.norbelix.midou.dialog.CityPickListener;
import com.norbelix.midou.dialog.CityPickerDialog;
import com.norbelix.midou.dialog.CoursePickListener;
import com.norbelix.midou.dialog.CoursePickerDialog;
import com.norbelix.midou.dialog.OrderTypePopup;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 项目页
 */
public class CourseListActivity extends BaseActivity implements View.OnClickListener {

	XListView courseListView;//课程项目列表
	CourseAdapter2 adapter;//内容适配器
	List courses;//项目列表数据
	private ImageLoader imageLoader;//图片下载
	private TextView titleView;//标题
	private LinearLayout searchBar;//搜索栏
	private int classification;//课程分类
	private String userId;//用户id
	TextView nearbyTitle;//项目区域
	TextView typeTitle;//项目类型
	TextView orderTitle;//项目排序
	
	int defaultClassification = 2;
	int firstPage = 1;//第一页加载页号
	int orderType = 0;//排序类型
	int typeId = 0;//课程类型id
	/**
	 * startWork passes this value, and loadCourses treats exactly 100000 as the default-city
	 * branch.
	 */
	int defaultCityCode = 100000;//默认的城市编码
	/**
	 * Sent as the distance parameter only in the located-city branch of loadCourses.
	 */
	int nearbyDistance = 5000;//附近距离
	
	/**
	 * These listeners are built during field initialisation with this activity and are handed to
	 * the picker dialogs in onClick.
	 */
	CityPickListener nearbyListener = new CourseDurationListener(this);//课程区域筛选
	CoursePickListener typeListener = new CourseCategoryListener(this);//课程类型筛选
	CoursePickListener orderListener = new CourseSortListener(this);//课程排序事件
	/**
	 * 加载项目信息
	 * @param pageIndex 页码
	 * @param cityCode 城市编码
	 * @param typeId 项目类型id
	 * @param orderType 排序方式
	 */
	final void loadCourses(int pageIndex, int cityCode, int typeId, int orderType) {
		// The footer state is set to 2 before every request, whichever branch follows.
		courseListView.setFooterState(2);
		List postParams = new ArrayList();
		// Without a user id the filters decide the parameters. With one, only userId and
		// requirementType are added, and cityCode, typeId and orderType are ignored.
		if(StringUtils.isEmpty(userId)){//参数没有用户id
			int areaId = 0;
			if(cityCode == 100000) {//使用默认的城市
				// An empty areaId preference falls back to the fixed code "510100"; the same
				// lookup is repeated in all three branches.
				areaId = Integer.parseInt(PreferenceUtil.getPreference(context, "huaer", "areaId").equals("") ? "510100" : PreferenceUtil.getPreference(context, "huaer", "areaId"));
			}
			else if(cityCode > 101000 && cityCode < 102000) {//使用定位的城市
				areaId = Integer.parseInt(PreferenceUtil.getPreference(context, "huaer", "areaId").equals("") ? "510100" : PreferenceUtil.getPreference(context, "huaer", "areaId"));
				String longitude = PreferenceUtil.getPreference(context, "huaer", "longitude");
				String latitude = PreferenceUtil.getPreference(context, "huaer", "latitude");
				postParams.add(new BasicNameValuePair("distance", ""+nearbyDistance));//确定取值的半径范围
				postParams.add(new BasicNameValuePair("longitude", longitude));//设置经度
				postParams.add(new BasicNameValuePair("latitude", latitude));//设置纬度
			}
			else {//使用指定的城市
				// Any code outside the two cases above is sent unchanged as cityCode.
				postParams.add(new BasicNameValuePair("cityCode", ""+cityCode));
				areaId = Integer.parseInt(PreferenceUtil.getPreference(context, "huaer", "areaId").equals("") ? "510100" : PreferenceUtil.getPreference(context, "huaer", "areaId"));
			}
			// A value of 0 or below means no filter and leaves the parameter out; startWork passes
			// 0 for both.
			if(typeId > 0) postParams.add(new BasicNameValuePair("typeId", ""+typeId));
			if(orderType > 0) postParams.add(new BasicNameValuePair("orderType", ""+orderType));
			// areaId is added after whichever city branch ran, so it is always present in the
			// no-user case.
			postParams.add(new BasicNameValuePair("areaId", ""+areaId));//确定城市的区域范围
		}
		else {
			postParams.add(new BasicNameValuePair("userId", userId));
			// requirementType is "1" only when the current user's type is 3, otherwise "0".
			if(AppState.currentUser.getUserType() == 3){
				postParams.add(new BasicNameValuePair("requirementType", "1"));
			}
			else {
				postParams.add(new BasicNameValuePair("requirementType", "0"));
			}
		}
		postParams.add(new BasicNameValuePair("classification", ""+classification));
		postParams.add(new BasicNameValuePair("cuPage", ""+pageIndex));
		SocialApi.addPageRow(postParams);
		// The callback is constructed with this activity and the page index that was requested.
		CourseListCallback callback = new CourseListCallback(this,pageIndex);
		HttpRequestHelper.postRequest(context, "getCourseList.shtml", postParams, callback);
	}

	/**
	 * 打开界面
	 * @param context 上下文
	 * @param classification 项目分类
	 * @param userId 用户id
	 */
	public static void start(Context context, int classification, String userId) {
		// These extra keys must match the ones read in initViews: "mClassification" and "userId".
		Intent intent = new Intent(context, CourseListActivity.class);
		intent.putExtra("mClassification", classification);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}
	/**
	 * 初始化列表显示组件
	 * @param pageView 界面
	 */
	private void initListView(View pageView) {
		CourseListRefreshListener refreshLister = new CourseListRefreshListener(this);
		// pageView is the list itself, passed from initData. View.findViewById also matches the
		// view's own id, so this lookup returns that same list.
		courseListView = (XListView)pageView.findViewById(R.id.courseList);
		courseListView.setPullLoadEnable(true);
		// Only pull-up paging is on; pull-down refresh is disabled.
		courseListView.setPullRefreshEnable(false);//设置下拉刷新
		courseListView.setXListViewListener(refreshLister);//设置刷新的监听器
		imageLoader = new ImageLoader(this, 240);//设置下载图片的显示器
		// The adapter shares the image loader created just above.
		adapter = new CourseAdapter2(CourseListActivity.this, courseListView, imageLoader);//设置内容适配器
		courseListView.setAdapter(adapter);
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));//课程项目点击事件
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.course_list);
		// A missing extra gives classification 0, and startWork then sets no title.
		classification = getIntent().getIntExtra("mClassification", 0);
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		nearbyTitle = (TextView) findViewById(R.id.nearbyTitle);
		typeTitle = (TextView) findViewById(R.id.typeTitle);
		orderTitle = (TextView) findViewById(R.id.orderTitle);
		courseListView = (XListView)findViewById(R.id.courseList);
		searchBar = (LinearLayout)findViewById(R.id.searchBar);
		// The list view is passed as the root view for initListView's lookup.
		initListView(courseListView);
	}

	@Override
	protected void startWork() {
		if(classification == 1) {
			titleView.setText(R.string.free_trial_main);
		}
		else if(classification == 2) {
			titleView.setText(R.string.talent_project_main);
		}
		// The search bar is hidden when listing a given user's courses, because loadCourses
		// ignores the filters in that case.
		if(!StringUtils.isEmpty(userId)) {
			searchBar.setVisibility(View.GONE);
		}
		// The first load uses the default city code, so loadCourses takes its default-city branch
		// with no type or sort filter.
		loadCourses(1, defaultCityCode, typeId, orderType);
	}

	@Override
	protected void resumeWork() {
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.nearby://筛选附近地方
			CityPickerDialog dialog = new CityPickerDialog(context);
			dialog.setListener(nearbyListener);
			// The picker gets the stored areaId, or 0 when none is stored; loadCourses falls back
			// to "510100" in the same situation.
			dialog.showWithView((PreferenceUtil.getPreference(context, "huaer", "areaId").equals("") ? 0 : Integer.parseInt(PreferenceUtil.getPreference(context, "huaer", "areaId"))), view);
			break;
		case R.id.courseType://课程类型筛选
			CoursePickerDialog pickerDialog = new CoursePickerDialog(context);
			pickerDialog.setListener(typeListener);
			pickerDialog.show();
			break;
		case R.id.orderType://项目排序
			OrderTypePopup orderTypePopup = new OrderTypePopup(context);
			orderTypePopup.setListener(orderListener);
			orderTypePopup.show();
			break;
		case R.id.back://返回
			finish();
			break;
		}
	}

}
