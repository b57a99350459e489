/*
 * Lets the user pick one picture from the gallery or take one with the camera, shrinks it by a
 * whole factor based on its longer side, shows it, and submits it with a chosen works type and a
 * voice or typed description. The launching intent's startType extra decides whether startWork
 * opens the gallery or the camera. onActivityResult handles both results, compresses the image
 * into photoFile and sets hasPicture, which submitWorks and the confirm button both require. A
 * single onClick handles every button and switches inputMode between the voice and keyboard
 * layouts. The share buttons pass the first stored image id to the QQ, Qzone, WeChat or Weibo
 * helpers, and Weibo results come back through onNewIntent to onResponse.
 */
package com.norbelix.midou.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;
import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;
import com.norbelix.midou.dialog.TypePickListener;
import com.norbelix.midou.dialog.UploadTypeDialog;
import com.norbelix.midou.util.AppConstants;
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
import java.util.List;

/**
 * Implements OnClickListener so that one onClick serves every button, including those in the
 * picture dialog, and IWeiboHandler.Response so that Weibo share results reach onResponse.
 */
public class CameraOnePhotoAndUpload extends BaseModeActivity implements
        OnClickListener, IWeiboHandler.Response {
    
    static int recordMaxSeconds = 15;
    private static int defaultMode = 1;
    /**
     * Values held in inputMode. In INPUT_VOICE mode submitWorks takes a path from
     * getOutputMediaFile(2); the keyboard mode reads the text box instead.
     */
    static int INPUT_NONE=0;
    static int INPUT_KEYBOARD=1;
    static int INPUT_VOICE=2;
    static int INPUT_DEFAULT = INPUT_NONE;
    /**
     * Compared with the startType intent extra in startWork. Any other value, including the
     * default 0, opens neither picker.
     */
    private static int START_PICK_PHOTO = 1;
    private static int START_TAKE_PHOTO = 2;

    private int startType;
    // UI
    private ImageView photoView;
    private Button voiceButton;
    private Button keyboardButton;
    private ImageView backView;
    private Button submitButton;
    private Button speakButton;

    Dialog dialog;
    EditText  messageInput;
    LoadingDialog loadingDialog;

    /**
     * Destination file created before the camera or gallery is launched. The camera writes
     * straight into it, and the gallery result is compressed into it.
     */
    private File photoFile;
    /**
     * Set from getOutputMediaFile(2) both in voice-mode submission and in loadPhotoPath.
     */
    String photoPath;

    private RelativeLayout operateLayout;
    private AlertDialog pictureSelectDialog;
    /**
     * Released by recycleBitmap before each camera launch.
     */
    private Bitmap bitmap;
    protected MediaRecorder mediaRecorder;
    protected MediaPlayer mediaPlayer;
    protected float volume;
    private QqShareHelper shareHelper;
    ImageView voiceImage;
    RadioGroup.OnCheckedChangeListener worksTypeListener = new WorksTypeListener(this);
    String worksType;
    private FrameLayout voiceLayout;
   
    /**
     * Image ids whose first element the share buttons use; get(0) throws IndexOutOfBoundsException
     * while the list is empty.
     */
    final List imageIds = new ArrayList();
    private VoicePlayer2 imageUploader;
    private TextView inputDescription;
    
 
   
    /**
     * Builds the share page address by appending imageId as a query parameter and hands it to the
     * QQ helper; the other three share methods build the same address.
     */
    private void shareToQQ(String imageId) {
        String shareUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId="+imageId;
        this.shareHelper.shareToQq(this, shareUrl, null,null);
    }
    
    private void shareToQzone(String imageId) {
        String shareUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId="+imageId;
        this.shareHelper.shareToQzone(this, shareUrl, null,null);
    }
    private void shareToWeChat(String imageId) {
        String shareUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId="+imageId;
        // The WeChat and Weibo shares also pass picturePath, which onActivityResult sets to the
        // compressed file path or to null.
        new WeChatShare(activityContext).shareWebpage(shareUrl, picturePath, null);
    }

    private void shareToWeibo(String imageId) {
        String shareUrl = "http://www.share-host.example:8080/huaer/shareImage.shtml?imageId="+imageId;
        new WeiboShareHelper(activityContext).shareWebpage(this, shareUrl, picturePath, null);

    }

    /**
     * True only after a picture has been compressed and shown; submitWorks and the confirm button
     * refuse to proceed while it is false.
     */
    private boolean hasPicture = false;
    double recordSeconds = 0;
    /**
     * Holds whichever animation was started last, so the stop methods act on that one.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Sets an animation-list resource, then reads it back as an AnimationDrawable to start it; the
     * cast needs the resource to be an animation list.
     */
    final void startDescriptionAnim(){
        
        voiceImage.setImageResource(R.anim.description_voice_anim);
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
        voiceAnimation.start();
        
        
    }
    
    /**
     * Stops the animation and puts the static speaker image back. It expects voiceAnimation to be
     * already set by one of the start methods.
     */
    final void stopDescriptionAnim(){
        this.voiceAnimation.stop();
        voiceImage.setImageResource(R.drawable.speaker3);
        
    }
    final void startRecordAnim() {

        voiceImage.setImageResource(R.anim.record_anim);
        voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
        voiceAnimation.start();
        
        
        

    }
    
    /**
     * The null check allows this to be called before any animation has started, as the voice
     * button does.
     */
    final void stopRecordAnim(){
        if(null!=this.voiceAnimation){
            this.voiceAnimation.stop();
        }
        
    }
    
   
    /**
     * Starts in voice mode; the voice and keyboard buttons switch it.
     */
    int inputMode = INPUT_VOICE;

    /**
     * Frees the previous bitmap. Only when external storage is mounted does it ask a camera app,
     * with request code 100, to write the image into photoFile; otherwise it shows the no-SD-card
     * toast.
     */
    private void openCamera() {
        recycleBitmap();
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            photoFile = StringUtils.getOutputMediaFile(1);
            // EXTRA_OUTPUT makes the result land in photoFile rather than in the returned intent,
            // which is why onActivityResult reads photoFile for code 100.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intent,
                    100);

        } else
            SocialApi.showToastResource(activityContext,
                    R.string.hint_no_sdcard, Toast.LENGTH_SHORT);

    }

    /**
     * Recycles and clears bitmap; a bitmap that is already recycled stays referenced.
     */
    private void recycleBitmap() {

        if (null != bitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }

    /**
     * Prepares photoFile as the target for the compressed copy, then opens an image picker with
     * request code 101. The chosen image's own path is looked up later through MediaStore.
     */
    private void openGallery() {
        photoFile = StringUtils.getOutputMediaFile(1);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 101);

    }

    /**
     * Shows an empty AlertDialog, then replaces its window content with the picture selection
     * layout. Its two buttons route to onClick, which dismisses this dialog before opening the
     * chosen source.
     */
    private void showPictureDialog() {

        pictureSelectDialog = new AlertDialog.Builder(activityContext).create();
        pictureSelectDialog.show();
        Window window = pictureSelectDialog.getWindow();
        window.setContentView(R.layout.picture_select_dialog);
        // 为本地相册和拍照按钮添加点击事件
        window.findViewById(R.id.localPhoto).setOnClickListener(this);
        window.findViewById(R.id.cameraPhoto).setOnClickListener(this);
    }

    /**
     * Checks for a picture and a works type, showing a toast and returning early on either
     * failure. In voice mode it then takes a path from getOutputMediaFile(2), shows a loading
     * dialog that is created once and reused, and submits with a SubmitCallback bound to this
     * activity.
     */
    final void submitWorks() {
        if (!this.hasPicture) {
            SocialApi.showToastResource(activityContext,
                    R.string.hint_select_picture_to_upload, Toast.LENGTH_SHORT);
            return;
        }
        if (StringUtils.isEmpty(worksType)) {
            SocialApi.showToastResource(activityContext,
                    R.string.hint_select_works_type, Toast.LENGTH_SHORT);
            return;
        }
        if (inputMode == INPUT_VOICE) {
            photoPath = StringUtils.getOutputMediaFile(2).getPath();
        } else if (inputMode == INPUT_KEYBOARD) {
            messageInput.getText().toString();
        }
        if (this.loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        this.loadingDialog.setMessageRes(R.string.hint_comminting);
        this.loadingDialog.show();
        SocialApi.gridConfig.submit(new SubmitCallback(this));

    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to path, flushing only when compress reports
     * success, recycles the bitmap and closes the stream in finally. It returns path even when an
     * exception was caught, so compressImage yields null only when decoding fails.
     */
    public String saveBitmap(Bitmap bitmap, String path) {

        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)) {
                fos.flush();
            }
            if (null != bitmap) {
                if(!bitmap.isRecycled()){
                    bitmap.recycle();
                }
                bitmap = null;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return path;
    }

    /**
     * Works in two passes: the first reads only the dimensions, the second decodes with
     * inSampleSize equal to the longer side divided by 1000, truncated. For a 4000x3000 image size
     * is 4, giving about 1000x750; for 1999x1500 size is 1 and nothing is scaled.
     */
    public String compressImage(String src, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds true only outWidth and outHeight are filled in, and the returned
        // bitmap is normally null, hence the check.
        Bitmap bitmap = BitmapFactory.decodeFile(src, options);
        if (null != bitmap) {
            bitmap.recycle();
        }
        options.inJustDecodeBounds = false;
        int size = 0;
        int height = options.outHeight;
        int width = options.outWidth;
        float param = 1000.0f;

        if (height > width) {
            size = (int) (height / param);
        } else {
            size = (int) (width / param);
        }
        // An image whose longer side is under 1000 pixels gives 0 here, which is raised to 1.
        if (size <= 0)
            size = 1;// 1表示不缩放
        options.inSampleSize = size;
        bitmap = BitmapFactory.decodeFile(src, options);
        if (bitmap == null)
            return null;
        else {
            // src and path may be the same file, as they are for camera results; the whole bitmap
            // is already in memory before the file is opened for writing.
            return saveBitmap(bitmap, path);

        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.upload_one_picture);
        this.shareHelper = new QqShareHelper(activityContext);
        startType = getIntent().getIntExtra("startType", 0);
    }

    @Override
    protected void initData() {
        photoView = (ImageView) findViewById(R.id.imageView);
        voiceButton = (Button) findViewById(R.id.voice);
        keyboardButton = (Button) findViewById(R.id.keyboard);
        backView = (ImageView) findViewById(R.id.back);
        submitButton = (Button) findViewById(R.id.commite);
        messageInput = (EditText) findViewById(R.id.message);
        voiceImage = (ImageView) findViewById(R.id.voiceImage);
        voiceLayout = (FrameLayout) findViewById(R.id.voiceLayout);
        speakButton = (Button) findViewById(R.id.speak);
      
        worksTypeGroup = (RadioGroup) findViewById(R.id.worksType);
        worksTitleInput = (EditText) findViewById(R.id.worksTitle);
        confirmButton = (Button) findViewById(R.id.confirm);
        inputDescription = (TextView) findViewById(R.id.inputDescripton);
        operateLayout = (RelativeLayout) findViewById(R.id.operateLayout);
        imageUploader = new VoicePlayer2();
        this.imageUploader.setListener(new ImageUploadCallback(this));
    }

    @Override
    protected void startWork() {
       if(startType==START_PICK_PHOTO){
           this.openGallery();
       }else if(startType==START_TAKE_PHOTO){
           this.openCamera();
       }
    }
    

    @Override
    protected void resumeWork() {

        voiceButton.setOnClickListener(this);
        keyboardButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        speakButton.setOnTouchListener(new SpeakTouchListener(this));
        photoView.setOnClickListener(this);
        worksTypeGroup.setOnCheckedChangeListener(worksTypeListener);
        this.messageInput.addTextChangedListener(new MessageTextWatcher(this));
        
    }


    /**
     * Receives the choice made in the UploadTypeDialog that the confirm button opens.
     */
    private TypePickListener uploadListener  = new UploadCallback(this);


    private EditText worksTitleInput;

    private RadioGroup worksTypeGroup;

    Button confirmButton;


    /**
     * Gets a path from getOutputMediaFile(2) and passes it to imageUploader.play; a null or empty
     * path returns without calling play.
     */
    public void loadPhotoPath() {
        photoPath = StringUtils.getOutputMediaFile(2).getPath();
        if (null == photoPath || photoPath.equals("")) {
            return;
        }
        this.imageUploader.play(photoPath,null);

    }

  

    /**
     * Stops and releases mediaPlayer when one exists.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

    }

    private Runnable delayedTask = new DelayedRunnable(this);

   
    /**
     * Path of the chosen or captured image after compression, or null when compression failed.
     */
    String picturePath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
    
        // Forwarded first on every result so the QQ SDK can handle its own callbacks whatever the
        // request code.
        SocialApi.qqApi.onActivityResult(requestCode, resultCode, data);

        // Gallery result. resultCode is not checked here; a null intent returns at once, skipping
        // super.onActivityResult.
        if (101 == requestCode) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            try {
                // Looks up the file path of the picked content through the MediaStore DATA column;
                // with managedQuery the activity manages the cursor's lifetime.
                String[] proj = { MediaStore.Images.Media.DATA };
                Cursor actualimagecursor = managedQuery(uri,
                        proj, null, null, null);
                if (actualimagecursor != null) {
                    int actual_image_column_index = actualimagecursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    actualimagecursor.moveToFirst();
                    picturePath = actualimagecursor
                            .getString(actual_image_column_index);
                    // Accepts only paths ending in jpg, png or jpeg, matched exactly as written.
                    // Because && binds tighter than ||, a null path or one with any other ending
                    // shows the not-found toast.
                    if (picturePath == null || (!picturePath.endsWith("jpg"))
                            && (!picturePath.endsWith("png"))
                            && (!picturePath.endsWith("jpeg"))) {

                        SocialApi.showToastResource(activityContext,
                                R.string.hint_no_such_picture,
                                Toast.LENGTH_SHORT);
                        
                    } else {
                        // Compresses the picked image into photoFile, then loads photoFile back
                        // for display.
                        String path = photoFile.getPath();
                        picturePath = compressImage(picturePath, path);
                        if (picturePath == null) {
                            SocialApi.showToastResource(activityContext,
                                    R.string.hint_no_such_picture,
                                    Toast.LENGTH_SHORT);
                        } else {
                            BitmapDrawable img = (BitmapDrawable) BitmapLoader
                                    .loadDrawableFromFile(photoFile
                                            .getPath());
                            photoView.setImageDrawable(img);
                            hasPicture = true;
                        }
                    }

                } else {
                    SocialApi.showToastResource(activityContext,
                            R.string.hint_system_error, Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                // Any failure during the lookup, such as getColumnIndexOrThrow finding no DATA
                // column, is only printed and leaves hasPicture unchanged.
                e.printStackTrace();
            }

        }

        // Camera result, handled only on RESULT_OK. The image is compressed over itself in
        // photoFile; on failure the add-picture placeholder comes back and hasPicture is cleared.
        if (100 == requestCode && resultCode == RESULT_OK) {
            picturePath = photoFile.getPath();
            picturePath = compressImage(picturePath, picturePath);

            if (picturePath != null) {
                photoView.setImageURI(Uri.fromFile(photoFile));
                hasPicture = true;
            } else {
                photoView.setImageResource(R.drawable.add_picture);
                hasPicture = false;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onClick(View v) {
        // Single dispatch, keyed on view id, for all the clickable views of this screen and of the
        // picture dialog.
        switch (v.getId()) {
        case R.id.voiceImage:
            loadPhotoPath();
            break;
        // Voice mode: shows the keyboard and speak buttons, hides the text box and the soft
        // keyboard, and stops any running animation.
        case R.id.voice:
            keyboardButton.setVisibility(View.VISIBLE);
            speakButton.setVisibility(View.VISIBLE);
            voiceButton.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
            messageInput.setVisibility(View.GONE);
            StringUtils.hideSoftInput(getApplicationContext(), messageInput);
            this.stopRecordAnim();
            inputMode = INPUT_VOICE;
            break;
        // Confirm needs a picture, then opens the upload type dialog, which reports to
        // uploadListener.
        case R.id.confirm:
            if (!this.hasPicture) {
                SocialApi.showToastResource(activityContext,
                        R.string.hint_select_picture_to_upload,
                        Toast.LENGTH_SHORT);
                return;
            }
            new UploadTypeDialog(activityContext, this.uploadListener).show();

            break;

        case R.id.back:
            this.finish();
            break;
        // Keyboard mode, the mirror of the voice case: shows the text box, focuses it and raises
        // the soft keyboard.
        case R.id.keyboard:
            keyboardButton.setVisibility(View.GONE);
            speakButton.setVisibility(View.GONE);
            voiceButton.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);
            messageInput.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.GONE);
            messageInput.setFocusable(true);
            messageInput.requestFocus();
            StringUtils.showSoftInput(getApplicationContext(), messageInput); // 显示软键盘
            inputMode = INPUT_KEYBOARD;
            break;
        case R.id.speak:
            voiceImage.setVisibility(View.VISIBLE);
            break;
        case R.id.commite:
            submitWorks();
            break;

        // pictureSelectDialog is set only in showPictureDialog, whose layout holds these two
        // buttons, so it exists whenever they are clicked.
        case R.id.localPhoto:
            pictureSelectDialog.dismiss();
            this.openGallery();
            break;
        case R.id.cameraPhoto:
            pictureSelectDialog.dismiss();
            this.openCamera();
            break;
        // Every share option uses the first stored image id.
        case R.id.shareToQQ:
            this.shareToQQ((String)this.imageIds.get(0));
            break;
        case R.id.shareToQzone:
            this.shareToQzone((String)this.imageIds.get(0));
            break;
        case R.id.shareToWeichat:
            this.shareToWeChat((String)this.imageIds.get(0));
            break;
        case R.id.shareToWeibo:
            this.shareToWeibo((String)this.imageIds.get(0));
            break;
        case R.id.imageView:
            // Tapping the photo reopens source selection, so the user can replace the picture.
            this.showPictureDialog();
            
            break;
        case R.id.inputDescripton:
            // Reveals the operation area in place of the description prompt.
            this.inputDescription.setVisibility(View.GONE);
            this.operateLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }

    }

   
    /**
     * Builds a custom centred toast with a microphone icon above the recording-too-short text, on
     * the record background.
     */
    final void showRecordToast() {
        Toast toast = new Toast(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 20, 20, 20);
        ImageView image1 = new ImageView(this);
        image1.setImageResource(R.drawable.mico);
        TextView text = new TextView(this);
        text.setText(R.string.record_time_short);
        text.setTextSize(14);
        text.setTextColor(Color.WHITE);
        layout.addView(image1);
        layout.addView(text);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.record_bg);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the transient directory before the activity is torn down.
        StringUtils.clearDirectory(new File(AppConstants.transientDir));
        super.onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Weibo share results arrive as a new intent; handleWeiboResponse passes them to
        // onResponse on this activity.
        super.onNewIntent(intent);
        SocialApi.weiboApi.handleWeiboResponse(intent, this);
    }

   
    @Override
    public void onResponse(BaseResponse baseResp) {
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
