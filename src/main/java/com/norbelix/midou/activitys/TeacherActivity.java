/*
 * Shows a paged list of teachers fetched from the server. initViews creates the image loader that
 * initListView hands to the adapter, so it must run before initData. startWork asks for page 1
 * with the default city code. loadTeachers turns the city code, stored area and location
 * preferences, filter words, user type, login state and page into POST parameters, and passes the
 * reply to a TeacherListCallback built with the page. The nearby and teacher-type clicks open
 * picker dialogs whose listeners are built around this activity.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.TeacherListAdapter;
import com.norbelix.midou.dialog.CityPickListener;
import com.norbelix.midou.dialog.CityPickerDialog;
import com.norbelix.midou.dialog.CoursePickListener;
import com.norbelix.midou.dialog.CoursePickerDialog;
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

public class TeacherActivity extends BaseActivity implements View.OnClickListener {

	private ImageLoader imageLoader;
	XListView listView;
	TeacherListAdapter adapter;
	TextView nearbyTitleView;
	TextView typeTitleView;
	String filterWords;
	private TextView titleView;
	List dataList = null;
	int pageSize = 2;
	int currentPage = 1;
	/**
	 * Sent as the type parameter of every teacher query.
	 */
	private int userType = 2;
	/**
	 * City code used for the first load; it takes the first branch of loadTeachers.
	 */
	int defaultCityCode = 100000;
	/**
	 * Sent as the distance parameter when the city code falls in the nearby range of loadTeachers.
	 */
	int nearbyDistance = 5000;
	int cityCodeFilter = 0;
	
	CityPickListener nearbyListener = new TeacherTimeSelectListener(this);
	CoursePickListener typeListener = new TeacherCategorySelectListener(this);
	
	public static void start(Context context) {
		Intent intent = new Intent(context, TeacherActivity.class);
		context.startActivity(intent);
	}

	private void initListView(View view) {
		TeacherRefreshListener2 loader = new TeacherRefreshListener2(this);
		listView = (XListView)view.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		// Only load-more is enabled; TeacherRefreshListener2 receives the list's XListView
		// callbacks.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(loader);
		
		adapter = new TeacherListAdapter(context, listView, imageLoader);
		
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new TeacherItemClickListener2(this));
	}

	@Override
	protected void initViews() {
		
		setContentView(R.layout.share_teacher_list);
		imageLoader = new ImageLoader(context, 480);
	}
	
	/**
	 * Sets the footer to state 2 before the request, then chooses parameters by city code. For
	 * example, the default 100000 sends only the stored areaId. 101500 also sends the nearby
	 * distance with the stored longitude and latitude. Any other code, such as 0, is sent as
	 * cityCode.
	 */
	public void loadTeachers(int page, int cityCode, String filterWords) {
		listView.setFooterState(2);
		
		List params = new ArrayList();
		int areaId;
		int dis = 0;
		if (cityCode == 100000) {
			// An empty stored areaId falls back to 510100; a stored value that is not a number
			// makes parseInt throw.
			areaId = Integer.parseInt(PreferenceUtil.getPreference(context,"huaer", "areaId").equals("")?"510100":PreferenceUtil.getPreference(context,"huaer", "areaId"));
		} else if (cityCode > 101000 && cityCode < 102000) {
			areaId = Integer.parseInt(PreferenceUtil.getPreference(context,"huaer", "areaId").equals("")?"510100":PreferenceUtil.getPreference(context,"huaer", "areaId"));
			String longitude = PreferenceUtil.getPreference(context,"huaer", "longitude");
			String latitude = PreferenceUtil.getPreference(context,"huaer", "latitude");
			dis = nearbyDistance;
			
			params.add(new BasicNameValuePair("distance", "" + dis));
			params.add(new BasicNameValuePair("longitude", longitude));
			params.add(new BasicNameValuePair("latitude", latitude));
		} else {
			params.add(new BasicNameValuePair("cityCode", "" + cityCode));
			areaId = Integer.parseInt(PreferenceUtil.getPreference(context,"huaer", "areaId").equals("")?"510100":PreferenceUtil.getPreference(context,"huaer", "areaId"));
		}
		if (!StringUtils.isEmpty(filterWords)) {
			params.add(new BasicNameValuePair("filterWords", filterWords));
		}
		params.add(new BasicNameValuePair("areaId", "" + areaId));
		params.add(new BasicNameValuePair("type", "" + userType));
		// The logged-in user's id is added only when SocialApi reports a login.
		if (SocialApi.isLoggedIn()) {
			params.add(new BasicNameValuePair("loginUserId", AppState.currentUser.userId));
		}
		
		params.add(new BasicNameValuePair("cuPage", "" + page));
		
		// Paging parameters beyond cuPage are added by SocialApi.addPageRow.
		SocialApi.addPageRow(params);
		
		TeacherListCallback callback = new TeacherListCallback(this, page);
		HttpRequestHelper.postRequest(context, "getUserByType.shtml", params, callback);
	}

	@Override
	protected void initData() {
		titleView = (TextView)findViewById(R.id.title);
		nearbyTitleView = (TextView)findViewById(R.id.nearbyTitle);
		typeTitleView = (TextView)findViewById(R.id.typeTitle);
		// initListView looks up R.id.list on this view itself, which View.findViewById returns
		// when the ids match.
		listView = (XListView)findViewById(R.id.list);
		initListView(listView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.master);
		
		loadTeachers(1,defaultCityCode, filterWords);
	}

	@Override
	protected void resumeWork() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nearby:

			CityPickerDialog dialog = new CityPickerDialog(context);
			dialog.setListener(nearbyListener);
			// The dialog opens at the stored areaId, or at 0 when none is stored, anchored to the
			// clicked view.
			dialog.showWithView(PreferenceUtil.getPreference(context,"huaer", "areaId").equals("")?0:Integer.parseInt(PreferenceUtil.getPreference(context,"huaer", "areaId")), v);
			
			break;
		case R.id.teacherType:
			
			CoursePickerDialog dialog3 = new CoursePickerDialog(context);
			dialog3.setListener(typeListener);
			dialog3.show();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	

}
