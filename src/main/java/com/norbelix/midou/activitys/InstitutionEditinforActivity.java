/*
 * Lets an institution user change its head icon, background image and sign text, and open a
 * password dialog. An image goes through onActivityResult in steps: a picker starts the gallery or
 * camera with request 1 (head) or 3 (background), the result goes to the system crop activity as 2
 * or 4, and the cropped file is uploaded on an AsyncTask. A successful upload stores the returned
 * URL in AppState.currentUser. save posts the sign with a ResultCallback, and onDestroy frees
 * bitmaps and temporary photo files.
 */
package com.norbelix.midou.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.PhonePasswordDialog;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapDiskCache;
import com.norbelix.midou.util.BitmapUtils;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.base.netcache.RequestParams;
import com.base.events.MediaMountReceiver;
import com.base.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class InstitutionEditinforActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * 头像
	 */
	ImageView headIconView;
	private TextView headTextView;
	
	/**
	 * 修改密码按钮
	 */
	private TextView changePasswordView;

	/**
	 * 选择图片来源
	 */

	private TextView localPhotoView;
	private TextView cameraPhotoView;

	private TextView uploadBackgroundView;
	LoadingDialog saveDialog;
	/**
	 * 相机的照片
	 */
	File cameraFile;
	/**
	 * 个人爱好编辑框
	 */
	private EditText signEditText;

	private AlertDialog pickDialog;

	/**
	 * 标题
	 */
	private TextView titleView;

	private ImageLoader imageLoader;
	/**
	 * 保存按钮
	 */
	private Button saveButton;
	/**
	 * 是否使用了照相机
	 */
	boolean usesCamera = false;
	/**
	 * 修剪完的图片
	 */
	private File croppedFile = null;

	LoadingDialog progressDialog;

	Bitmap headBitmap;
	private Bitmap backgroundBitmap;
	String sign;

	/**
	 * Blocks a second sign submit; while true, a save tap only shows the dialog again.
	 */
	boolean submitting = false;

	/**
	 * Both photo files live in AppConstants.transientDir, and onDestroy deletes them by name.
	 */
	private final String bufPhotoName = "bufPhoto.jpg";
	/**
	 * Crop output: cropImage deletes any old copy before cropping, and onActivityResult uploads it
	 * for requests 2 and 4.
	 */
	private final String cachePhotoName = "cachePhotoBuf.jpg";

	@Override
	protected void initViews() {
		setContentView(R.layout.institution_editinfor);

		imageLoader = new ImageLoader(context, 240);
	}

	@Override
	protected void initData() {
		titleView = (TextView) findViewById(R.id.title);
		headIconView = (ImageView) findViewById(R.id.headIconUrl);
		changePasswordView = (TextView) findViewById(R.id.changePassword);
		uploadBackgroundView = (TextView) findViewById(R.id.upload_background);
		headTextView = (TextView) findViewById(R.id.headText);
		
		saveButton = (Button) findViewById(R.id.perfect);
		signEditText = (EditText) findViewById(R.id.personal_hobbies);

	}

	public static void start(Context context) {
		Intent intent = new Intent(context, InstitutionEditinforActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void startWork() {
		titleView.setText(R.string.edit_information);
		
		// A null sign shows as an empty box; currentUser must be non-null when this screen starts.
		signEditText
				.setText(AppState.currentUser.getSign() == null ? "" : AppState.currentUser
						.getSign());

		// The current head icon is fetched only when a URL is already known.
		if (StringUtil.isNotEmpty(AppState.currentUser.headIconUrl))
			loadHeadIcon(AppState.currentUser.headIconUrl);

	}

	@Override
	protected void resumeWork() {
		headIconView.setOnClickListener(this);
		headTextView.setOnClickListener(this);
		changePasswordView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		uploadBackgroundView.setOnClickListener(this);

	}

	void loadHeadIcon(String url) {
		BitmapDiskCache.getInstance().loadBitmap(url, new HeadIconLoadListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored and the screen stays as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// usesCamera was set by the picker that started this request: a camera shot is in
				// cameraFile, a gallery pick is a Uri in data, and a gallery result without data
				// is dropped.
				if (usesCamera) {
					// Head icons are cropped square at 120 by 120 and the crop comes back as
					// request 2.
					cropImage(Uri.fromFile(cameraFile), 120, 120, 2);
				} else {
					if (data != null) {
						cropImage(data.getData(), 120, 120, 2);
					}
				}

				break;
			case 2:
				// The crop activity wrote to this path, set as EXTRA_OUTPUT in cropImage, so the
				// returned Intent is not read.
				croppedFile = new File(AppConstants.transientDir
						+ cachePhotoName);
				uploadImage(croppedFile, 2);
				break;
			case 3:
				if (usesCamera) {
					// Backgrounds are cropped at 720 by 480, a 3:2 shape, and come back as request
					// 4.
					cropImage(Uri.fromFile(cameraFile), 720, 480, 4);
				} else {
					if (data != null) {
						cropImage(data.getData(), 720, 480, 4);
					}
				}

				break;
			case 4:
				croppedFile = new File(AppConstants.transientDir
						+ cachePhotoName);
				uploadImage(croppedFile, 4);
				break;

			}
		}
	}

	/**
	 * aspectX and aspectY serve as both the crop ratio and the output size in pixels, so 120, 120
	 * yields a 120 x 120 image. With return-data false the result is written as JPEG to the cache
	 * file rather than returned in the Intent, and requstCode tells onActivityResult which upload
	 * follows.
	 */
	public void cropImage( Uri uri, int aspectX,
			int aspectY, int requstCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", aspectX);
		intent.putExtra("outputY", aspectY);
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		File file = new File(AppConstants.transientDir
				+ cachePhotoName);
		// An earlier crop is removed first, so if the new crop writes nothing the upload finds no
		// file and fails instead of sending an old image.
		if (file.exists()) {
			file.delete();
		}
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, requstCode);
	}

	/**
	 * Shows a non-cancelable progress dialog, uploads on a worker thread and reports the outcome
	 * on the UI thread. imageType 1 or 2 goes to uploadHeadIcon and 3 or 4 to uploadBackground;
	 * any other value yields false and the failure toast.
	 */
	private void uploadImage(final File image, final int imageType) {
		if (progressDialog == null)
			progressDialog = new LoadingDialog(context);
		progressDialog.setMessage("文件上传中...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {

				boolean ret = false;
				switch (imageType) {
				case 1:
				case 2:
					ret = uploadHeadIcon(image);
					break;
				case 3:
				case 4:
					ret = uploadBackground(image);
					break;
				}
				return ret;
			}

			@Override
			protected void onPostExecute(Boolean ret) {
				progressDialog.dismiss();
				if (ret) {
					SocialApi.showToastResource(context, R.string.hint_upload_image_ok, 0);
					switch (imageType) {
					case 1:
					case 2:
						// uploadHeadIcon stored the new URL, so the icon is fetched again for
						// display; a background upload only shows the toast.
						loadHeadIcon(AppState.currentUser.headIconUrl);
						break;
					case 3:
					case 4:

						break;
					}

				} else {
					SocialApi.showToastResource(context, R.string.hint_upload_image_fail, 0);
				}
			}

		};
		task.execute();
		// pickDialog was created by showHeadPicker or showBackgroundPicker, one of which started
		// this image request.
		pickDialog.dismiss();
	}

	/**
	 * Runs on the AsyncTask worker thread. The file first goes through
	 * BitmapUtils.saveCircleImage, and a false result stops the upload. The reply must be UTF-8
	 * JSON with status 0, whose data string becomes the new head icon URL; a missing file, null
	 * reply, other status or any exception returns false.
	 */
	boolean uploadHeadIcon(File image) {
		if (image != null && image.exists()) {
			if (!BitmapUtils.saveCircleImage(image))
				return false;

			RequestParams params = new RequestParams();
			// imageType 0 marks a head icon in the request; uploadBackground sends 4.
			params.put("imageType", "0");
			params.put("userId", AppState.currentUser.userId);
			params.put("imageFileName", image.getName());
			
			params.put("image", image);
			try {
				byte[] result = params.post("http://203.0.113.10:8080/app/uploadPictrues.shtml");
				if (result != null) {
					String jsonStr = new String(result, "UTF-8");
					JSONObject json = new JSONObject(jsonStr);
					if (json.getInt("status") == 0) {
						String url = json.getString("data");
						if (url != null) {
							AppState.currentUser.headIconUrl = url;
						}
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Same request and reply handling as uploadHeadIcon but without the circle step, with
	 * imageType 4, and storing the URL as the user's backGround.
	 */
	boolean uploadBackground(File image) {
		if (image != null && image.exists()) {
			RequestParams params = new RequestParams();
			params.put("imageType", "4");
			params.put("userId", AppState.currentUser.userId);
			params.put("imageFileName", image.getName());
			params.put("image", image);
			try {
				byte[] result = params.post("http://203.0.113.10:8080/app/uploadPictrues.shtml");
				if (result != null) {
					String jsonStr = new String(result, "UTF-8");
					JSONObject json = new JSONObject(jsonStr);
					if (json.getInt("status") == 0) {
						String url = json.getString("data");
						if (url != null) {
							AppState.currentUser.backGround = url;
						}
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private final ResultCallback saveCallback = new InstitutionEditCallback(this);

	/**
	 * A sign longer than 32 characters is refused with a toast before anything is sent; exactly 32
	 * is accepted.
	 */
	private void save() {
		if (saveDialog == null)
			saveDialog = new LoadingDialog(context);
		saveDialog.setMessageRes(R.string.hint_saving);

		// Once a post is out, submitting is true and a further tap only reshows the dialog instead
		// of posting again.
		if (submitting) {
			saveDialog.show();
		} else {
			sign = signEditText.getText().toString();

			if (sign.length() > 32) {
				SocialApi.showToastResource(context, R.string.hint_institution_sign, 0);
				return;
			}

			saveDialog.show();
			submitting = true;

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userId",
					AppState.currentUser.userId));
			params.add(new BasicNameValuePair("sign", sign));
			HttpRequestHelper.postRequest(context, "userModifyData.shtml",
					params, saveCallback);
		}
	}

	/**
	 * Without mounted media only a toast is shown and no picker opens.
	 */
	private void showHeadPicker() {
		if (!MediaMountReceiver.isMounted()) {
			SocialApi.showToastText(context, "请插入您的SDcard!");
		} else {
			pickDialog = new AlertDialog.Builder(context).create();
			pickDialog.show();
			Window window = pickDialog.getWindow();
			window.setContentView(R.layout.picture_select_dialog);
			localPhotoView = (TextView) window.findViewById(R.id.localPhoto);
			cameraPhotoView = (TextView) window.findViewById(R.id.cameraPhoto);
			// Gallery pick: usesCamera false tells onActivityResult to read the image Uri from the
			// returned Intent.
			localPhotoView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					usesCamera = false;
					Intent intent2 = new Intent(Intent.ACTION_PICK, null);
					intent2.setDataAndType(
							Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent2, 1);
				}
			});
			// Camera shot: the old buffer file is deleted, cameraFile keeps its path, and the
			// camera is told to write the photo there, so onActivityResult crops that file when
			// usesCamera is true.
			cameraPhotoView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					usesCamera = true;
					File file = new File(AppConstants.transientDir
							+ "bufPhoto.jpg");
					if (file.exists()) {
						file.delete();
					}
					cameraFile = new File(file.getAbsoluteFile() + "");
					Uri imageUri = Uri.fromFile(file);
					Intent intent3 = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent3.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent3, 1);
				}
			});
		}
	}

	/**
	 * Same dialog as showHeadPicker, but both sources start request 3, so the picked image is
	 * cropped and uploaded as a background.
	 */
	private void showBackgroundPicker() {
		if (!MediaMountReceiver.isMounted()) {
			SocialApi.showToastText(context, "请插入您的SDcard!");
		} else {
			pickDialog = new AlertDialog.Builder(context).create();
			pickDialog.show();
			Window window = pickDialog.getWindow();
			window.setContentView(R.layout.picture_select_dialog);
			localPhotoView = (TextView) window.findViewById(R.id.localPhoto);
			cameraPhotoView = (TextView) window.findViewById(R.id.cameraPhoto);
			localPhotoView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					usesCamera = false;
					Intent intent2 = new Intent(Intent.ACTION_PICK, null);
					intent2.setDataAndType(
							Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					startActivityForResult(intent2, 3);
				}
			});
			cameraPhotoView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					usesCamera = true;
					File file = new File(AppConstants.transientDir
							+ "bufPhoto.jpg");
					if (file.exists()) {
						file.delete();
					}
					cameraFile = new File(file.getAbsoluteFile() + "");
					Uri imageUri = Uri.fromFile(file);
					Intent intent3 = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent3.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent3, 3);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity with the fields; back has no field here and is matched by
		// its id.
		if (headIconView == v) {
			showHeadPicker();
		} else if (headTextView ==v){
			showHeadPicker();
		}else if (changePasswordView == v) {
			PhonePasswordDialog pdg = new PhonePasswordDialog(context);
			pdg.show();
		} else if (uploadBackgroundView == v) 
			showBackgroundPicker();
		else if(saveButton == v)
			 save();
		else if (R.id.back == v.getId())
			finish();
		

	}

	/**
	 * Each bitmap is recycled only if not already recycled, and both temporary photo files are
	 * removed so a later visit starts without leftover images.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (headBitmap != null && !headBitmap.isRecycled())
			headBitmap.recycle();
		headBitmap = null;
		if (backgroundBitmap != null && !backgroundBitmap.isRecycled())
			backgroundBitmap.recycle();
		backgroundBitmap = null;
		new File(AppConstants.transientDir + "cachePhotoBuf.jpg")
				.delete();
		new File(AppConstants.transientDir + "bufPhoto.jpg")
				.delete();
	}
}
