/*
 * Shows a full-screen, top-aligned dialog with picture, camera, voice and close views. Each view
 * is wired to a wrapper that forwards the click to the single listener passed to show and then
 * dismisses the dialog. The caller tells the actions apart by the clicked view. The dialog field
 * is package-private so those wrappers can dismiss it, and it is replaced on every show.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelix.midou.R;

public class UploadTypeDialog2 {
    Dialog dialog;
    private View rootView = null;
    private Context context = null;

    private TextView pictureView;
    private TextView cameraView;
    private TextView voiceView;
    private ImageView closeView;

    public UploadTypeDialog2(Context context) {
        this.context = context;
    }

    public void show(View.OnClickListener listener) {
        rootView = LayoutInflater.from(context).inflate(R.layout.upload_type_dialog, null);
        pictureView = rootView.findViewById(R.id.picture);
        cameraView = rootView.findViewById(R.id.camera_photo);
        voiceView = rootView.findViewById(R.id.voice);
        closeView = rootView.findViewById(R.id.close);
        // With a null listener, none of the four views, close included, dismisses the dialog,
        // because each wrapper acts only when a listener is set.
        closeView.setOnClickListener(new CloseClickListener(this, listener));
        pictureView.setOnClickListener(new PictureClickListener(this, listener));
        cameraView.setOnClickListener(new CameraClickListener(this, listener));
        voiceView.setOnClickListener(new VoiceClickListener(this, listener));
        dialog = new Dialog(context, R.style.UploaDialogStyle);
        dialog.show();
        // Touching outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        // Size and gravity are applied after show and setContentView, making the window fill the
        // screen from the top.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        dialog.getWindow().setAttributes(layoutParams);
    }
}
