/*
 * Builds a post from up to four pictures plus either a voice recording or typed text, then uploads
 * it. The picture grid is backed by pictureItems, whose last tile is an add button while there is
 * room. Camera and gallery results add pictures through onActivityResult, and camera photos are
 * first downscaled in place. commitWorks checks the input and submits UploadTask3. The upload
 * methods post to the server and collect the returned picture ids in imageIds, which the sound and
 * sharing requests then send.
 */
package com.norbelix.midou.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activity.BaseModeActivity;
import com.base.netcache.RequestParams;
import com.norbelix.midou.R;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapLoader;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CameraFourAndUpload extends BaseModeActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private Button voiceButton, keyboardButton, backButton, commitButton, speakButton;
	static int maxPictureCount = 15;
	private GridView pictureGrid;
	private SimpleAdapter pictureAdapter;
	EditText messageInput;
	private LinearLayout messageContainer;
	ImageView voiceImage;
	private static int modeText = 1;
	static int modeNone = 0, modeVoice = 1, modeMix = 2;
	private File photoFile;
	private Bitmap pendingBitmap;
	/**
	 * Server ids of the uploaded pictures. uploadPicture fills it, and uploadSound and
	 * submitSharing send it joined, so the pictures must upload first.
	 */
	private final List imageIds = new ArrayList();
	// the recorded file, kept by RecordTouchListener2; null while nothing is recorded
	String audioPath;
	private AnimationDrawable voiceAnimation;
	Dialog selectDialog;
	// 2：语音输入，1：文字输入
	int inputMode = 2;
	static int statusIdle = 0;
	/**
	 * Maps with keys "imageItem" (a drawable, or a resource id for the add tile) and "picturePath"
	 * (empty for the add tile). The grid adapter reads this list directly.
	 */
	List pictureItems = new ArrayList();
	protected float recordSeconds;
	double elapsedSeconds = 0.0d;
	protected MediaRecorder recorder;
	protected MediaPlayer player;
	private Runnable recordTimer = new AmplitudeRunnable(this);

	/**
	 * Returns true only when the server replies with status 0. A parsed reply shows a success or
	 * an error toast. A null reply, or an exception such as bad JSON or a missing "status" key,
	 * returns false without a toast.
	 */
	boolean uploadSound(File pFile) {
		if (pFile == null || !pFile.exists())
			return false;

		RequestParams params = new RequestParams();
		params.put("soundFileName", pFile.getName());
		params.put("soundType", "0");
		params.put("imageIds", StringUtils.join(imageIds));
		params.put("sound", pFile);
		boolean success = false;
		try {
			byte[] result = params.post("http://203.0.113.10:8080/app/uploadSounds.shtml");
			if(result != null){
				String value = new String(result, "UTF-8");
				JSONObject json = new JSONObject(value);
				success = json.getInt("status") == 0;
				if(success)
					SocialApi.showToast(activityContext, R.string.hint_commit_audio_scusess);
				else
					SocialApi.showToast(activityContext, R.string.hint_commit_audio_error);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	/**
	 * On status 0, appends the id from "data" to imageIds and returns true. A missing file, null
	 * reply, other status or exception returns false and adds nothing.
	 */
	boolean uploadPicture(File pFile, String picturePath) {
		if (pFile == null || !pFile.exists())
			return false;

		RequestParams params = new RequestParams();
		params.put("imageType", picturePath);
		params.put("userId", AppState.currentUser.userId);
		params.put("imageFileName", pFile.getName());
		params.put("image", pFile);
		try {
			byte[] result = params.post("http://203.0.113.10:8080/app/uploadPictrues.shtml");
			if(result != null){
				String value = new String(result, "UTF-8");
				JSONObject json = new JSONObject(value);
				if(json.getInt("status") == 0){
					String imageId = json.getString("data");
					imageIds.add(imageId);
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true only on status 0. The text and the joined imageIds go in one request.
	 */
	boolean submitSharing(String pContent) {
		RequestParams params = new RequestParams();
		params.put("txtDescription", pContent);
		params.put("imageIds", StringUtils.join(imageIds));
		try {
			byte[] result = params.post("http://203.0.113.10:8080/app/addSharing.shtml");
			if(result != null){
				String value = new String(result, "UTF-8");
				JSONObject json = new JSONObject(value);
				return json.getInt("status") == 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// A photo taken or picked replaces the last tile, so earlier pictures stay.
	private void addPicture(Drawable drawable, String path) {
		Map itemMap = new HashMap();
		itemMap.put("imageItem", drawable);
		itemMap.put("picturePath", path);
		// Trace from [add]: p1 gives [p1, add], p2 gives [p1, p2, add], p3 gives [p1, p2, p3,
		// add], and p4 gives [p1, p2, p3, p4] with no add tile. A further pick then replaces p4.
		pictureItems.remove(pictureItems.size() - 1);
		pictureItems.add(itemMap);

		if (pictureItems.size() < 4)
			addAddButton();

		// The adapter holds this same list, so only a refresh is needed.
		pictureAdapter.notifyDataSetChanged();
	}

	private void addAddButton() {
		Map itemMap = new HashMap();
		itemMap.put("imageItem", R.drawable.add_picture);
		itemMap.put("picturePath", "");
		pictureItems.add(itemMap);
	}

	/**
	 * The old pending bitmap is freed first. photoFile is kept in a field because the camera
	 * writes there, and request code 100 later reads it.
	 */
	private void takePhoto() {
		recycleBitmap();

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用android自带的照相机
			photoFile = StringUtils.getOutputMediaFile(1);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 100);
		} else {
			StringUtils.showToast(this, "请插入SD卡");
		}
	}

	private void recycleBitmap() {
		if (pendingBitmap != null && !pendingBitmap.isRecycled()) {
			pendingBitmap.recycle();
			// Nulling the field stops a second call from recycling the same bitmap again.
			pendingBitmap = null;
		}
	}

	private void pickPhoto() {
		Intent intent = new Intent();
		intent.setType("image/*");// 选择图片
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 101);
	}

	private void commitWorks() {
		// Fewer than two items means the grid holds only the add tile, so no picture has been
		// chosen.
		if (pictureItems.size() < 2)
			SocialApi.showToast(activityContext, R.string.hint_select_picture_to_upload);
		else {
			// Voice mode needs a recorded path, and text mode needs non-empty text. Any other mode
			// skips both checks.
			if (inputMode == 2) {
				if (audioPath == null || audioPath.equals("")) {
					SocialApi.showToast(activityContext, R.string.hint_recorder_an_audio_for_works);
					return;
				}
			} else if (inputMode == 1) {
				String content = messageInput.getText().toString();
				if (content == null || content.equals("")) {
					SocialApi.showToast(activityContext, R.string.hint_input_text_for_works);
					return;
				}
			}
			
			SocialApi.showToast(getApplicationContext(), R.string.hint_comminting);
			imageIds.clear(); // a commit after a failed one sends every picture again
			SocialApi.gridConfig.submit(new UploadTask3(this));
		}
	}
	

	/**
	 * The animation resource must be set before getDrawable returns it as an AnimationDrawable.
	 * stopVoiceAnimation relies on this having run, or voiceAnimation is null.
	 */
	final void startVoiceAnimation() {
		voiceImage.setImageResource(R.anim.record_anim);
		voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
		voiceAnimation.start();
	}

	final void stopVoiceAnimation() {
		voiceAnimation.stop();
	}

	/**
	 * 保存Bitmap到sd卡中
	 * @param bitmap 要保存的bitmao
	 * @param path 路径
	 */
	public String saveBitmap(Bitmap bitmap, String path) {
		File f = new File(path);
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);

			try {
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
					fOut.flush();
				}
			} finally {
				fOut.close();
			}

			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * 压缩选择的图片
	 * @param imagepath 图片的路径
	 */
	public String compressImage(String imagepath) {
		// 数字越大读出的图片占用的heapSize越小，
		// 不然后面进行BitmapFactory.decodeFile(path, newOpts)时，
		// 会报out of Memory latch

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass returns no pixels and only fills outHeight and
		// outWidth.
		Bitmap bitmap = BitmapFactory.decodeFile(imagepath, newOpts);

		newOpts.inJustDecodeBounds = false;
		float hh = 600f;// 这里设置高度为600用户分享上传，质量差些
		// Integer sample factor from the height. A 2400-pixel photo gives 4, and a 500-pixel one
		// gives 0, which is then raised to 1 so the image is not scaled.
		int be = (int) (newOpts.outHeight / hh);
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false了

		bitmap = BitmapFactory.decodeFile(imagepath, newOpts);

		// The downscaled image overwrites the original file, so the caller reads the smaller copy
		// from the same path.
		return saveBitmap(bitmap, imagepath);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.upload_four_picture);
	}

	@Override
	protected void initData() {
		pictureGrid = (GridView) findViewById(R.id.gridView);
		voiceButton = (Button) findViewById(R.id.voice);
		keyboardButton = (Button) findViewById(R.id.keyboard);
		backButton = (Button) findViewById(R.id.back);
		commitButton = (Button) findViewById(R.id.commite);
		messageInput = (EditText) findViewById(R.id.message);
		messageContainer = (LinearLayout) findViewById(R.id.messageLayout);
		voiceImage = (ImageView) findViewById(R.id.voiceImage);
		speakButton = (Button) findViewById(R.id.speak);

		// Hidden at start to match the default voice mode in inputMode.
		messageContainer.setVisibility(View.GONE);
	}

	@Override
	protected void startWork() {
		this.recorder = new MediaRecorder();
		// Only "imageItem" is bound to the picture view, through ImageBinder. addAddButton runs
		// before setAdapter, so the grid opens showing one add tile.
		this.pictureAdapter = new SimpleAdapter(this, pictureItems,
				R.layout.upload_four_picture_item, new String[] { "imageItem" },
				new int[] { R.id.picture });
		this.pictureAdapter.setViewBinder(new ImageBinder(this));
		addAddButton();
		this.pictureGrid.setAdapter(pictureAdapter);
	}

	@Override
	protected void resumeWork() {
		voiceButton.setOnClickListener(this);
		keyboardButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		speakButton.setOnClickListener(this);
		// The speak button gets both a click and a touch listener. RecordTouchListener2 keeps
		// audioPath for the recording.
		speakButton.setOnTouchListener(new RecordTouchListener2(this));
		pictureGrid.setOnItemClickListener(this);

		// Typed text goes to InputWatcher.
		messageInput.addTextChangedListener(new InputWatcher(this));
	}
	
	void showPictureDialog(){
		selectDialog = new Dialog(this, R.style.DialogStyle);
		selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Full-screen flags with no title. Both entries use this activity as their click listener,
		// which then dismisses the dialog.
		selectDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		selectDialog.setContentView(R.layout.picture_select_dialog);

		TextView localAble = (TextView) selectDialog
				.findViewById(R.id.localPhoto);
		localAble.setOnClickListener(this);
		TextView camerAble = (TextView) selectDialog
				.findViewById(R.id.cameraPhoto);
		camerAble.setOnClickListener(this);

		selectDialog.show();
	}

	public void startRecording() {
		// RecordPlayRunnable runs on its own new thread instead of the UI thread.
		RecordPlayRunnable recoder = new RecordPlayRunnable(this);
		new Thread(recoder).start();
	}

	public void stopPlaying() {
		if(player != null)
			player.stop();
	}

	void showRecordShortToast() {
		// Custom toast view: the microphone icon above white 14sp text in a vertical, centered
		// layout with a record_bg background.
		Toast toast = new Toast(this);
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setPadding(20, 20, 20, 20);
		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.mico);
		TextView text = new TextView(this);
		text.setText(R.string.hint_record_short);
		text.setTextSize(14);
		text.setTextColor(0xFFFFFFFF);

		ll.addView(image);
		ll.addView(text);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundResource(R.drawable.record_bg);
		toast.setView(ll);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 is the gallery pick from pickPhoto. The MediaStore DATA column gives the file path,
		// and only jpg, png and jpeg endings are added to the grid.
		if (101 == requestCode) {
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				String pathResult = null;
				try {
					// A null cursor shows an error toast. Exceptions during the lookup are printed
					// and no picture is added.
					Cursor cursor = managedQuery(uri,
							new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (cursor != null) {
						int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						pathResult = cursor.getString(colunm_index);

						if (pathResult.endsWith("jpg")
								|| pathResult.endsWith("png")
								|| pathResult.endsWith("jpeg")) {
							BitmapDrawable drawable = (BitmapDrawable) BitmapLoader
									.loadDrawableFromFile(pathResult);
							addPicture(drawable, pathResult);
						} else {
							StringUtils.showToast(this, "没找到相关图片");
						}
					} else {
						StringUtils.showToast(this, "系统出错");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
		// 100 is the camera capture from takePhoto. The file is compressed in place before
		// loading, so the grid shows the downscaled copy.
		if (100 == requestCode && resultCode == RESULT_OK) {
			compressImage(photoFile.getPath());
			addPicture(BitmapLoader.loadDrawableFromFile(photoFile.getPath()), photoFile.getPath());
		}
	}

	@Override
	public void onClick(View pV) {
		switch (pV.getId()) {
		case R.id.voiceImage:
			startRecording();
			break;

		// Switching to voice shows the keyboard toggle and speak button, hides the text box and
		// soft keyboard, and sets voice mode. The keyboard case below reverses this.
		case R.id.voice:
			keyboardButton.setVisibility(View.VISIBLE);
			speakButton.setVisibility(View.VISIBLE);
			voiceButton.setVisibility(View.GONE);
			messageContainer.setVisibility(View.GONE);
			StringUtils.hideSoftInput(getApplicationContext(), messageInput);

			voiceImage.setVisibility(View.VISIBLE);
			inputMode = 2;
			break;
		case R.id.back:
			CameraFourAndUpload.this.finish();
			break;
		case R.id.keyboard:
			keyboardButton.setVisibility(View.GONE);
			speakButton.setVisibility(View.GONE);
			voiceButton.setVisibility(View.VISIBLE);
			messageContainer.setVisibility(View.VISIBLE);
			voiceImage.setVisibility(View.GONE);
			inputMode = 1;
			break;
		case R.id.commite:
			commitWorks();
			break;
		case R.id.localPhoto:
			pickPhoto();
			selectDialog.dismiss();
			break;
		case R.id.cameraPhoto:
			takePhoto();
			selectDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the transient directory before the activity is torn down.
		StringUtils.clearDirectory(new File(AppConstants.transientDir));
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position,
			long id) {
		// Only the last tile opens the picker. After four pictures the last tile is a picture, so
		// picking again replaces it.
		if (position == pictureItems.size() - 1) {
			showPictureDialog();
		}
	}
}
