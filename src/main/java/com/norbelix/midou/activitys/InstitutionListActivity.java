/*
 * Lists institutions of type 3 from `getUserByType.shtml`, filtered by location. `loadList` builds
 * the location filter from a city code, and the first load uses the saved-area code 100000. An
 * area picker and a course-type picker report their choices through
 * `InstitutionAreaSelectListener` and `InstitutionFilterSelectListener`; both are built with this
 * activity. Further pages come through `InstitutionRefreshListener`.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InstitutionListActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	TextView nearbyTitle;
	TextView typeTitle;
	XListView listView;
	TeacherListAdapter adapter;
	List items;
	private ImageLoader imageLoader;
	/**
	 * Starts null, so the first load sends no filter words.
	 */
	String areaName;
	int loadMoreMode = 2;
	int refreshMode = 1;
	private int institutionType = 3;
	/**
	 * 100000 selects saved-area-only mode in `loadList`.
	 */
	int defaultCityCode = 100000;
	/**
	 * Search radius sent in nearby mode.
	 */
	int nearbyDistance = 5000;
	int noFilter = 0;

	public static void start(Context context) {
		Intent intent = new Intent(context, InstitutionListActivity.class);
		context.startActivity(intent);
	}

	private void initList(View view) {
		InstitutionRefreshListener refreshListener = new InstitutionRefreshListener(
				this);
		listView = (XListView) view.findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(refreshListener);
		// Clears the loader's default image before the adapter starts using it.
		imageLoader.setDefaultImage((Bitmap) null);
		adapter = new TeacherListAdapter(context, listView, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InstitutionListItemClickListener(
				this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.aesthetic_aducation_institution_list);
		// The loader is created here because `initData` passes it to `initList`, which uses it
		// immediately.
		imageLoader = new ImageLoader(context, 480);
	}

	public void loadList(int cuPage, int cityCode, String areaName) {
		// The footer state is set before the request starts.
		listView.setFooterState(2);
		String longitude;
		String latitude;
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		int areaId;
		// 100000: saved area only; 101000-102000: nearby search around the saved location
		if (cityCode == 100000) {
			// The saved area id is read from the `huaer` preferences, with a fixed default when
			// the stored value is empty. `Integer.parseInt` throws if a non-numeric value is
			// stored.
			areaId = Integer.parseInt(!PreferenceUtil.getPreference(context,
					"huaer", "areaId").equals("") ? PreferenceUtil
					.getPreference(context, "huaer", "areaId")
					: "510100");

		} else if (cityCode > 101000 && cityCode < 102000) {
			// The range bounds are exclusive, so 101000 and 102000 themselves fall to the
			// city-code branch. For example, 101500 sends distance 5000 with the saved longitude
			// and latitude.
			areaId = Integer
					.parseInt(!PreferenceUtil.getPreference(context,
							"huaer", "areaId").equals("") ? PreferenceUtil
							.getPreference(context, "huaer",
									"areaId") : "510100");
			longitude = PreferenceUtil.getPreference(context,
					"huaer", "longitude");
			latitude = PreferenceUtil.getPreference(context, "huaer",
					"latitude");

			postParams.add(new BasicNameValuePair("distance", nearbyDistance
					+ ""));
			postParams.add(new BasicNameValuePair("longitude", longitude));
			postParams.add(new BasicNameValuePair("latitude", latitude));

		} else {
			// Any other code, such as a picked city, is sent as `cityCode`, together with the
			// saved area id.
			postParams.add(new BasicNameValuePair("cityCode", cityCode
					+ ""));
			areaId = Integer
					.parseInt(!PreferenceUtil.getPreference(context,
							"huaer", "areaId").equals("") ? PreferenceUtil
							.getPreference(context, "huaer",
									"areaId") : "510100");
		}
		if (!StringUtils.isEmpty(areaName)) {
			postParams.add(new BasicNameValuePair("filterWords", areaName));
		}

		// `areaId`, type and page are added on every branch; `loginUserId` is added only for a
		// logged-in user.
		postParams.add(new BasicNameValuePair("areaId", areaId + ""));
		postParams.add(new BasicNameValuePair("type", institutionType + ""));
		if (SocialApi.isLoggedIn()) {
			postParams.add(new BasicNameValuePair("loginUserId",
					AppState.currentUser.userId));
		}
		postParams.add(new BasicNameValuePair("cuPage", cuPage + ""));
		SocialApi.addPageRow(postParams);
		// The callback is given the requested page so it can place the response.
		InstitutionListLoadCallback callback = new InstitutionListLoadCallback(
				this, cuPage);

		HttpRequestHelper.postRequest(context, "getUserByType.shtml",
				postParams, callback);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		typeTitle = (TextView) findViewById(R.id.typeTitle);
		nearbyTitle = (TextView) findViewById(R.id.nearbyTitle);
		listView = (XListView) findViewById(R.id.list);
		initList(listView);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.aesthetic_education_institution);
		loadList(1, defaultCityCode, areaName);
	}

	@Override
	protected void resumeWork() {
	}

	/**
	 * Built when the activity is constructed and reused for every dialog opened in `onClick`.
	 */
	CityPickListener nearbyListener = new InstitutionAreaSelectListener(this);
	CoursePickListener typeListener = new InstitutionFilterSelectListener(this);

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			this.finish();
		}

		if (v.getId() == R.id.nearby) {
			CityPickerDialog dialog = new CityPickerDialog(context);
			dialog.setListener(nearbyListener);
			int id;
			// With no saved area the picker opens at id 0. Otherwise it opens at the stored id,
			// anchored to the tapped view.
			if (PreferenceUtil.getPreference(context, "huaer",
					"areaId").equals("")) {
				id = 0;
			} else {
				id = Integer.parseInt(PreferenceUtil.getPreference(context,
						"huaer", "areaId"));
			}
			dialog.showWithView(id, v);
		}
		if (v.getId() == R.id.institutionType) {
			CoursePickerDialog dialog = new CoursePickerDialog(context);
			dialog.setListener(typeListener);
			dialog.show();
		}
	}
}
