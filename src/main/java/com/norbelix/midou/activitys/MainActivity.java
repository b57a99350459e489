package com.norbelix.midou.activitys;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.norbelix.midou.R;
import com.norbelix.midou.db.AreaRepository;
import com.norbelix.midou.dialog.CityPickListener;
import com.norbelix.midou.dialog.CityPickerDialog;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.DialogHelper;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.Remind;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.AppUpdater;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends BaseShareActivity implements View.OnClickListener, TencentLocationListener {

	public static MainActivity instance;

	public static boolean isActive = false;

	private FragmentManager fragmentManager;
	private HomeFragment homeFragment;
	private InformationFragment informationFragment;
	private GiftFragment giftFragment;
	private MyCollectFragment myCollectFragment;
	private MyInfoFragment myInfoFragment;

	private TextView homePageView;

	TextView areaView;

	private String talkDate;
	private String noticeDate;
	Remind remind = new Remind();
	/**
	 * 地址编号
	 */
	int areaId;
	double longitude;
	double latitude;
	String cityCode;

	private AppUpdater requestHelper;
	ConfirmDialog confirmDialog;
	private ConfirmDialogCallback confirmCallback = new MainConfirmCallback(this);

	/**
	 * 设置展开的页面
	 */
	private void showFragment(int viewId) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideAllFragments(transaction);
		switch (viewId) {
		case R.id.home:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case R.id.scoreExchange:
			if (giftFragment == null) {
				giftFragment = new GiftFragment();
				transaction.add(R.id.content, giftFragment);
			} else {
				transaction.show(giftFragment);
			}
			break;
		case R.id.apply:
			if (informationFragment == null) {
				informationFragment = new InformationFragment();
				transaction.add(R.id.content, informationFragment);
			} else {
				transaction.show(informationFragment);
			}
			break;
		case R.id.myCollect:
			if (myCollectFragment == null) {
				myCollectFragment = new MyCollectFragment();
				transaction.add(R.id.content, myCollectFragment);
			} else {
				transaction.show(myCollectFragment);
			}
			break;
		}
		transaction.commit();
	}

	/**
	 * 设置隐藏所有的范本
	 * 
	 * @param transaction
	 */
	private void hideAllFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (informationFragment != null) {
			transaction.hide(informationFragment);
		}
		if (myInfoFragment != null) {
			transaction.hide(myInfoFragment);
		}
		if (myCollectFragment != null) {
			transaction.hide(myCollectFragment);
		}
		if (giftFragment != null) {
			transaction.hide(giftFragment);
		}
	}

	/**
	 * 启动主页
	 * 
	 * @param context
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	final void uploadLocation(Double latitude, Double longitude, String cityCode, int addressId){
		if(!SocialApi.isLoggedIn())return;
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("latitude",latitude.toString()));
		requestParams.add(new BasicNameValuePair("longitude",longitude.toString()));
		requestParams.add(new BasicNameValuePair("areaId",""+addressId));
		requestParams.add(new BasicNameValuePair("cityCode",cityCode));
		requestParams.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		final LocationUpdateCallback responseHandler = new LocationUpdateCallback(this,addressId,longitude,latitude,cityCode);
		HttpRequestHelper.postRequest(context3, "addLocation.shtml", requestParams, responseHandler);
	}

	/**
	 * 获取未读取的消息和通知数量
	 */
	final void fetchUnreadCount() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		talkDate = PreferenceUtil.getPreference(context3, "huaer", "talkDate");
		noticeDate = PreferenceUtil.getPreference(context3, "huaer", "noticeDate");
		if (StringUtils.isEmpty(talkDate))talkDate="2015-01-01";
		if (StringUtils.isEmpty(noticeDate))noticeDate="2015-01-01";
		params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
		params.add(new BasicNameValuePair("talkDate", talkDate));
		params.add(new BasicNameValuePair("noticeDate", noticeDate));
		RemindLoadCallback responseHandler = new RemindLoadCallback(this);
		HttpRequestHelper.postRequest(context3, "getReceiveSize.shtml", params, responseHandler);
	}

	private void autoLogin() {
		UserInfoLoadCallback responseHandler = new UserInfoLoadCallback(this);
		String account = PreferenceUtil.getPreference(context3, "midou", "userName");
		String password = PreferenceUtil.getPreference(context3, "midou", "userPassword");
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(password))return;

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("userName", account));
		requestParams.add(new BasicNameValuePair("password", password));
		HttpRequestHelper.postRequestWithTag(context3, "login.shtml", requestParams, "login.shtml", responseHandler);
	}

	@Override
	protected void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance = this;
		setContentView(R.layout.main);
		StringUtils.init();
		initData();
		requestHelper = new AppUpdater(context3);
		fragmentManager = getFragmentManager();
		showFragment(R.id.home);
		locationManager = TencentLocationManager.getInstance(this);
		locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
	}

	@Override
	protected void initData() {
		homePageView = (TextView) findViewById(R.id.homePage);
		areaView = (TextView) findViewById(R.id.area);
	}



	@Override
	protected void startWork() {
		requestHelper.checkVersion(false);
		if (AppState.items == null|| AppState.items.size() < 2)SocialApi.getSharingTypes(context3);
		if (AppState.shareTypes == null || AppState.shareTypes.size() < 2)SocialApi.getInformationTypes(context3);
		shareType = 2;
		shareUrl = "http://www.app.example:8080/huaer/move/shareHuaer.html";
		shareImageUrl = "";
		shareTitle = getString(R.string.app_name);
		startLocation();
		autoLogin();
	}

	@Override
	protected void resumeWork() {

	}

	private int locationIntervalMs = 2000;
	private TencentLocationManager locationManager;

	public void startLocation() {
		TencentLocationRequest request = TencentLocationRequest.create().setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
				.setInterval(locationIntervalMs);
		locationManager.requestLocationUpdates(request, this);
	}

	public void stopLocation() {
		locationManager.removeUpdates(this);
	}

	int backPressCount;

	private Runnable exitRunnable = new MainResetRunnable(this);
	private Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		backPressCount++;
		if (backPressCount > 1) {
			System.exit(0);
			return;
		}
		SocialApi.showToast(context3, R.string.hint_quit);
		handler.removeCallbacks(exitRunnable);
		handler.postDelayed(exitRunnable, 3000);
	}

	final Context context3 = this;

	CityPickListener areaSelectListener = new MainAreaSelectListener(this);
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.home://首页
			showFragment(R.id.home);
			homePageView.setText(R.string.home);
			DialogHelper.dismissDialog();
			break;
		case R.id.scoreExchange://积分换购
			showFragment(R.id.scoreExchange);
			homePageView.setText(R.string.score_exchange);
			DialogHelper.dismissDialog();
			break;
		case R.id.apply:
			showFragment(R.id.apply);
			homePageView.setText(R.string.main_left_bar_information);
			DialogHelper.dismissDialog();
			break;
		case R.id.myCollect:
			if(!SocialApi.isLoggedIn()){
				LoginActivity.start(context3);
				return;
			}
			showFragment(R.id.myCollect);
			homePageView.setText(R.string.myCollect);
			DialogHelper.dismissDialog();
			break;
		case R.id.privateLetter:
			if(!SocialApi.isLoggedIn()){
				LoginActivity.start(context3);
				return;
			}
			PreferenceUtil.setPreference(context3, "huaer", "talkDate",StringUtils.formatDate(new java.util.Date()));
			remind.talkSize = 0;
			v.findViewById(R.id.talkRemind).setVisibility(View.GONE);
			MyPrivateLetterActivity.launch(context3);
			break;
		case R.id.notice:
			PreferenceUtil.setPreference(context3, "huaer", "noticeDate",StringUtils.formatDate(new java.util.Date()));
			remind.noticeSize = 0;
			v.findViewById(R.id.noticeRemind).setVisibility(View.GONE);
			PlatformNoticeActivity.start(context3);
			break;
		case R.id.apply_for:
			MainFragmentActivity.suppressRefresh =  false;
			if(!SocialApi.isLoggedIn()){
				LoginActivity.start(context3);
				return;
			}
			TeacherAttestationInformationActivity.launch(context3);
			break;
		case R.id.invitation:
			ShareDialog.show(MainActivity.this,"分享到：",MainActivity.this,false);
			DialogHelper.dismissDialog();
			break;
		case R.id.setUp:
			SetUpActivity.start(context3);
			break;
		case R.id.myImage:
			if (SocialApi.isLoggedIn()) {
				if (AppState.currentUser.getUserType() == 3) {
					InstitutionHomeActivity.start(context3, AppState.currentUser.getUserId(),AppState.currentUser.getUserType(), AppState.currentUser.getNikeName(),
							AppState.currentUser.getSign(), AppState.currentUser.backGround, AppState.currentUser.getHeadIconUrl(), AppState.currentUser.getFansSum(),AppState.currentUser.isFocus);
				} else {
					MyHomeActivity.launch(context3, true, AppState.currentUser.userId, AppState.currentUser.getUserType());
				}
			} else {
				LoginActivity.start(context3);
			}
			break;
		case R.id.area:
			CityPickerDialog cityPicker = new CityPickerDialog(context3);
			cityPicker.setListener(areaSelectListener);
			cityPicker.showWithView(0, v);
			break;
		case R.id.freeTrial:
			if (SocialApi.isLoggedIn())
				CourseListActivity.start(context3, 1, AppState.currentUser.userId);
			else
				LoginActivity.start(context3);
			break;
		case R.id.project:
			if(SocialApi.isLoggedIn()){
				CourseListActivity.start(context3, 2, AppState.currentUser.userId);
			}else{
				LoginActivity.start(context3);
			}
			break;
		case R.id.shareToWeibo:
			shareToWeibo();
			break;
		case R.id.shareToQQ:
			shareToQq();
			break;
		case R.id.shareToQzone:
			shareToQzone();
			break;
		case R.id.shareToWeichat:
			shareToWeChat();
			break;
		case R.id.home_menu:
			DialogHelper.show(this, this, false, R.style.anim_left_menu_dialog, remind);
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		stopLocation();
		super.onDestroy();
	}


	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (error == TencentLocation.ERROR_OK) {
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			cityCode=location.getCityCode();
			AreaRepository areaRepository=AreaRepository.getInstance(context3);
			areaId=areaRepository.getParentIdById(Integer.parseInt(cityCode));
			areaView.setText(location.getCity());
			PreferenceUtil.setPreference(context3, "huaer", "areaId",""+areaId);
			PreferenceUtil.setPreference(context3, "huaer", "longitude",""+longitude);
			PreferenceUtil.setPreference(context3, "huaer", "latitude",""+latitude);
			stopLocation();
		} else {
			Toast.makeText(context3, "定位失败，请确认你是否开启了定位权限。", Toast.LENGTH_LONG).show();
			stopLocation();

		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
		// status 2: location permission denied
		if (status == 2) {
			Toast.makeText(this, "定位权限被禁用!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DialogHelper.bindUserInfo();
	}
}
