/*
 * Shows one shared information item fetched from the server and lets the user step to neighbouring
 * items, collect, praise, report and share it. loadDetail posts the item id, a pageType (1 for the
 * item itself, 2 for previous, 0 for next) and, when known, the user id, with a DetailCallback
 * built from this activity. showDetail fills the views from the informationDetail field and sets
 * the share fields inherited from BaseShareActivity. Previous and next come from the two buttons
 * or a horizontal swipe over the WebView, while collect and praise disable their layout and then
 * post the action with the current user id.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.ReportDialog;
import com.norbelix.midou.dialog.ShareDialog;
import com.norbelix.midou.entitys.InformationDetail;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InformationDetailActivity extends BaseShareActivity implements
		OnClickListener, OnTouchListener {

	private TextView titleNameView;
	private TextView titleView;
	private TextView authorView;
	private TextView viewCountView;
	private WebView contentWebView;
	private LinearLayout previousLayout;
	private LinearLayout nextLayout;
	/**
	 * Item currently shown; showDetail and the author click both read it, so they need it set
	 * first.
	 */
	InformationDetail informationDetail;

	LoadingDialog loadingDialog;
	ConfirmDialog shareHelper2;
	ImageView collectImage;
	LinearLayout collectLayout;
	TextView praiseNumView;
	ImageView praiseImage;
	LinearLayout praiseLayout;

	/**
	 * Id of the item on screen, sent with the detail, collect, praise and report requests and used
	 * in the share link; initViews replaces this default with the Intent extra, which is null if
	 * the extra is absent.
	 */
	String informationId = "0";
	/**
	 * Set by showDetail from getCollect(); while true, a tap on the collect icon asks for
	 * confirmation instead of collecting.
	 */
	boolean collected;

	/**
	 * Callback for the confirmation dialog that onClick shows when the icon of an already
	 * collected item is tapped.
	 */
	private ConfirmDialogCallback shareCallback = new CollectListener(this);

	@Override
	protected void initViews() {
		setContentView(R.layout.information_detail);
		// The key must match the one start() puts into the Intent.
		informationId = getIntent().getStringExtra("informationId");
	}

	@Override
	protected void initData() {
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setMessageRes(R.string.hint_loading);
		titleNameView = (TextView) findViewById(R.id.titleName);
		titleView = (TextView) findViewById(R.id.title);
		authorView = (TextView) findViewById(R.id.author);
		viewCountView = (TextView) findViewById(R.id.viewCount);
		contentWebView = (WebView) findViewById(R.id.webView);
		collectImage = (ImageView) findViewById(R.id.collect);
		collectLayout = (LinearLayout) findViewById(R.id.collectLayout);
		previousLayout = (LinearLayout) findViewById(R.id.previous);
		nextLayout = (LinearLayout) findViewById(R.id.next);
		praiseLayout = (LinearLayout) findViewById(R.id.praiseLayout);
		praiseImage = (ImageView) findViewById(R.id.praise);
		praiseNumView = (TextView) findViewById(R.id.prasie_num);
		contentWebView.setWebViewClient(new DetailWebViewClient(this));
	}

	public static void start(Context context, String informationId) {
		Intent intent = new Intent(context, InformationDetailActivity.class);
		intent.putExtra("informationId", informationId);
		context.startActivity(intent);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.information_detail);
		// pageType 1 asks for the item whose id came in the Intent, not a neighbour.
		loadDetail(1);

	}

	private void loadDetail(int pageType) {
		List<NameValuePair> Params = new ArrayList<NameValuePair>();
		Params.add(new BasicNameValuePair("informationId", informationId));
		Params.add(new BasicNameValuePair("pageType", pageType + ""));
		// The user id is optional, so a guest can still read the item; it is added only when a
		// signed-in user with an id exists.
		if (AppState.currentUser != null
				&& AppState.currentUser.userId != null) {
			Params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
		}

		// Each request gets its own callback holding this activity and the pageType of that
		// request.
		DetailCallback detailCallback = new DetailCallback(this, pageType);
		HttpRequestHelper.postRequest(context,
				"getInformationSharingDetail.shtml", Params, detailCallback);
	}

	/**
	 * informationDetail must be set before this runs. A nonzero getCollect() or getPraise()
	 * disables the matching layout, so the action cannot be sent again for an item already
	 * collected or praised; a zero one enables it again for the item shown.
	 */
	final void showDetail() {
		titleNameView
				.setText(informationDetail.getTitle() == null ? "" : informationDetail.getTitle());
		authorView
				.setText(informationDetail.getAuthorNickName() == null ? ""
						: "发布者:" + informationDetail.getAuthorNickName());
		viewCountView.setText(informationDetail.getPageView() + "");
		// getContent() is passed to loadUrl, so the content field is an address to load rather
		// than markup.
		contentWebView.loadUrl(informationDetail.getContent());
		praiseNumView.setText(informationDetail.getOkTimes() + "");
		// Lets a long title scroll inside its TextView.
		titleNameView.setMovementMethod(ScrollingMovementMethod.getInstance());
		if (informationDetail.getCollect() == 0) {
			collected = false;
			collectImage.setImageResource(R.drawable.collect);
			collectLayout.setEnabled(true);
		} else {
			collected = true;
			collectImage.setImageResource(R.drawable.collected);
			collectLayout.setEnabled(false);
		}
		if (informationDetail.getPraise() == 0) {

			praiseImage.setImageResource(R.drawable.praise);
			praiseLayout.setEnabled(true);
		} else {
			praiseImage.setImageResource(R.drawable.praiseed);
			praiseLayout.setEnabled(false);

		}
		// Fills the inherited share fields so the share buttons send this item's title, image and
		// a link that ends with informationId.
		shareType = 2;

		shareUrl = "http://www.app-server.example:8080/app/shareInfo.shtml?infoId=" + informationId;
		shareImageUrl = informationDetail.getImage();
		shareTitle = informationDetail.getTitle();

	}

	@Override
	protected void resumeWork() {
		// The WebView touch listener registered here drives the swipe paging in onTouch.
		collectLayout.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		contentWebView.setOnTouchListener(this);
		previousLayout.setOnClickListener(this);
		nextLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.report:
			if (SocialApi.isLoggedIn()) {
				ReportDialog rp = new ReportDialog(context);

				// currentUser is read only after isLoggedIn() returns true; a guest is sent to the
				// login screen instead.
				rp.show(informationId, AppState.currentUser.userId, "2");
			} else {
				LoginActivity.start(context);
			}

			break;
		case R.id.author:
			InstitutionHomeActivity.startWithCode(context,
					informationDetail.getAuthorId() + "", "norbelix");
			break;

		case R.id.share:
			ShareDialog.show(this, "分享到：", this, false);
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

		case R.id.previous:
			// pageType 2 asks for the previous item and 0 for the next, matching the swipe
			// directions in onTouch.
			loadDetail(2);
			break;
		case R.id.next:
			loadDetail(0);
			break;
		case R.id.collect:
			// When already collected, the confirmation dialog handles the tap and the break ends
			// the case; when not collected, control falls through into the collectLayout case and
			// collects as if the layout itself were tapped.
			if (collected) {
				shareHelper2 = new ConfirmDialog(context, R.layout.alert_dialog);
				shareHelper2.setCallback(shareCallback);
				shareHelper2.setMessage(R.string.hint_delete_collect);
				shareHelper2.show();
				break;
			}
		case R.id.collectLayout:
			if (SocialApi.isLoggedIn()) {
				// Disabled before the request so repeat taps do not send a second collect while
				// one is pending; showDetail enables it again for an uncollected item.
				collectLayout.setEnabled(false);
				collect();
			} else {
				LoginActivity.start(context);
			}
			break;
		case R.id.praiseLayout:
			if (SocialApi.isLoggedIn()) {
				// Same guard as collect: the layout stays disabled while the praise request is
				// out.
				praiseLayout.setEnabled(false);
				praise();
			} else {
				LoginActivity.start(context);
			}
			break;
		default:
			break;
		}
	}

	private void collect() {
		List<NameValuePair> Params = new ArrayList<NameValuePair>();

		Params.add(new BasicNameValuePair("objectId", informationId));
		Params.add(new BasicNameValuePair("type", "1"));
		// AppState.currentUser is taken as non-null because both calls in onClick come after
		// SocialApi.isLoggedIn(); only a null userId sends the user to log in here.
		if (AppState.currentUser.userId != null) {
			Params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
			CollectCallback collectCallback = new CollectCallback(this);
			HttpRequestHelper.postRequest(context, "userAddCollectObject.shtml",
					Params, collectCallback);
		} else {
			LoginActivity.start(context);
		}
	}

	private void praise() {
		List<NameValuePair> Params = new ArrayList<NameValuePair>();

		// Praise sends the item under the key infoId, while collect uses objectId plus type 1.
		Params.add(new BasicNameValuePair("infoId", informationId));

		if (AppState.currentUser.userId != null) {
			
			Params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
			PraiseCallback praiseCallback = new PraiseCallback(this);
			HttpRequestHelper.postRequest(context, "praiseInfoSharing.shtml",
					Params, praiseCallback);
		} else {
			LoginActivity.start(context);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private float touchDownX; // 触摸按下时x坐标
	private float touchUpX; // 触摸放开时x坐标

	@Override
	public boolean onTouch(View v, MotionEvent Event) {
		// A horizontal move of more than 300 px pages: a drag from x=100 to x=500 moves 400 to the
		// right and loads the previous item (pageType 2), from 500 to 100 loads the next (pageType
		// 0); 300 px or less does nothing.
		if (Event.getAction() == MotionEvent.ACTION_DOWN) {
			// 按下时，记录坐标值
			touchDownX = Event.getX();
		} else if (Event.getAction() == MotionEvent.ACTION_UP) {
			// 放开时，记录坐标值
			touchUpX = Event.getX();
			// 判断放开时位置 和 按下时位置 的距离，来比较是前翻页还是后翻页
			if (touchUpX - touchDownX > 300) {
				loadDetail(2);
			} // 左翻页
			else if (touchDownX - touchUpX > 300) {
				loadDetail(0);
			} // 右翻页

		}

		// Returning false leaves the event to the WebView, so its own scrolling and taps still
		// work alongside the swipe.
		return false;
	}
}
