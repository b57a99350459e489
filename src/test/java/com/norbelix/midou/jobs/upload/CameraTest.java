/*
 * Checks that the in-app camera screen, once given a surface and a capture tap, writes its photo
 * to external storage. The FocusingCamera shadow, registered through @Config, replaces
 * Robolectric's camera behaviour for focus and for the four-callback capture.
 */
package com.norbelix.midou.jobs.upload;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.SurfaceViewCamera;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The in-app camera, through Robolectric's camera and surface shadows. */
@Config(shadows = CameraTest.FocusingCamera.class)
public class CameraTest extends UploadTestBase {

    /** The camera shadow, with focus found at once and the four-callback takePicture the screen calls. */
    @Implements(Camera.class)
    public static class FocusingCamera extends ShadowCamera {
        /**
         * Robolectric injects the Camera this shadow stands for, and it is passed back to the
         * focus callback.
         */
        @RealObject Camera real;

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Focus succeeds synchronously, inside the screen's own autoFocus call.
            callback.onAutoFocus(true, real);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // The postview callback is dropped and the other three go to ShadowCamera's
            // three-callback takePicture.
            takePicture(shutter, raw, jpeg);
        }
    }

    @Test
    public void previewThenCaptureSavesThePhoto() throws Exception {
        SurfaceViewCamera cam = Robolectric.buildActivity(SurfaceViewCamera.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                ((ShadowSurfaceView) shadowOf((SurfaceView) cam.findViewById(R.id.picSV))).getFakeSurfaceHolder();
        // Every callback the screen registered receives surface creation, and then a change to 480
        // by 640 with format 0.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 480, 640);

        cam.findViewById(R.id.btnCamera).performClick();
        File photo = new File(Environment.getExternalStorageDirectory(), "midoutmp.jpg");
        // The capture is awaited through the file appearing, and isFile then rules out a directory
        // of that name.
        waitFor("saved photo", photo::exists);
        assertTrue(photo.isFile());
    }
}
