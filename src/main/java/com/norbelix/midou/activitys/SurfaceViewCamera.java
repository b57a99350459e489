/*
 * Full-screen portrait camera preview that takes a photo when the on-screen button, the camera key
 * or the search key is pressed. CameraSurfaceCallback handles the preview surface and the camera
 * field, AutoFocusPictureCallback fires after focusing, and PictureSaveCallback receives the
 * picture data together with photoFile. Each helper receives this activity.
 */
package com.norbelix.midou.activitys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;

import com.norbelix.midou.R;

import java.io.File;

public class SurfaceViewCamera extends Activity {

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    Camera camera;
    private ImageButton captureButton;
    File photoFile;

    Camera.PictureCallback pictureCallback= new PictureSaveCallback(this);
    SurfaceHolder.Callback surfaceCallback = new CameraSurfaceCallback(this);

    private void initView(){
        surfaceView = (SurfaceView)findViewById(R.id.picSV);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // The push-buffers type is needed for camera preview surfaces on older Android versions.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        captureButton = (ImageButton)findViewById(R.id.btnCamera);
        captureButton.setOnClickListener(new TakePictureClickListener(this));
    }

    /**
     * Autofocus runs before capture, and the capture itself is started from
     * AutoFocusPictureCallback. camera must already be assigned when this is called.
     */
    final void takePicture(){
        camera.autoFocus(new AutoFocusPictureCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surface_view_camera);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The hardware camera key and the search key both trigger a capture and return true, which
        // consumes the event. All other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_SEARCH) {
            takePicture();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

}
