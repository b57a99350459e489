/*
 * Shows a centered dialog that offers a camera photo or a local photo, and forwards the choice to
 * a PictureSelectListener through the two click listeners. The Dialog is created once in the
 * constructor and reused. Each show() inflates a new layout and sets it as the content.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppConstants;

public class PictureSelectDialog
{
  private Context context = null;
  Dialog dialog;
  private TextView cameraPhotoView;
  private TextView localPhotoView;
  private View view = null;

  public PictureSelectDialog(Context context)
  {
    this.context = context;
    Dialog newDialog = new Dialog(this.context, R.style.UploaDialogStyle);
    this.dialog = newDialog;
  }

  public void show(PictureSelectListener listener)
  {
    this.view = LayoutInflater.from(this.context).inflate(R.layout.picture_select_dialog, null);
    this.localPhotoView = ((TextView)this.view.findViewById(R.id.localPhoto));
    this.cameraPhotoView = ((TextView)this.view.findViewById(R.id.cameraPhoto));
    this.localPhotoView.setOnClickListener(new LocalPhotoClickListener(this, listener));
    this.cameraPhotoView.setOnClickListener(new CameraPhotoClickListener(this, listener));
    this.dialog.show();
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setContentView(this.view);
    WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
    // The width is 90% of AppConstants.screenWidth, truncated, so a screen width of 1080 gives
    // 972; gravity 17 is Gravity.CENTER.
    params.width = ((int)(0.9D * AppConstants.screenWidth));
    params.gravity = 17;
    this.dialog.getWindow().setAttributes(params);
  }
}
