/*
 * Lets the user choose up to six pictures from an album screen or the camera, pick a works type,
 * add a typed or held-to-record voice description, and submit the upload, then share a page for
 * shareImageId to QQ, Qzone, WeChat or Weibo. The launch extras choose the mode: 1 opens the album
 * at once, 2 opens the camera, and 3 and 4 are topic modes that preselect works type 1 and require
 * typed text. Pictures live in pictureList as maps with "imageItem" and "picturePath". A trailing
 * placeholder with an empty path is kept while fewer than six are chosen, and onActivityResult
 * both removes and restores it. onDestroy empties AppConstants.transientDir, the directory
 * refreshPictureList reloads from.
 */
package com.norbelix.midou.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activity.BaseModeActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.UploadPictureAdapter;
import com.norbelix.midou.activitys.UploadResultListener;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.activitys.SelectedTypeListener;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapLoader;
import com.norbelix.midou.util.QqShareHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.WeChatShare;
import com.norbelix.midou.util.WeiboShareHelper;
import com.norbelix.midou.util.audio.RecorderUtil;
import com.norbelix.midou.util.audio.VoicePlayer2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CameraSixPhotoAndUpload extends BaseModeActivity implements
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener,
		IWeiboHandler.Response {

	/**
	 * Mode taken from the launch intent, 0 when the extra is absent; initData, startWork and
	 * submit all branch on it.
	 */
	int startType;
	static int TYPE_NONE = 0;
	static int TYPE_LOCAL = 1;
	static int TYPE_CAMERA = 2;

	static int TYPE_DEFAULT = 0;
	/**
	 * Packs the three extras that initViews reads back into startType, topicId and
	 * returnToShareList.
	 */
	public static void start(Context context, int start, int topicId,
			boolean returnToShareList) {
		Intent intent = new Intent(context, CameraSixPhotoAndUpload.class);
		intent.putExtra("startType", start);
		intent.putExtra("topicId", topicId);
		intent.putExtra("returnToShareList", returnToShareList);
		context.startActivity(intent);
	}

	EditText messageEdit;
	private Button voiceButton;
	private Button keyboardButton;
	private Button speakButton;
	Button confirmButton;
	private TextView cancelButton;
	private GridView pictureGrid;
	private GridView worksTypeGrid;
	private AlertDialog pictureSelectDialog;
	double volume = 0.0;
	private File cameraFile;
	private boolean hasImages = false;
	private String imagePath = null;
	private TextView descriptionView;
	private LinearLayout operateLayout;
	private FrameLayout voiceLayout;
	private EditText worksTitleEdit;
	protected MediaRecorder mediaRecorder;
	protected float recordVolume;
	int selectedWorksType;
	Dialog dialog;

	/**
	 * Each item is a map whose "imageItem" is a drawable resource id or a BitmapDrawable; the
	 * adapter shares this list, so every change must be followed by notifyDataSetChanged.
	 */
	List pictureList = new ArrayList();
	LoadingDialog loadingDialog;

	static int maxLength = 15;
	private static int defaultStartType = 1;

	private ImageView voiceImage;

	private AnimationDrawable voiceAnimation;
	/**
	 * Counts real pictures only, never the placeholder, so openAlbum's remainder and onItemClick's
	 * limit see true counts.
	 */
	int pictureCount;
	private static int maxPictures = 6;
	private UploadPictureAdapter pictureAdapter;
	List topicList;
	int topicId;
	int shareImageId;
	/**
	 * 1 means a typed description and 2 means voice; onClick switches it, and onTouch records only
	 * when it is 2.
	 */
	int sourceType = 1;
	private VoicePlayer2 voiceRecorder;
	String voicePath;
	String worksPath;
	String description;
	boolean completed = false;

	/**
	 * voiceAnimation is only assigned here, so stopVoiceAnimation must not run before a first call
	 * to this method.
	 */
	final void startVoiceAnimation() {
		voiceImage.setImageResource(R.anim.description_voice_anim);
		voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
		voiceAnimation.start();
	}

	final void stopVoiceAnimation() {
		voiceAnimation.stop();
		voiceImage.setImageResource(R.drawable.speaker3);
	}

	private UploadResultListener pictureActionListener = new UploadResultListener(
			this);

	RadioGroup.OnCheckedChangeListener checkedChangeListener = new UploadCheckedChangeListener(
			this);

	/**
	 * Rebuilds the grid from the files in transientDir rather than from memory; for example, 6
	 * files give pictureCount 6 and no placeholder, while 4 files give 5 items with the
	 * placeholder last.
	 */
	final void refreshPictureList() {
		pictureList.clear();
		pictureCount = 0;
		File imageDir = new File(AppConstants.transientDir);
		StringUtils.loadPictures(pictureList, imageDir);
		pictureCount = pictureList.size();
		if (pictureCount < maxPictures) {
			addAddButton();
		}
		hasImages = pictureCount > 0;
		pictureAdapter.notifyDataSetChanged();
	}

	// The last grid item is the "add picture" placeholder
	private void addAddButton() {
		Map map = new HashMap();
		map.put("imageItem", R.drawable.add_image);
		map.put("picturePath", "");
		pictureList.add(map);
	}

	private void openAlbum() {
		Intent intent = new Intent(activityContext, SelectImageActivity.class);
		// The remainder tells the selection screen how many more pictures fit; with 2 pictures it
		// is 4.
		intent.putExtra("remainder", 6 - pictureCount);
		startActivityForResult(intent, 101);
	}

	/**
	 * The capture intent writes to cameraFile, and the branch for request 100 reads that same
	 * field when the result arrives.
	 */
	private void openCamera() {
		String sd = Environment.getExternalStorageState();

		// Without mounted external storage only a toast is shown and no request is started.
		if (sd.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = StringUtils.getOutputMediaFile(1);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
			startActivityForResult(intent, 100);
		} else {
			SocialApi.showToastResource(activityContext, R.string.hint_no_sdcard,
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Checks run in order: pictures (modes 1 and 2 only, through the fall-through), then works
	 * type, then text for modes 3 and 4. The first failing check shows its toast and nothing is
	 * sent.
	 */
	final void submit() {
		StringUtils.hideSoftInput(getApplicationContext(), messageEdit);
		switch (startType) {
		case 1:
		case 2:
			if (!hasImages) {
				SocialApi.showToastResource(activityContext,
						R.string.hint_select_picture_to_upload,
						Toast.LENGTH_SHORT);
				break;
			}
			// pictures are selected: go on with the common checks
		default:
			if (selectedWorksType == 0) {
				SocialApi.showToastResource(activityContext,
						R.string.hint_select_works_type, Toast.LENGTH_SHORT);
			} else {
				// For a voice description a new output path is stored in voicePath before the
				// upload task is handed over.
				if (sourceType == 2) {
					File voiceFile = StringUtils.getOutputMediaFile(2);
					voicePath = voiceFile.getPath();
				} else if (sourceType == 1) {
				}
				// && binds tighter than ||, so modes other than 3 and 4 always pass, while modes 3
				// and 4 pass only with non-empty message text.
				if (startType != 3 && startType != 4
						|| !StringUtils.isEmpty(messageEdit.getText().toString())) {
					// The loading dialog is created once and reused across submits; the back
					// branch of onClick dismisses it.
					if (loadingDialog == null) {
						loadingDialog = new LoadingDialog(activityContext);
					}
					loadingDialog.setMessageRes(R.string.hint_comminting);
					loadingDialog.show();
					// The upload is handed to SocialApi.gridConfig as an UploadTask2; the dialog
					// stays shown when this returns.
					SocialApi.gridConfig.submit(new UploadTask2(this));
				} else {
					SocialApi.showToastResource(activityContext,
							R.string.hint_input_text_for_topic, Toast.LENGTH_SHORT);
				}
			}
			break;
		}
	}

	private void showPictureDialog() {
		// The dialog is shown before its window content is replaced, and its width becomes 80% of
		// AppConstants.screenWidth, e.g. 864 pixels for a width of 1080.
		pictureSelectDialog = new AlertDialog.Builder(activityContext).create();
		pictureSelectDialog.show();
		Window window = pictureSelectDialog.getWindow();
		window.setContentView(R.layout.picture_select_dialog);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (AppConstants.screenWidth * 0.8);
		window.setAttributes(params);
		window.findViewById(R.id.localPhoto).setOnClickListener(this);
		window.findViewById(R.id.cameraPhoto).setOnClickListener(this);
	}

	/**
	 * Builds a centered custom toast showing the microphone image above the record_time_short
	 * text.
	 */
	final void showRecordToast() {
		Toast toast = new Toast(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding((int) 20, (int) 20, (int) 20, (int) 20);
		ImageView imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.mico);
		TextView text = new TextView(this);
		text.setText(R.string.record_time_short);
		text.setTextSize(14);
		text.setTextColor(Color.WHITE);
		layout.addView(imgView);
		layout.addView(text);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.record_bg);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * One RecordTimerTask2 instance is reused: each press runs it on a new Thread, and each
	 * release sends a message to its handler.
	 */
	private RecordTimerTask2 panelRunnable = new RecordTimerTask2(this);
	private SelectedTypeListener recordListener = new SelectedTypeListener(
			this);
	AdapterView.OnItemClickListener itemClickListener = new ShareTypeItemClickListener(
			this);
	BaseAdapter worksTypeAdapter = new ShareTypeAdapter(this);

	@Override
	protected void initViews() {
		setContentView(R.layout.upload_topic_picture);
		shareHelper = new QqShareHelper(activityContext);
		// initData and startWork branch on startType, so the extras must be read here, before
		// either of them runs.
		topicList = AppState.items;
		startType = getIntent().getIntExtra("startType", 0);
		topicId = getIntent().getIntExtra("topicId", 0);
		returnToShareList = getIntent().getBooleanExtra("returnToShareList",
				false);
	}

	@Override
	protected void initData() {

		keyboardButton = (Button) findViewById(R.id.keyboard);
		voiceButton = (Button) findViewById(R.id.voice);
		messageEdit = (EditText) findViewById(R.id.message);
		voiceImage = (ImageView) findViewById(R.id.voiceImage);
		voiceLayout = (FrameLayout) findViewById(R.id.voiceLayout);
		speakButton = (Button) findViewById(R.id.speak);
		worksTitleEdit = (EditText) findViewById(R.id.worksTitle);
		confirmButton = (Button) findViewById(R.id.confirm);
		cancelButton = (TextView) findViewById(R.id.cancel);
		descriptionView = (TextView) findViewById(R.id.inputDescripton);
		operateLayout = (LinearLayout) findViewById(R.id.operateLayout);
		pictureGrid = (GridView) findViewById(R.id.gridView);
		worksTypeGrid = (GridView) findViewById(R.id.worksType);
		voiceRecorder = new VoicePlayer2();
		voiceRecorder.setListener(new PhotoSourceListener(this));
		dialog = new Dialog(this, R.style.DialogStyle);
		dialog.setContentView(R.layout.voice_dialog);
		((ImageView) dialog.findViewById(R.id.voiceImage)).setImageResource(R.drawable.mico);
		if (startType == 3) {
			speakButton.setText(R.string.click_here_to_write_topic);
		}
	}

	@Override
	protected void startWork() {
		if (startType == 4) {
			((TextView) findViewById(R.id.title)).setText(R.string.new_topic);
		} else if (startType == 3) {
			((TextView) findViewById(R.id.title))
					.setText(R.string.respond_topic);
		} else {
			((TextView) findViewById(R.id.title))
					.setText(R.string.upload_picture);
		}
		pictureAdapter = new UploadPictureAdapter(activityContext, pictureList,
				pictureActionListener);
		// The placeholder is added before the adapter is set and before openAlbum, because the
		// album result removes the last item on the assumption that it is this placeholder.
		addAddButton();
		pictureGrid.setAdapter(pictureAdapter);

		worksTypeGrid.setAdapter(worksTypeAdapter);
		// Topic modes fix works type 1 and hide the type grid, so the works-type check in submit
		// always passes for them.
		if (startType == 3 || startType == 4) {
			selectedWorksType = 1;
			worksTypeGrid.setVisibility(View.INVISIBLE);
			findViewById(R.id.worksTypeLabel).setVisibility(View.INVISIBLE);
		} else {
			worksTypeGrid.setOnItemClickListener(itemClickListener);
		}
		if (startType == 1) {
			openAlbum();
		} else if (startType == 2) {
			openCamera();
		}
	}

	@Override
	protected void resumeWork() {
		pictureGrid.setOnItemClickListener(this);
		voiceButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		speakButton.setOnClickListener(this);
		// speak gets both listeners; onTouch consumes the touch in voice mode, so the click
		// reaches onClick only in typed mode.
		speakButton.setOnTouchListener(this);
		confirmButton.setOnClickListener(this);
	}

	public void startVoiceInput() {
		// Takes a fresh output path on each call and passes it to voiceRecorder.play with a null
		// second argument.
		voicePath = StringUtils.getOutputMediaFile(2).getPath();
		if (voicePath != null && !voicePath.equals(""))
			voiceRecorder.play(voicePath, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {
		// Every result is first passed to the QQ API before the request codes are checked.
		SocialApi.qqApi.onActivityResult(requestCode, resultCode, dataIntent);
		if (101 == requestCode) {
			// A missing intent or a missing list leaves the grid unchanged.
			if (dataIntent == null) {
				return;
			}
			List selectList = new ArrayList();
			selectList = dataIntent.getStringArrayListExtra("selectImages");
			if (selectList == null) {
				return;
			}
			// Drops the trailing placeholder; each selected path is then compressed into a new
			// output file, loaded as a drawable and appended.
			pictureList.remove(pictureList.size() - 1);
			for (Iterator it = selectList.iterator(); it.hasNext();) {
				String object = (String) it.next();
				cameraFile = StringUtils.getOutputMediaFile(1);
				imagePath = StringUtils.compressImage((String) object,
						cameraFile.getPath());
				BitmapDrawable bmp = (BitmapDrawable) BitmapLoader
						.loadDrawableFromFile(imagePath);
				Map map = new HashMap();
				map.put("imageItem", bmp);
				map.put("picturePath", imagePath);
				pictureList.add(map);
			}
			// Example: 2 pictures plus the placeholder make 3 items; removing it leaves 2, and
			// adding 3 selections gives 5, which is below 6, so the placeholder returns for 6
			// items.
			pictureCount = pictureList.size();
			if (pictureCount < maxPictures) {
				addAddButton();
			}

			pictureAdapter.notifyDataSetChanged();
			hasImages = pictureCount > 0;
		}

		// The captured image is compressed over itself, then the grid is rebuilt from
		// transientDir.
		if (100 == requestCode && resultCode == RESULT_OK && cameraFile != null) {
			imagePath = StringUtils.compressImage(cameraFile.getPath(),
					cameraFile.getPath());
			refreshPictureList();
		}

		super.onActivityResult(requestCode, resultCode, dataIntent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			// The loading dialog may still be showing from submit, so it is dismissed before the
			// activity finishes.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			this.finish();
			break;
		case R.id.keyboard:
			keyboardButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			// falls through: typed input opens as on a tap of speak
		case R.id.speak:
			messageEdit.setVisibility(View.VISIBLE);
			speakButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			messageEdit.setFocusable(true);
			messageEdit.requestFocus();
			sourceType = 1;
			StringUtils.showSoftInput(getApplicationContext(), messageEdit);

			break;
		// Both confirm and commite lead to the same submit checks.
		case R.id.confirm:
			submit();
			break;
		case R.id.voice:
			voiceButton.setVisibility(View.GONE);
			keyboardButton.setVisibility(View.VISIBLE);
			sourceType = 2;
			// falls through: the typed input closes as on cancel, and speak is held to record
		case R.id.cancel:
			StringUtils.hideSoftInput(getApplicationContext(), messageEdit);
			messageEdit.setVisibility(View.GONE);
			cancelButton.setVisibility(View.INVISIBLE);
			speakButton.setVisibility(View.VISIBLE);
			break;
		case R.id.commite:
			submit();
			break;
		case R.id.localPhoto:
			pictureSelectDialog.dismiss();
			openAlbum();
			break;
		case R.id.cameraPhoto:
			pictureSelectDialog.dismiss();
			openCamera();
			break;
		case R.id.voiceImage:
			startVoiceInput();
			break;
		// Each share target receives shareImageId converted to text.
		case R.id.shareToQQ:
			shareToQQ(shareImageId + "");
			break;
		case R.id.shareToQzone:
			shareToQzone(shareImageId + "");
			break;
		case R.id.shareToWeichat:
			shareToWeChat(shareImageId + "");
			break;
		case R.id.shareToWeibo:
			shareToWeibo(shareImageId + "");
			break;
		case R.id.imageView:
			showPictureDialog();
			break;
		case R.id.inputDescripton:
			descriptionView.setVisibility(View.GONE);
			operateLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * With a voice description speak is held to record: the press starts the recorder, the dialog
	 * and RecordTimerTask2, the release has RecordHandler stop them. Otherwise a tap opens typed
	 * input.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false in typed mode lets the tap reach onClick; in voice mode every event is
		// consumed, including the tap.
		if (sourceType != 2) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			TYPE_DEFAULT = TYPE_LOCAL;
			// A new MediaRecorder is created for each press.
			mediaRecorder = new MediaRecorder();
			RecorderUtil.startRecording(this, mediaRecorder);
			dialog.show();
			new Thread(panelRunnable).start();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			panelRunnable.handler.sendEmptyMessage(0);
			break;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Deletes the pictures collected in transientDir when the activity is destroyed.
		StringUtils.clearDirectory(new File(AppConstants.transientDir));
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		// Any grid item opens the source dialog while fewer than six pictures exist; with six,
		// none does.
		if (pictureCount < 6) {
			showPictureDialog();
		}
	}

	/**
	 * The share methods build the same page address with shareId as the imageId value; WeChat and
	 * Weibo also pass imagePath, the most recently compressed image.
	 */
	private void shareToQQ(String shareId) {
		String shareImageUrl = "http://www.photo-share.example:8080/huaer/shareImage.shtml?imageId=" + shareId;
		shareHelper.shareToQq(this, shareImageUrl, null, null);
	}

	private void shareToWeChat(String shareId) {
		String shareImageUrl = "http://www.photo-share.example:8080/huaer/shareImage.shtml?imageId=" + shareId;
		new WeChatShare(activityContext).shareWebpage(shareImageUrl, imagePath, null);
	}

	private void shareToQzone(String shareId) {
		String shareImageUrl = "http://www.photo-share.example:8080/huaer/shareImage.shtml?imageId=" + shareId;
		shareHelper.shareToQzone(this, shareImageUrl, null, null);
	}

	private QqShareHelper shareHelper;

	private void shareToWeibo(String shareId) {
		WeiboShareHelper helper = new WeiboShareHelper(activityContext);
		String shareImageUrl = "http://www.photo-share.example:8080/huaer/shareImage.shtml?imageId=" + shareId;
		helper.shareWebpage(this, shareImageUrl, imagePath, null);
	}
	private boolean returnToShareList = false;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据；执行成功，会在
		// onResponse 方法中根据用户的操作返回相应结果
		SocialApi.weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes 0, 1 and 2 give success, cancel and failure toasts, and the failure toast appends
		// errMsg; any other code shows nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
					Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(this,
					getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
