/*
 * Collects a teacher verification request: name, ID card number, phone, verification code, an
 * optional institution code, an identity photo, an education photo and up to four specialty
 * pictures. Each photo pick goes through a picture-source dialog to the camera or a gallery and
 * returns in onActivityResult. There, request codes 1 and 3 launch a crop, and codes 2, 4 and 6
 * preview, upload or list the picture. Uploads go to a task submitted to SocialApi.gridConfig, and
 * submitApplication validates the fields before posting them. pictureList, pictureCount,
 * cameraFile and selectedImagePath are shared by the pick, result and item-click paths.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.base.netcache.RequestParams;
import com.base.util.StringUtil;
import com.base.views.HorizontalListView;
import com.norbelix.midou.R;
import com.norbelix.midou.adapter.PictureDeleteListener;
import com.norbelix.midou.adapter.UploadPictureAdapter;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.PictureSelectDialog;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapLoader;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;
import com.norbelix.midou.util.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class TeacherAttestationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private HorizontalListView specialtyList;
	private Button submitButton;
	private EditText nameEdit;
	/**
	 * Read in onActivityResult: true means the picture is in cameraFile, false means it arrives as
	 * a Uri in the returned Intent.
	 */
	boolean useCamera = false;
	/**
	 * File name under AppConstants.transientDir that cropImage deletes and then names as the crop
	 * output.
	 */
	private final String cachePhotoName = "cachePhotoBuf.jpg";
	private File tempFile = null;
	private File cameraFile;

	private TextView titleView;
	EditText phoneEdit;
	Button sendCodeButton;
	private EditText codeEdit;

	/**
	 * Each entry maps imageItem to a drawable or resource id and picturePath to a path. While
	 * fewer than four pictures are held, the last entry is the add placeholder with an empty path.
	 */
	List pictureList = new ArrayList();
	private final String uploadAccount = "<UPLOAD_ACCOUNT>";
	private final String uploadPassword = "<UPLOAD_PASSWORD>";
	String currentPath = "";
	final String cropOutputPath = null;
	final String cropInputPath = null;

	private String selectedImagePath = null;

	private String realName;
	private String identityCard;
	private String phone;
	private String verificationCode;

	private String organizationCode;
	private String teachingDirection;
	private String teachingMethods;
	private String personalExperience;
	private EditText identityCardEdit;
	private RadioButton personalRadio;
	private RadioButton institutionRadio;
	private LinearLayout institutionLayout;
	private EditText institutionCodeEdit;
	private UploadPictureAdapter pictureAdapter;
	private boolean picturesChanged;
	ImageView identityIcon;
	ImageView educationIcon;
	private ImageLoader imageLoader;
	LoadingDialog savingDialog;
	LoadingDialog uploadingDialog;
	/**
	 * Counts real pictures only, because it is taken from the list size before the placeholder is
	 * appended.
	 */
	int pictureCount;
	String pendingImagePath;

	/**
	 * Runs 5 * 60 * 1000 = 300000 ms with a tick every 1000 ms, so 300 ticks.
	 */
	CountDownTimer codeTimer = new VerifyCodeCountDownTimer(this, 5 * 60 * 1000, 1000);

	private final ResultCallback applyCallback = new ApplyTeacherCallback(this);
	private PictureDeleteListener pictureActionListener = new SpecialtyPictureListener(this);

	
	/**
	 * The request code, 2, 4 or 6 from the pick methods, is handed with this activity to the
	 * dialog's callback.
	 */
	private void showPhotoDialog(int requestCode){
		
		new PictureSelectDialog(context).show(new AttestationRetryCallback(this, requestCode));
	}
	public static void start(Context context, String personalExperience, String teachingDirection, String teachingMethods) {
		Intent intent = new Intent(context, TeacherAttestationActivity.class);
		intent.putExtra("personalExperience", personalExperience);
		intent.putExtra("teachingDirection", teachingDirection);
		intent.putExtra("teachingMethods", teachingMethods);
		context.startActivity(intent);
	}
	
	/**
	 * Looks up the file path in the MediaStore DATA column of the first cursor row, compresses it
	 * into cameraFile's path and adds it to the specialty list. Any exception is caught and only
	 * printed.
	 */
	private void addPictureFromUri(Uri uri) {
		try {
			Map item = null;
			String[] fileName =  { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, fileName, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				selectedImagePath = cursor.getString(column_index);
				
				// endsWith is case-sensitive, so a path ending in .JPG or .gif shows the
				// no-such-picture toast.
				if (selectedImagePath.endsWith("jpg") || selectedImagePath.endsWith("png") || selectedImagePath.endsWith("jpeg")) {
					selectedImagePath = StringUtils.compressImage(selectedImagePath, cameraFile.getPath());
					BitmapDrawable d = (BitmapDrawable)BitmapLoader.loadDrawableFromFile(selectedImagePath);
					item = new HashMap();
					item.put("imageItem", d);
					item.put("picturePath", selectedImagePath);
					// The placeholder is swapped for the picture and put back only under four.
					// With three pictures, removing it leaves 3, adding gives 4, and no
					// placeholder is re-added.
					pictureList.remove(pictureList.size() - 1);
					pictureList.add(item);
					pictureCount = pictureList.size();
					if (pictureCount < 4) {
						addAddPictureItem();
					}
					pictureAdapter.notifyDataSetChanged();
					picturesChanged = true;
				} else {
					SocialApi.showToastResource(context, R.string.hint_no_such_picture, Toast.LENGTH_SHORT);
				}
			} else {
				SocialApi.showToastResource(context, R.string.hint_system_error, Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves the path the same way but previews the compressed file at cameraFile's path in the
	 * given view. It leaves the compressed path in selectedImagePath for the caller to upload.
	 */
	private void showPictureFromUri(Uri uri, ImageView imageView) {
		try {
			String[] fileName =  { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, fileName, null, null, null);
			if (cursor != null) {
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				selectedImagePath = cursor.getString(column_index);
				
				if (selectedImagePath.endsWith("jpg") || selectedImagePath.endsWith("png") || selectedImagePath.endsWith("jpeg")) {
					selectedImagePath = StringUtils.compressImage(selectedImagePath, cameraFile.getPath());
					BitmapDrawable d =(BitmapDrawable)BitmapLoader.loadDrawableFromFile(cameraFile.getPath());
					imageView.setImageDrawable(d);
				} else {
					SocialApi.showToastResource(context, R.string.hint_no_such_picture, Toast.LENGTH_SHORT);
				}
			} else {
				SocialApi.showToastResource(context, R.string.hint_system_error, Toast.LENGTH_SHORT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 上传图片
	 */
	private void uploadImage(File imageFile, int imageType) {

		// One dialog is created lazily and reused across uploads.
		if (uploadingDialog == null) {
			uploadingDialog = new LoadingDialog(context);
		}
		uploadingDialog.setMessage("文件上传中...");
		// Shown non-cancelable before the task is submitted, so the user cannot dismiss it while
		// the upload is pending.
		uploadingDialog.setCancelable(false);
		uploadingDialog.show();
		
		SocialApi.gridConfig.submit(new UploadPictureTask(this, imageType, imageFile));
	}
	
	/**
	 * Returns true only when the file exists, the multipart post returns bytes and their UTF-8
	 * JSON has status 0. A null or missing file, a null reply, bad JSON or any thrown exception
	 * gives false.
	 */
	boolean uploadPictureFile(File imageFile, String imageType) {
		if (imageFile != null && imageFile.exists()) {
			RequestParams params = new RequestParams();
			params.put("imageType", imageType);
			params.put("userId", AppState.currentUser.userId);
			params.put("imageFileName", imageFile.getName());
			params.put("image", imageFile);
			try {
				byte[] content = params.post("http://203.0.113.10:8080/huaer/uploadPictrues.shtml");
				if (content != null) {
					String jsonString = new String(content, "UTF-8");
					JSONObject jo = new JSONObject(jsonString);
					return jo.getInt("status") == 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		return false;
	}
	
	void pickFromGallery(int requestCode) {
		// cameraFile is prepared before the gallery opens because the result handlers compress the
		// chosen picture into its path.
		cameraFile = StringUtils.getOutputMediaFile(1);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, requestCode);
	}
	
    /** 
     * 调用相机拍照，照片保存到 cameraFile
     */
	final void captureFromCamera(int requestCode) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraFile = StringUtils.getOutputMediaFile(1);
	        // With EXTRA_OUTPUT the camera writes the picture to cameraFile, which is why the
	        // camera branches of onActivityResult read that file instead of the returned Intent.
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));  
			startActivityForResult(intent, requestCode);
		} else {
			SocialApi.showToastResource(context, R.string.hint_no_sdcard, Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Reads all fields into members first, then checks them in the order name, ID card, phone,
	 * code. The first failure shows its own toast and nothing is sent.
	 */
	private void submitApplication() {
		if (savingDialog == null) {
			savingDialog = new LoadingDialog(context);
		}
		savingDialog.setMessageRes(R.string.hint_saving);
		realName = nameEdit.getText().toString();
		identityCard = identityCardEdit.getText().toString();
		phone = phoneEdit.getText().toString();
		verificationCode = codeEdit.getText().toString();
		organizationCode = institutionCodeEdit.getText().toString();
		
		if (StringUtil.isEmpty(realName)) {
			SocialApi.showToastResource(context, R.string.hint_name, Toast.LENGTH_SHORT);
		} else if (StringUtil.isEmpty(identityCard)) {
			SocialApi.showToastResource(context, R.string.hint_identity_card, Toast.LENGTH_SHORT);
		} else if (StringUtil.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
			SocialApi.showToastResource(context, R.string.hint_please_fill_in_phone, Toast.LENGTH_SHORT);
		} else if (StringUtil.isEmpty(verificationCode) || !verificationCode.equals(pendingImagePath)) {
			SocialApi.showToastResource(context, R.string.hint_verification_code_error, Toast.LENGTH_SHORT);
		} else {
			uploadImage(null, 6);
			List params = new ArrayList();
			params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
			params.add(new BasicNameValuePair("realName", realName));
			params.add(new BasicNameValuePair("IDCard", identityCard));
			params.add(new BasicNameValuePair("phone", phone));
			// The institution code is sent as typed, so it is empty when it was never filled in.
			params.add(new BasicNameValuePair("organizationCode", organizationCode));
			// The three intro texts come from the launching Intent and may be null if start was
			// not used.
			params.add(new BasicNameValuePair("vita", personalExperience));
			params.add(new BasicNameValuePair("teachingDirection", teachingDirection));
			params.add(new BasicNameValuePair("teachingMethod", teachingMethods));
			
			// The reply is handled by applyCallback, built once with this activity.
			HttpRequestHelper.postRequest(context, "applyForTeacher.shtml", params, applyCallback);
		}
	}

	/**
	 * Rebuilds the specialty list from the files in transientDir. For example, two loaded pictures
	 * give pictureCount 2 and a three-entry list ending in the placeholder.
	 */
	final void loadSavedPictures() {
		pictureList.clear();
		pictureCount = 0;
		File mapFile = new File(AppConstants.transientDir);
		
		StringUtils.loadPictures(pictureList, mapFile);
		pictureCount = pictureList.size();
		if (pictureCount < 4) {
			addAddPictureItem();
		}
		picturesChanged = true;
		pictureAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The empty picturePath marks the placeholder; its imageItem is a resource id, unlike the
	 * drawables of real pictures.
	 */
	private void addAddPictureItem() {
		Map addItemMap = new HashMap();
		addItemMap.put("imageItem", R.drawable.add_icon);
		addItemMap.put("picturePath", "");

		pictureList.add(addItemMap);
	}
	
	/**
	 * Request codes 2 (identity), 4 (education) and 6 (specialty) select the matching branch of
	 * onActivityResult.
	 */
	private void pickIdentityPhoto() {
		showPhotoDialog(2);
	}
	
	private void pickEducationPhoto() {
		showPhotoDialog(4);
	}
	
	private void pickSpecialtyPhoto() {

		showPhotoDialog(6);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.attestation_teacher);
		imageLoader = new ImageLoader(context, 240);
		personalExperience = getIntent().getStringExtra("personalExperience");
		teachingDirection = getIntent().getStringExtra("teachingDirection");
		teachingMethods = getIntent().getStringExtra("teachingMethods");
	}

    /**
     * The aspect ratio equals the output size, so 210 by 160 gives a 21:16 crop. Any old crop file
     * is deleted first, and return-data is false, so the crop is written to that file rather than
     * returned in the Intent.
     */
    public void cropImage(Uri uri, int outputX, int outputY, int requestCode){  
        Intent intent = new Intent("com.android.camera.action.CROP");  
        intent.setDataAndType(uri, "image/*");  
        intent.putExtra("crop", "true");  
        intent.putExtra("aspectX", outputX);  
        intent.putExtra("aspectY", outputY);  
        intent.putExtra("outputX", outputX);  
        intent.putExtra("outputY", outputY);  
        intent.putExtra("scale", true);  
        intent.putExtra("noFaceDetection", true);  
        File tempFile = new File(AppConstants.transientDir + cachePhotoName);
        if (tempFile.exists()) {
        	tempFile.delete();
        }
        intent.putExtra("return-data", false); 
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile)); 
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); 
        startActivityForResult(intent, requestCode);  
    }
	@Override
	protected void initData() {
		titleView = (TextView)findViewById(R.id.title);
		identityIcon = (ImageView)findViewById(R.id.identity_icon);
		nameEdit = (EditText)findViewById(R.id.name);
		identityCardEdit = (EditText)findViewById(R.id.identity_card);
		phoneEdit = (EditText)findViewById(R.id.phone);
		sendCodeButton = (Button)findViewById(R.id.codebotton);
		codeEdit = (EditText)findViewById(R.id.code);
		personalRadio = (RadioButton)findViewById(R.id.personal);
		institutionRadio = (RadioButton)findViewById(R.id.institution);
		institutionLayout = (LinearLayout)findViewById(R.id.institutionLayout);
		institutionCodeEdit = (EditText)findViewById(R.id.institution_code);
		educationIcon = (ImageView)findViewById(R.id.education_icon);
		specialtyList = (HorizontalListView)findViewById(R.id.specialty_icon);
		submitButton = (Button)findViewById(R.id.accomplish);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.attestation);
		
		pictureAdapter = new UploadPictureAdapter(context, pictureList, pictureActionListener);
		// The placeholder is added before the adapter is attached, so the list starts with just
		// the add tile.
		addAddPictureItem();
		specialtyList.setAdapter(pictureAdapter);
		
		// Emptying transientDir here means later loadSavedPictures calls start from an emptied
		// directory.
		StringUtils.clearDirectory(new File(AppConstants.transientDir));
	}

	@Override
	protected void resumeWork() {
		identityIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		institutionRadio.setOnClickListener(this);
		personalRadio.setOnClickListener(this);
		educationIcon.setOnClickListener(this);
		specialtyList.setOnItemClickListener(this);
		
		
		// This replaces the listener set on sendCodeButton above, so its clicks go to
		// SendVerifyCodeClickListener, not to onClick.
		sendCodeButton.setOnClickListener(new SendVerifyCodeClickListener(this));
		institutionCodeEdit.setOnFocusChangeListener(new FocusLostToastListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled pick, are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (useCamera) {
					// Codes 1 and 3 lead to a crop whose result returns as 2 and 4, at 210x160 and
					// 720x480.
					cropImage(Uri.fromFile(cameraFile), 210, 160, 2);
				} else {
					if (data != null) {
						cropImage(data.getData(), 210, 160, 2);
					}
				}
				
				break;
				case 2:
					if (useCamera) {
						uploadImage(cameraFile, 2);
					} else {
						// showPictureFromUri must run first, since it sets the selectedImagePath
						// that the next line uploads.
						showPictureFromUri(data.getData(), identityIcon);
						uploadImage(new File(selectedImagePath), 2);
					}
					break;
				case 3:
					if (useCamera) {
						cropImage(Uri.fromFile(cameraFile), 720, 480, 4);
					} else {
						if (data != null) {
							cropImage(data.getData(), 720, 480, 4);
						}
					}
					
					break;
				case 4:
					if (useCamera) {
						uploadImage(cameraFile, 4);
					} else {
						showPictureFromUri(data.getData(),educationIcon);
						uploadImage(new File(selectedImagePath), 4);
					}
					break;

				case 6:
					if (useCamera) {
						// A camera specialty picture is compressed in place, then the list is
						// rebuilt from transientDir.
						selectedImagePath = StringUtils.compressImage(cameraFile.getPath(), cameraFile.getPath());
						loadSavedPictures();
					} else {
						if (data != null) {
							addPictureFromUri(data.getData());
						}
					}
					break;
					
				default:
					break;
				}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.identity_icon:
			pickIdentityPhoto();
			break;
		case R.id.personal:
			// Choosing the personal option hides the institution code field; choosing institution
			// shows it.
			institutionLayout.setVisibility(View.GONE);
			break;
		case R.id.institution:
			institutionLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.education_icon:
			pickEducationPhoto();
			break;
		case R.id.accomplish:
			submitApplication();
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView l, View arg1, int position,
			long id) {

		// The clicked position is ignored: while fewer than four pictures are held, any item opens
		// the picker, and at four nothing happens.
		if (pictureCount < 4) {
			pickSpecialtyPhoto();
		} 
	}
	

}
