/*
 * Lets the signed-in user view and edit their profile: startWork fills the form from
 * AppState.currentUser, and saveInfo checks field lengths and posts the edited values. The head
 * icon and the background image each go through a picker dialog, then a camera shot or a gallery
 * pick, then the system crop activity. The crop writes into a shared temp file in
 * AppConstants.transientDir, and uploadPhoto hands that file to an AvatarUploadTask on
 * SocialApi.gridConfig. onActivityResult ties these steps together by request code, with
 * fromCamera and cameraFile choosing the crop source. onDestroy recycles the bitmaps and deletes
 * both temp files.
 */
package com.norbelix.midou.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activity.BaseModeActivity;
import com.base.events.MediaMountReceiver;
import com.base.netcache.RequestParams;
import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.db.AreaRepository;
import com.norbelix.midou.util.image.ImageLoader;
import com.norbelix.midou.dialog.CityPickListener;
import com.norbelix.midou.dialog.ChangePasswordDialog;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.BitmapDiskCache;
import com.norbelix.midou.util.BitmapUtils;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PerfectInformationActivity extends BaseModeActivity implements View.OnClickListener {
    private EditText nickNameEdit;
    private RadioGroup sexGroup;
    private TextView changePasswordText;
    private EditText nameEdit;
    private EditText postCodeEdit;
    RadioButton maleButton;
    private EditText addressEdit;
    RadioButton femaleButton;
    private EditText birthdayEdit;
    private Button submitButton;
    EditText areaEdit;
    private TextView scoreText;
    private TextView midouText;
    private TextView grateText;
    private TextView phoneText;
    LoadingDialog saveDialog;
    private EditText hobbiesEdit;
    private TextView titleText;
    private RelativeLayout applyLayout;
    private LinearLayout hobbiesLayout;
    String vita;
    String realName;
    String postCode;
    String address;
    String nickName;
    String area;
    String areaId;
    String phone;
    String birthday;
    private ImageLoader imageLoader;
    String month;
    String day;
    String year;
    /**
     * Filled once by initViews from todayDateParts; how many parts it holds depends on the format
     * of StringUtils.formatDate.
     */
    String[] dateParts;
    private ImageView backgroundImage;
    ImageView headIcon;
    private TextView headText;
    private TextView uploadBackgroundText;
    /**
     * Image file used as the crop source when fromCamera is true; onActivityResult turns it into a
     * file Uri for startCrop.
     */
    File cameraFile;
    Bitmap headBitmap;
    private Bitmap backgroundBitmap;
    private AlertDialog pickerDialog;
    private TextView localPhotoText;
    private TextView cameraPhotoText;
    /**
     * Chooses the crop source in onActivityResult: cameraFile when true, otherwise the Uri
     * returned in the result Intent.
     */
    boolean fromCamera = false;
    private File cacheFile = null;
    LoadingDialog uploadDialog;
    /**
     * Set when a save request is posted; while it stays true, saveInfo only reshows the dialog and
     * posts nothing.
     */
    boolean saving = false;
    private final String bufPhotoName = "bufPhoto.jpg";
    /**
     * startCrop spells out this same name as a literal, so the crop output and the file uploaded
     * in onActivityResult only match while the two stay equal.
     */
    private final String cachePhotoName = "cachePhotoBuf.jpg";
    /**
     * Form code sent as "sex": "0" for male and "1" for female, as set in startWork; any other
     * stored value keeps "0".
     */
    String sex = "0";
    CityPickListener imageCallback = new PickResultListener(this);
    private final ResultCallback saveCallback = new ProfileSaveCallback(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectInformationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reuses one non-cancellable progress dialog and passes the file and type (2 head icon, 4
     * background) to AvatarUploadTask. It then dismisses pickerDialog, so a picker must have been
     * shown before this runs.
     */
    private void uploadPhoto(File file, final int type) {
        if (this.uploadDialog == null) {
            this.uploadDialog = new LoadingDialog(this.activityContext);
        }
        this.uploadDialog.setMessage("文件上传中...");
        this.uploadDialog.setCancelable(false);
        this.uploadDialog.show();
        AvatarUploadTask uploadTask = new AvatarUploadTask(this, type, file);
        SocialApi.gridConfig.submit(uploadTask);
        pickerDialog.dismiss();
    }

    void loadHeadIcon(String url) {
        BitmapDiskCache.getInstance().loadBitmap(url, new AvatarLoadCallback2(this));
    }

    /**
     * The file is first rewritten by BitmapUtils.saveCircleImage, and a false result stops before
     * any upload. The image is then posted with imageType "0". Only a JSON reply with status 0
     * returns true, and its "data" string becomes currentUser.headIconUrl. A null reply or a
     * non-zero status returns false. An exception, such as a reply missing "data", is printed and
     * also returns false.
     */
    boolean uploadHeadIcon(File file) {
        if (file != null && file.exists()) {
            if (!BitmapUtils.saveCircleImage(file)) {
                return false;
            }
            RequestParams params = new RequestParams();
            params.put("imageType", "0");
            params.put("userId", AppState.currentUser.userId);
            params.put("imageFileName", file.getName());
            params.putFile("image", file);
            try {
                byte[] result = params.post("http://203.0.113.10:8080/app/uploadPictrues.shtml");
                boolean success = false;
                if (result != null) {
                    String jsonResult = new String(result, "UTF-8");
                    JSONObject object = new JSONObject(jsonResult);
                    int status = object.getInt("status");
                    if (status == 0) {
                        success = true;
                        String url = object.getString("data");
                        if (url != null) {
                            AppState.currentUser.headIconUrl = url;
                        }
                    }
                }

                return success;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Works like uploadHeadIcon, with two differences: there is no circle-crop step, and imageType
     * is "4". A successful "data" URL is stored in currentUser.backGround.
     */
    boolean uploadBackground(File file) {
        if (file != null && file.exists()) {
            RequestParams params = new RequestParams();
            params.put("imageType", "4");
            params.put("userId", AppState.currentUser.userId);
            params.put("imageFileName", file.getName());
            params.putFile("image", file);
            try {
                byte[] result = params.post("http://203.0.113.10:8080/app/uploadPictrues.shtml");
                boolean success = false;
                if (result != null) {
                    String jsonResult = new String(result, "UTF-8");
                    JSONObject object = new JSONObject(jsonResult);
                    int status = object.getInt("status");
                    if (status == 0) {
                        success = true;
                        String url = object.getString("data");
                        if (url != null) {
                            AppState.currentUser.backGround = url;
                        }
                    }
                }

                return success;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The dialog is created once and reused.
     */
    private void saveInfo() {
        if (this.saveDialog == null) {
            this.saveDialog = new LoadingDialog(this.activityContext);
        }
        this.saveDialog.setMessageRes(R.string.hint_saving);
        if (this.saving) {
            this.saveDialog.show();
        } else {
            // Every field is read back from its view, even when a save is already running. Only
            // the form fields, not the user object, are updated here.
            this.vita = hobbiesEdit.getText().toString();
            this.realName = this.nameEdit.getText().toString();
            this.postCode = this.postCodeEdit.getText().toString();
            this.address = this.addressEdit.getText().toString();
            this.nickName = this.nickNameEdit.getText().toString();
            this.area = this.areaEdit.getText().toString();
            this.phone = this.phoneText.getText().toString();
            this.birthday = this.birthdayEdit.getText().toString();
            // The checks run in order and only the first failure is toasted. A 7-character
            // nickname shows the nickname hint and posts nothing, whatever the other fields hold.
            if (nickName.length() > 6) {
                SocialApi.showToastResource(this.activityContext, R.string.hint_nikename_no_exceed, Toast.LENGTH_SHORT);
            } else if (realName.length() > 5) {
                SocialApi.showToastResource(this.activityContext, R.string.hint_name_no_exceed, Toast.LENGTH_SHORT);
            } else if (vita.length() > 200) {
                SocialApi.showToastResource(this.activityContext, R.string.hint_personal_hobbies, Toast.LENGTH_SHORT);
            } else {
                this.saveDialog.show();
                // Set before the request is posted, so a second tap during the request only
                // reshows the dialog.
                this.saving = true;
                List<BasicNameValuePair> params = new ArrayList();
                params.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
                params.add(new BasicNameValuePair("realName", this.realName));
                params.add(new BasicNameValuePair("sex", this.sex));
                params.add(new BasicNameValuePair("postCode", this.postCode));
                params.add(new BasicNameValuePair("detailAddress", this.address));
                params.add(new BasicNameValuePair("nickName", this.nickName));
                // The server gets areaId, while the area text read above is not sent.
                params.add(new BasicNameValuePair("area", this.areaId));
                params.add(new BasicNameValuePair("phone", this.phone));
                params.add(new BasicNameValuePair("birthday", this.birthday));
                params.add(new BasicNameValuePair("vita", this.vita));
                HttpRequestHelper.postRequest(this.activityContext, "userModifyData.shtml", params, this.saveCallback);
            }
        }

    }

    /**
     * If MediaMountReceiver reports no mounted storage, only a toast appears and no dialog opens.
     * The picker's two entries get head-icon listeners here; showBackgroundPicker loads the same
     * layout with background listeners.
     */
    private void showHeadPicker() {
        if (!MediaMountReceiver.isMounted()) {
            SocialApi.showToastText(this.activityContext, "请插入您的SDcard!");
        } else {
            // pickerDialog is replaced on each call; uploadPhoto dismisses whichever one is
            // current.
            this.pickerDialog = (new android.app.AlertDialog.Builder(this.activityContext)).create();
            pickerDialog.show();
            Window window = pickerDialog.getWindow();
            // setContentView on the window comes after show(); the dialog is shown first and then
            // gets this layout as its content.
            window.setContentView(R.layout.picture_select_dialog);
            this.localPhotoText = ((TextView) window.findViewById(R.id.localPhoto));
            this.cameraPhotoText = ((TextView) window.findViewById(R.id.cameraPhoto));
            this.localPhotoText.setOnClickListener(new LocalPhotoClickListener(this));
            this.cameraPhotoText.setOnClickListener(new CameraClickListener(this));
        }
    }

    private void showBackgroundPicker() {
        if (!MediaMountReceiver.isMounted()) {
            SocialApi.showToastText(this.activityContext, "请插入您的SDcard!");
        } else {
            this.pickerDialog = (new android.app.AlertDialog.Builder(this.activityContext)).create();
            pickerDialog.show();
            Window window = pickerDialog.getWindow();
            window.setContentView(R.layout.picture_select_dialog);

            this.localPhotoText = ((TextView) window.findViewById(R.id.localPhoto));
            this.cameraPhotoText = ((TextView) window.findViewById(R.id.cameraPhoto));
            this.localPhotoText.setOnClickListener(new LocalPhotoClickListenerTwo(this));
            this.cameraPhotoText.setOnClickListener(new CameraClickListenerTwo(this));
        }
    }

    private String[] todayDateParts() {
        Date today = new Date();
        String[] dateParts = StringUtils.formatDate(today).split("-");
        return dateParts;
    }

    @Override
    protected void initViews() {
        this.setContentView(R.layout.perfect_information);
        this.imageLoader = new ImageLoader(this.activityContext, 240);
        this.dateParts = this.todayDateParts();
    }

    /**
     * Both the aspect ratio and the output size come from Width and height. 120x120 gives a square
     * head icon, and 720x480 gives a 3:2 background.
     */
    public void startCrop(Uri uri, int Width, int height, int rc) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", Width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", Width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        // Any older crop output is deleted first. The file read in onActivityResult cases 2 and 4
        // then comes from this crop, not an earlier one.
        File f = new File(AppConstants.transientDir + "cachePhotoBuf.jpg");
        if (f.exists()) {
            f.delete();
        }
        // With return-data false, the cropped image is not returned in the result Intent; it is
        // written to the "output" file Uri instead.
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(f));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // rc is 2 for a head-icon crop and 4 for a background crop; onActivityResult uses it to
        // choose the upload type.
        this.startActivityForResult(intent, rc);

    }

    @Override
    protected void initData() {
        this.titleText = (TextView) this.findViewById(R.id.title);
        this.grateText = (TextView) this.findViewById(R.id.grate);
        this.midouText = (TextView) this.findViewById(R.id.midou);
        this.scoreText = (TextView) this.findViewById(R.id.score);
        this.sexGroup = (RadioGroup) this.findViewById(R.id.sex);
        this.birthdayEdit = (EditText) this.findViewById(R.id.age);
        this.areaEdit = (EditText) this.findViewById(R.id.area);
        this.maleButton = (RadioButton) this.findViewById(R.id.male);
        this.femaleButton = (RadioButton) this.findViewById(R.id.female);
        this.headIcon = (ImageView) this.findViewById(R.id.headIconUrl);
        this.nameEdit = (EditText) this.findViewById(R.id.name);
        this.postCodeEdit = (EditText) this.findViewById(R.id.postCode);
        this.addressEdit = (EditText) this.findViewById(R.id.address);
        this.submitButton = (Button) this.findViewById(R.id.perfect);
        this.nickNameEdit = (EditText) this.findViewById(R.id.nickname);
        this.changePasswordText = (TextView) this.findViewById(R.id.changePassword);
        this.backgroundImage = (ImageView) this.findViewById(R.id.head_background);
        this.phoneText = (TextView) this.findViewById(R.id.phone);
        this.headText = (TextView) this.findViewById(R.id.headText);
        this.uploadBackgroundText = (TextView) this.findViewById(R.id.upload_background);
        this.hobbiesEdit = (EditText) findViewById(R.id.personal_hobbies);
        this.hobbiesLayout = (LinearLayout) findViewById(R.id.myhobbies);
        this.applyLayout = (RelativeLayout) findViewById(R.id.apply_for);
    }

    @Override
    protected void startWork() {
        this.titleText.setText(R.string.edit_information);
        // User types 2 and 4 get the application entry, which opens
        // TeacherAttestationInformationActivity, instead of the hobbies field. Every other type
        // gets the hobbies field, prefilled from currentUser.sign.
        if (AppState.currentUser.getUserType() != 2 && AppState.currentUser.getUserType() != 4) {
            applyLayout.setVisibility(View.GONE);
            hobbiesLayout.setVisibility(View.VISIBLE);
            hobbiesEdit.setText(AppState.currentUser.sign == null ? "" : AppState.currentUser.sign);
        } else {
            applyLayout.setVisibility(View.VISIBLE);
            hobbiesLayout.setVisibility(View.GONE);
        }
        // Zero or negative midou and score values are shown as "0". The score text always ends
        // with the points suffix.
        this.midouText.setText(AppState.currentUser.midou <= 0 ? "0" : "" + AppState.currentUser.midou);
        this.scoreText.setText(AppState.currentUser.remainScore <= 0 ? "0积分" : AppState.currentUser.remainScore + "积分");
        String areaName = AreaRepository.getInstance(this.activityContext).getNameById(AppState.currentUser.areaId);
        this.areaEdit.setText(areaName == null ? "" : areaName);
        this.nameEdit.setText(AppState.currentUser.realName == null ? "" : AppState.currentUser.realName);
        this.postCodeEdit.setText(AppState.currentUser.postalcode == null ? "" : AppState.currentUser.postalcode);
        this.addressEdit.setText(AppState.currentUser.detailAddress == null ? "" : AppState.currentUser.detailAddress);
        this.phoneText.setText(AppState.currentUser.phone == null ? "" : AppState.currentUser.phone);
        if ("男".equals(AppState.currentUser.sex)) {
            this.maleButton.setChecked(true);
            this.sex = "0";
        } else if ("女".equals(AppState.currentUser.sex)) {
            this.femaleButton.setChecked(true);
            this.sex = "1";
        } else {
            // An unknown or empty stored sex still checks the male button and leaves sex at its
            // default "0".
            this.maleButton.setChecked(true);
        }

        this.nickNameEdit.setText(AppState.currentUser.nikeName == null ? "" : AppState.currentUser.nikeName);
        this.birthdayEdit.setText(AppState.currentUser.getBirthDate());
        if (StringUtil.isNotEmpty(AppState.currentUser.headIconUrl)) {
            this.loadHeadIcon(AppState.currentUser.headIconUrl);
        }
        if (!StringUtils.isEmpty(AppState.currentUser.backGround)) {
            imageLoader.displayImage(AppState.currentUser.backGround, this.backgroundImage);
        }
        this.grateText.setText(AppState.currentUser.grate == null ? "" : AppState.currentUser.grate);
        // Listeners are attached after the radio button has been checked above.
        this.sexGroup.setOnCheckedChangeListener(this.sexChangeListener);
        this.areaEdit.setOnClickListener(new PickerOpenClickListener(this));
        this.birthdayEdit.setOnClickListener(new BirthdayPickClickListener(this));
    }

    @Override
    protected void resumeWork() {
        this.headIcon.setOnClickListener(this);
        this.headText.setOnClickListener(this);
        this.uploadBackgroundText.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.changePasswordText.setOnClickListener(this);
        this.applyLayout.setOnClickListener(this);
    }

    /**
     * year, month and day must already be set, since a null would throw on length(). A one-digit
     * month or day gets a leading zero: year "1990", month "3", day "7" gives "1990-03-07".
     */
    public void updateBirthday() {
        if (month.length() < 2) {
            month = "0" + month;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        this.birthdayEdit.setText(year + "-" + month + "-" + day);
    }

    // Request codes 1 and 3 return a picked photo to crop, 2 and 4 the cropped head icon and background
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled pick, shot or crop is ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    if (fromCamera) {
                        this.startCrop(Uri.fromFile(cameraFile), 120, 120, 2);
                    } else if (data != null) {
                        this.startCrop(data.getData(), 120, 120, 2);
                    }
                    break;
                case 2:
                    // Reads the file startCrop named as the crop output; it is not checked here
                    // whether the crop really wrote it.
                    cacheFile = new File(AppConstants.transientDir + cachePhotoName);
                    uploadPhoto(cacheFile, 2);
                    break;
                case 3:
                    if (fromCamera) {
                        this.startCrop(Uri.fromFile(cameraFile), 720, 480, 4);
                    } else if (data != null) {
                        this.startCrop(data.getData(), 720, 480, 4);
                    }
                    break;
                case 4:
                    cacheFile = new File(AppConstants.transientDir + cachePhotoName);
                    uploadPhoto(cacheFile, 4);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (headIcon == v) {
            this.showHeadPicker();
        } else if (this.headText == v) {
            this.showHeadPicker();
        } else if (submitButton == v) {
            this.saveInfo();
        } else if (v.getId() == R.id.back) {
            this.finish();
        } else if (changePasswordText == v) {
            new ChangePasswordDialog(activityContext).show();
        } else if (v.getId() == R.id.head_background) {
            showBackgroundPicker();
        } else if (uploadBackgroundText == v) {
            showBackgroundPicker();
        } else if (applyLayout == v) {
            TeacherAttestationInformationActivity.launch(this.activityContext);
        }

    }


    RadioGroup.OnCheckedChangeListener sexChangeListener = new GenderCheckedListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are recycled only once; the isRecycled check prevents a second recycle, and the
        // fields are nulled afterwards.
        if ((this.headBitmap != null) && (!this.headBitmap.isRecycled())) {
            this.headBitmap.recycle();
        }
        this.headBitmap = null;
        if ((this.backgroundBitmap != null) && (!this.backgroundBitmap.isRecycled())) {
            this.backgroundBitmap.recycle();
        }
        this.backgroundBitmap = null;
        // Both temp files are deleted whether or not they exist; the result of delete is not
        // checked.
        new File(AppConstants.transientDir + cachePhotoName).delete();
        new File(AppConstants.transientDir + bufPhotoName).delete();
    }
}
