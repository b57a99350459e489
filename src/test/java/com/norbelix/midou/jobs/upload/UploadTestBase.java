package com.norbelix.midou.jobs.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Logs a seed user in through LoginActivity and loads the works types as MainActivity does at start. */
public abstract class UploadTestBase extends JobTestBase {

    protected Intent started;

    @Before
    public void resetState() {
        AppState.items = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StringUtils.clearDirectory(new File(AppConstants.transientDir)); // kept across tests in one sandbox
    }

    @Override
    protected void login(String account) throws Exception {
        super.login(account);
        SocialApi.getSharingTypes(RuntimeEnvironment.getApplication());
        waitFor("works types", () -> AppState.items != null);
    }

    /** Builds the activity that the given one started for a result, as the host would. */
    @Override
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the result that the finished activity set back to the one that started it. */
    protected void back(Activity from, Activity done) {
        shadowOf(from).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Takes photos into the album that the app reads from MediaStore; answers the last one's uri. */
    protected static Uri album(Activity a, String... names) throws Exception {
        Uri uri = null;
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff3366cc);
        for (String name : names) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/");
            uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            Cursor c = a.getContentResolver().query(uri, null, null, null, null);
            c.moveToFirst();
            File f = new File(c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA)));
            c.close();
            f.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return uri;
    }

    /** The camera app: writes a photo where the capture intent asks, then answers RESULT_OK. */
    protected void takePhoto(Activity from) throws Exception {
        Intent capture = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream o = new FileOutputStream(out.getPath())) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(from).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Press and hold the talk button over a second (less is too short); the microphone fills the file the recorder was given. */
    protected static void talk(View speak, int bytes) throws Exception {
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        try (FileOutputStream mic = new FileOutputStream(StringUtils.getOutputMediaFile(2))) {
            mic.write(new byte[bytes]);
        }
        Thread.sleep(1500);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
    }

}
