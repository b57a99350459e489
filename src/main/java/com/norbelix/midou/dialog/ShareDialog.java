/*
 * Shows a full-width share sheet at the bottom of the screen with four share targets and a cancel
 * button. The dialog is kept in a static field that ShareCancelListener dismisses.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbelix.midou.R;

public class ShareDialog
{
  static AlertDialog dialog;

  public static void show(Activity activity, String message, View.OnClickListener listener, boolean finishOnCancel)
  {
    AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
    dialog = alertDialog;
    alertDialog.show();
    Window window = dialog.getWindow();
    // The layout is set after show(), because an AlertDialog installs its own content when it is
    // first shown and would replace a layout set earlier.
    window.setContentView(R.layout.share_dialog);
    TextView messageView = (TextView)window.findViewById(R.id.message);
    // A null message hides the text view.
    if (message != null)
      messageView.setText(message);
    else
      messageView.setVisibility(View.GONE);
    // One listener serves all four share views and can tell them apart by the view it receives.
    window.findViewById(R.id.shareToQQ).setOnClickListener(listener);
    window.findViewById(R.id.shareToQzone).setOnClickListener(listener);
    window.findViewById(R.id.shareToWeibo).setOnClickListener(listener);
    window.findViewById(R.id.shareToWeichat).setOnClickListener(listener);
    window.findViewById(R.id.cancel).setOnClickListener(new ShareCancelListener(finishOnCancel, activity));
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // Gravity 80 is Gravity.BOTTOM and width -1 is MATCH_PARENT.
    params.gravity = 80;
    params.width = -1;
    dialog.getWindow().setAttributes(params);
  }
}
