/*
 * Lets the user compose a work from a title, an optional picture and a short voice recording,
 * upload it, and then share a link to it. Views are bound in initViews and initData, startWork
 * picks the audio-typed ShareType, and resumeWork attaches the listeners. After that, onClick
 * drives picture choice, input-mode switches, submission and sharing. Pictures come back through
 * onActivityResult under request codes 100 (camera) and 101 (gallery) and are downscaled into
 * pictureFile. Recording goes through a VoicePlayer2 that reports to RecordAudioCallback, and
 * Weibo share results return through onNewIntent to onResponse.
 */
package com.norbelix.midou.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activity.BaseModeActivity;
import com.base.threadpool.PoolTask;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.PopupMenu;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapLoader;
import com.norbelix.midou.util.QqShareHelper;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.WeChatShare;
import com.norbelix.midou.util.WeiboShareHelper;
import com.norbelix.midou.util.audio.VoicePlayer2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordAudioAndUpload extends BaseModeActivity implements
        View.OnClickListener, IWeiboHandler.Response {	
	
	private QqShareHelper shareHelper;
	
	private Button voiceButton;
	private Button keyboardButton;
	private ImageView backImage;
	private Button speakButton;
	private ImageView worksImage;
	EditText messageEdit;
	EditText titleEdit;
	Button commitButton;
	ImageView voiceImage;
	private FrameLayout voiceLayout;
	private RelativeLayout operateLayout;	
	private RadioGroup worksTypeGroup;
	TextView typeText;
	protected MediaRecorder mediaRecorder;
	protected MediaPlayer mediaPlayer;
	private VoicePlayer2 recorder;
	protected float playProgress;
	AnimationDrawable voiceAnimation;
	static int maxRecordSeconds = 15;
	double recordLength = 0;
	String recordFilePath;
	private Bitmap pictureBitmap;
	private File pictureFile;
	private AlertDialog pictureDialog;
	LoadingDialog loadingDialog;
	int shareTypeId;
	private String shareTypeName;
	Dialog waitDialog;
	String tempName;
	private static int defaultMode = 1;
	private boolean hasPicture = false;
	private String picturePath = null;
	boolean isPlaying = false;
	boolean hasStartedRecording = false;
	private boolean returnToShareList = false;
	boolean hasRecorded = false;

	static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_PLAYING = 2;
	static int STATE_UPLOADING = 0;

	RadioGroup.OnCheckedChangeListener checkedListener = new VoiceTypeCheckedListener(this);
		
	private Runnable recordRunnable = new AmplitudeTimerRunnable(this);
	
	/**
	 * Holds the id of the uploaded work; every share case in onClick reads element 0, so the list
	 * must be non-empty before a share button is pressed or get(0) throws.
	 */
	final List shareIdList = new ArrayList();		
	/**
	 * Current input mode: 1 after switching to the keyboard, 2 (the start value) after switching
	 * to voice.
	 */
	private int inputMode = 2;
	
	private void showTypeMenu(Activity context,View view) {
		
		// Collects the share types whose id lies in 1..4 inclusive, in AppState.items order, each
		// as a map with "menuText" and "menuId" keys; an item with id 0 or 5 is skipped.
		ArrayList menuDataList = new ArrayList();
		for(ShareType shareltem: (List<ShareType>) AppState.items) {
			if((shareltem.getId() >= 1) && (shareltem.getId() <= 4)) {
				HashMap param = new HashMap();
				param.put("menuText", shareltem.getName());
				param.put("menuId", shareltem.getId());
				menuDataList.add(param);
			}
		}
		
		// The same list goes to MenuSelectListener and to PopupMenu, so both index the same
		// entries.
		MenuSelectListener itemClickListener = new MenuSelectListener(this,menuDataList);		
		
		// The popup is anchored to the view passed in, which is operateLayout when called from
		// onClick; the vertical offset -315-100 evaluates to -415, and the horizontal one is the
		// screen width minus 150.
		PopupMenu.show(R.layout.select_menu,view, 150, 320,
				       context,menuDataList, R.layout.select_menu_item,
				       AppConstants.screenWidth-150, -315-100, itemClickListener);			
	}
	
	/**
	 * The returnToShareList flag stored here is read back in initViews and decides in onDestroy
	 * whether ShareList is opened.
	 */
	public static void start(Context context,boolean returnToShareList) {
			Intent intent = new Intent(context,RecordAudioAndUpload.class);
			intent.putExtra("returnToShareList", returnToShareList);
			context.startActivity(intent);
		}
	
		/**
		 * Every share URL ends with the id passed in. onClick passes shareIdList.get(0), the id of
		 * the work UploadAudioTask stored before the success dialog offers the share buttons.
		 */
		private void shareToQQ(String userId) {
			String url = "http://www.share-server.example:8080/huaer/shareImage.shtml?imageId="+userId;
			// The id becomes the query value of the page link, and the title field's current text
			// becomes the share title; no image is passed.
			shareHelper.shareToQq(this, url, null, titleEdit.getText().toString());
		}

		private void shareToQzone(String userId) {
			String url = "http://www.share-server.example:8080/huaer/shareImage.shtml?imageId="+userId;
			shareHelper.shareToQzone(this, url, null, titleEdit.getText().toString());
		}

		private void shareToWeChat(String userId) {
			String url = "http://www.share-server.example:8080/huaer/shareImage.shtml?imageId="+userId;
			// The WeChat and Weibo helpers are created fresh for each share with activityContext,
			// unlike the QQ helper kept in shareHelper.
			WeChatShare share = new WeChatShare(activityContext);
			share.shareWebpage(url, "", titleEdit.getText().toString());
		}


		private void shareToWeibo(String userId) {
			String url = "http://www.share-server.example:8080/huaer/shareImage.shtml?imageId="+userId;
			WeiboShareHelper share = new WeiboShareHelper(activityContext);
			// Weibo's outcome reaches onResponse through handleWeiboResponse in onNewIntent.
			share.shareWebpage(this, url, "", titleEdit.getText().toString());
		}
		
	  /**
	   * The animation drawable must be set before getDrawable is cast to AnimationDrawable. Both
	   * start methods store into voiceAnimation, so either stop method halts whichever animation
	   * is running.
	   */
	  final void startDescriptionAnim() {
			voiceImage.setImageResource(R.anim.description_voice_anim);
			voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
			voiceAnimation.start();
		}
	  
	  final void stopDescriptionAnim() {
		  // Also clears hasStartedRecording, then resets the image to the static speaker;
		  // stopRecordAnim, by contrast, leaves the current frame shown.
		  hasStartedRecording = false;
		  if(voiceAnimation != null) {
			  voiceAnimation.stop();
		  }
		  voiceImage.setImageResource(R.drawable.speaker3);
	  }	
	
	  
	
		private void openCamera() {
			// Frees the previously shown bitmap before a new capture replaces it.
			recyclePicture();
			// Without mounted external storage there is nowhere for the camera to write, so only a
			// toast is shown.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				SocialApi.showToastResource(activityContext,
						R.string.hint_no_sdcard, Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				pictureFile = StringUtils.getOutputMediaFile(1);
				// EXTRA_OUTPUT makes the camera write the full-size photo into pictureFile;
				// request code 100 is matched in onActivityResult.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(pictureFile));
				startActivityForResult(intent, 100);
			}
		}

		private void recyclePicture() {
			// A null or already-recycled bitmap is left alone; the field is nulled only when a
			// recycle happened.
			if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
				pictureBitmap.recycle();
				pictureBitmap = null;
			}
		}

		private void openGallery() {
			// Here pictureFile is only the destination for the downscaled copy; the chosen image
			// is read from its own path when request code 101 returns.
			pictureFile = StringUtils.getOutputMediaFile(1);
			Intent galleryIntent = new Intent();
			galleryIntent.setType("image/*");
			galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(galleryIntent, 101);
		}

		private void submitWorks() {
			
			StringUtils.hideSoftInput(getApplicationContext(),messageEdit);
			
			// A title is required; an empty one stops here with a toast, and nothing is uploaded.
			if (StringUtils.isEmpty(titleEdit.getText().toString())) {
				SocialApi.showToastResource(activityContext,
						R.string.hint_input_title, Toast.LENGTH_SHORT);			
			} else {

				// The audio path comes from the same getOutputMediaFile(2) call that
				// startRecording uses; a null or empty path means no file could be prepared.
				File recordFile = StringUtils.getOutputMediaFile(2);
				recordFilePath = recordFile.getPath();
				if (recordFilePath == null || recordFilePath.equals("")) {
					SocialApi.showToastResource(activityContext,
							R.string.hint_create_recorder_file_error, Toast.LENGTH_SHORT);
				} else {				
					File file = new File(recordFilePath);
					// A file under 200 bytes, including a missing one whose length is 0, counts as
					// no recording: the user is asked to record, and the file is marked for
					// deletion when the VM exits.
					if(file.length() < 200){
						SocialApi.showToastResource(activityContext,
								R.string.hint_recorder_an_audio_for_works, Toast.LENGTH_LONG);
						file.deleteOnExit();
					} else {
						// The loading dialog is created on the first submission and reused after
						// that; UploadAudioTask is then submitted to SocialApi.gridConfig.
						if(loadingDialog == null) {
							loadingDialog = new LoadingDialog(activityContext);
						}					
						loadingDialog.setMessageRes(R.string.hint_comminting);
						loadingDialog.show();	
						PoolTask runnable = new UploadAudioTask(this);
						SocialApi.gridConfig.submit(runnable);
					}
				}
			}
		}

		
	  final void startRecordAnim() {
			// Same pattern as startDescriptionAnim, using the recording animation.
			voiceImage.setImageResource(R.anim.record_anim);
			voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
			voiceAnimation.start();
		}
	  
	  final void stopRecordAnim() {
		  // Only stops the frames; the image itself is not reset.
		  if(voiceAnimation != null) {
			  voiceAnimation.stop();
		  }
	  }	

		
		private void showPictureDialog() { 
			// The dialog is shown first and its window content is then replaced; the two rows send
			// their clicks to onClick as localPhoto and cameraPhoto.
			pictureDialog = new AlertDialog.Builder(activityContext).create(); 
			pictureDialog.show();			
			Window window = pictureDialog.getWindow(); 
			window.setContentView(R.layout.picture_select_dialog); 
			window.findViewById(R.id.localPhoto).setOnClickListener(this);
			window.findViewById(R.id.cameraPhoto).setOnClickListener(this);
		}
	
	  final void showRecordToast() {
		  // Builds the toast view in code: a mic icon above the short-recording string in white
		  // 14sp text, on the record background, centred on screen.
		  Toast toast = new Toast(this);
		  LinearLayout layout = new LinearLayout(this);
		  layout.setOrientation(LinearLayout.VERTICAL);
		  layout.setPadding(20, 20, 20, 20);
		  
		  ImageView image = new ImageView(this);
		  image.setImageResource(R.drawable.mico);
		  
		  TextView text = new TextView(this);
		  text.setText(R.string.record_time_short);
		  text.setTextSize(14);
		  text.setTextColor(Color.WHITE);
		  layout.addView(image);
		  layout.addView(text);
		  
		  layout.setGravity(Gravity.CENTER);
		  layout.setBackgroundResource(R.drawable.record_bg);
		  
		  toast.setView(layout);
		  toast.setGravity(Gravity.CENTER, 0, 0);
		  toast.show();
	  }
		  
		  
		 public String saveBitmap(Bitmap bm,String picName) {

		        // Writes bm as a JPEG at quality 80 to picName, replacing any existing file, then
		        // recycles bm, so callers must not use it afterwards. picName is returned whether
		        // or not the write succeeded; I/O errors are only printed.
		        File f = new File(picName);  
		        try {  
		            FileOutputStream out = new FileOutputStream(f);  
		            try {
		                if (bm.compress(Bitmap.CompressFormat.JPEG, 80, out)) {  
		                    out.flush();  
		                }
		            } finally {
		                // The stream is closed in finally even when compress throws.
		                out.close();
		            }
		            if(bm != null && !bm.isRecycled()) {
		            	bm.recycle();
		            }		            
		        } catch (FileNotFoundException e) {  
		            e.printStackTrace();  
		        } catch (IOException e) {  
		            e.printStackTrace();  
		        }  
		        return picName;
		    }
		 
		    public String compressPicture(String srcPath,String picName)  
		    {  
		        // Decodes in two passes: the first reads only the dimensions, the second uses a
		        // sample size of the longer side divided by 1000, truncated. For 3000x2000 the
		        // width gives 3.0, so inSampleSize is 3; for 800x600, 0.8 truncates to 0 and is
		        // clamped to 1, a full-size decode. Returns null if the second decode fails,
		        // otherwise the path from saveBitmap.
		        BitmapFactory.Options opts = new BitmapFactory.Options();  
		        opts.inJustDecodeBounds = true;
		        Bitmap bm = BitmapFactory.decodeFile(srcPath, opts);

		        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
		        // normally returns null; this guard covers a non-null result.
		        if(bm != null) {
		        	bm.recycle();
		        }		        
		        
		        int be = (int)(opts.outHeight > opts.outWidth ? opts.outHeight / 1000f
		        		: opts.outWidth / 1000f);
		        be = (be > 0 ? be : 1);          
		        opts.inJustDecodeBounds = false;  
		        opts.inSampleSize = be;  
		        bm = BitmapFactory.decodeFile(srcPath, opts);
		        if(bm == null) {
		        	return null;
		        } else {
		          return saveBitmap(bm,picName);
		        }
		        
		    }	  

		@Override
		protected void initViews() {
			setContentView(R.layout.upload_audio);
			shareHelper = new QqShareHelper(activityContext);		
			// Defaults to false when the intent lacks the extra.
			returnToShareList = getIntent().getBooleanExtra("returnToShareList", false);		
			}

		@Override
		protected void initData() {
			worksImage = (ImageView) findViewById(R.id.imageView);
			voiceButton = (Button) findViewById(R.id.voice);

			keyboardButton = (Button) findViewById(R.id.keyboard);
			backImage = (ImageView) findViewById(R.id.back);
			commitButton  = (Button) findViewById(R.id.commite);
			messageEdit = (EditText) findViewById(R.id.message);	
			voiceImage	= (ImageView) findViewById(R.id.voiceImage);
			voiceLayout	= (FrameLayout) findViewById(R.id.voiceLayout);
			speakButton = (Button) findViewById(R.id.speak);		
			worksTypeGroup = (RadioGroup) findViewById(R.id.worksType);
			titleEdit = (EditText) findViewById(R.id.worksTitle);
			typeText = (TextView) findViewById(R.id.typeSelect);
			operateLayout = (RelativeLayout) findViewById(R.id.operateLayout);
			
			recorder = new VoicePlayer2();
			// Recording events from VoicePlayer2 are delivered to RecordAudioCallback.
			recorder.setListener(new RecordAudioCallback(this));
		}

		@Override
		protected void startWork() {
			// Picks the share type whose file type is 2. If several match, the last wins; if none
			// do, shareTypeId stays 0 and shareTypeName null, and onDestroy passes those values to
			// ShareList.
			for(ShareType item: (List<ShareType>) AppState.items) {
				if(item.getFileType() == 2) {
					shareTypeId = item.getId();
					shareTypeName = item.getName();
				}
			}
		}

		@Override
		protected void resumeWork() {
			voiceButton.setOnClickListener(this);
			backImage.setOnClickListener(this);
			commitButton.setOnClickListener(this);
			speakButton.setOnClickListener(this);
			// speakButton has both a click handler, which only reveals voiceImage, and a
			// VoiceRecordTouchListener.
			speakButton.setOnTouchListener(new VoiceRecordTouchListener(this));
			worksImage.setOnClickListener(this);
			worksTypeGroup.setOnCheckedChangeListener(checkedListener);
			// TitleTextWatcher is attached to messageEdit, not to titleEdit.
			messageEdit.addTextChangedListener(new TitleTextWatcher(this));
		}
		
		public void startRecording() {
			// Stores the path from getOutputMediaFile(2) in recordFilePath and hands it to
			// VoicePlayer2's two-argument play; nothing starts if the path is null or empty.
			File recordFile = StringUtils.getOutputMediaFile(2);
			recordFilePath = recordFile.getPath();
			if (recordFilePath != null && !recordFilePath.equals("")) {
				recorder.play(recordFilePath,null);
			}
		}
		
	
		
		public void stopPlayback() {
	        if (mediaPlayer != null) {
	            mediaPlayer.stop();                
	            mediaPlayer.release();
	        }		
	    }
		
		public void startPlayback() {
			// Uses VoicePlayer2's no-argument play, as opposed to the path form that
			// startRecording calls.
			recorder.play();
		}
		
		public void stopRecording() {
			recorder.stop();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Every result is first forwarded to SocialApi.qqApi, whatever the request code, so QQ
			// share callbacks receive theirs.
			SocialApi.qqApi.onActivityResult(requestCode, resultCode, data);
			if(101 == requestCode) {
				// A cancelled gallery pick can arrive with null data; returning here also skips
				// super.onActivityResult.
				if(data == null) {
					return ;
				}
				Uri selectedImageUri = data.getData();
				try {
					// Resolves the content URI to a filesystem path through the DATA column; a
					// null cursor gives a system-error toast.
					Cursor cursor = managedQuery(selectedImageUri, new String[] { Images.Media.DATA }, null,
								null, null);
						if (cursor != null) {
							int columnIndex = cursor.getColumnIndexOrThrow(Images.Media.DATA);
							cursor.moveToFirst();
							picturePath = cursor.getString(columnIndex);
							// Only paths ending in jpg, png or jpeg are accepted; any other path
							// gets a toast and leaves the current picture as it is.
							if(!picturePath.endsWith("jpg")&&
									!picturePath.endsWith("png")&&!picturePath.endsWith("jpeg")) {
								SocialApi.showToastResource(activityContext,
										R.string.hint_no_such_picture, Toast.LENGTH_SHORT);								
							} else {
								// The downscaled copy is written to pictureFile and loaded into
								// the preview. A failed decode resets the preview to the add icon
								// and clears hasPicture.
								picturePath = compressPicture(picturePath,pictureFile.getPath());
								if(picturePath != null) {
									BitmapDrawable drawable = (BitmapDrawable) BitmapLoader.loadDrawableFromFile(pictureFile.getPath());								
									worksImage.setImageDrawable(drawable);
									hasPicture = true;
								} else {
									worksImage.setImageResource(R.drawable.add_icon);
									hasPicture = false;
								}
							}

						}else{
							SocialApi.showToastResource(activityContext,
									R.string.hint_system_error, Toast.LENGTH_SHORT);
						}
				} catch (Exception e) {
					// Any exception from the query or the decode ends in the same system-error
					// toast.
					e.printStackTrace();
					SocialApi.showToastResource(activityContext,
							R.string.hint_system_error, Toast.LENGTH_SHORT);
				}
			  
			}
			if(100 == requestCode) {
				// The camera photo is compressed in place: the captured file is overwritten by its
				// downscaled JPEG.
				picturePath = compressPicture(pictureFile.getPath(),pictureFile.getPath());
				if(picturePath != null) {
					worksImage.setImageURI(Uri.fromFile(pictureFile));
					hasPicture = true;
				} else {
				    worksImage.setImageResource(R.drawable.add_icon);
				    hasPicture = false;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.commite:
				submitWorks();
				break;
			case R.id.keyboard:
				// Keyboard mode: hides the speak and keyboard buttons, shows the voice button and
				// message field, then focuses the field and opens the soft input.
				keyboardButton.setVisibility(View.GONE);
				speakButton.setVisibility(View.GONE);
				voiceButton.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.VISIBLE);
				messageEdit.setVisibility(View.VISIBLE);				
				voiceImage.setVisibility(View.GONE);
				messageEdit.setFocusable(true);
				messageEdit.requestFocus();
				StringUtils.showSoftInput(getApplicationContext(), messageEdit);
				inputMode = 1;
				break;
			case R.id.voice:
				// Voice mode is the reverse: it hides the message field and soft input, and stops
				// any record animation.
				keyboardButton.setVisibility(View.VISIBLE);
				speakButton.setVisibility(View.VISIBLE);
				voiceButton.setVisibility(View.GONE);
				voiceLayout.setVisibility(View.VISIBLE);
				messageEdit.setVisibility(View.GONE);
				StringUtils.hideSoftInput(getApplicationContext(), messageEdit);
				this.stopRecordAnim();
				inputMode = 2;
				break;
			case R.id.speak:				
				voiceImage.setVisibility(View.VISIBLE);
				break;
			case R.id.localPhoto:
				// These ids belong to the dialog built in showPictureDialog, which is dismissed
				// before the gallery or camera is launched.
				pictureDialog.dismiss();
				this.openGallery();
				break;
			case R.id.cameraPhoto:
				pictureDialog.dismiss();
				this.openCamera();
				break;
			case R.id.shareToQQ:
				shareToQQ((String) shareIdList.get(0));
				break;
			case R.id.shareToQzone:
				shareToQzone((String) shareIdList.get(0));
				break;
			case R.id.shareToWeichat:				
				shareToWeChat((String) shareIdList.get(0));
				break;
			case R.id.shareToWeibo:				
				shareToWeibo((String) shareIdList.get(0));
				break;	
			case R.id.typeSelect:
				 showTypeMenu(this,operateLayout);
			   break;
			case R.id.imageView:
				showPictureDialog();
				break;
			}
		}
		
		@Override
		protected void onDestroy() {
			File transientDir = new File(AppConstants.transientDir);
			// The transient directory is emptied on every destroy. ShareList is started before
			// super.onDestroy only if the activity was launched with returnToShareList true and
			// hasRecorded is set.
			StringUtils.clearDirectory(transientDir);
			if(returnToShareList && hasRecorded) {
				ShareList.start(activityContext, shareTypeId, shareTypeName, "");
			}
			super.onDestroy();
		}
		
		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			// Passing this as the handler routes the Weibo share result to onResponse.
			SocialApi.weiboApi.handleWeiboResponse(intent, this);
		}
		
		@Override
		public void onResponse(BaseResponse baseResp) {
			// Error codes other than OK, cancel and fail are ignored without a toast.
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				Toast.makeText(this, 
						getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
						Toast.LENGTH_LONG).show();				
				break;
			}
		}
}
