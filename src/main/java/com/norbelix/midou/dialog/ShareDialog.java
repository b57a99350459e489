package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norbelix.midou.R;

/**
 * Bottom sheet of share targets.
 */
public class ShareDialog
{
  /**
   * Static so ShareCancelListener can reach it. A second show() overwrites it, so cancel closes
   * only the latest dialog.
   */
  static AlertDialog dialog;

  public static void show(Activity paramActivity, String paramString, View.OnClickListener paramOnClickListener, boolean paramBoolean)
  {
    AlertDialog localAlertDialog = new AlertDialog.Builder(paramActivity).create();
    dialog = localAlertDialog;
    // show() must come first: AlertDialog installs its own layout when first shown, which would
    // replace a content view set earlier.
    localAlertDialog.show();
    Window localWindow = dialog.getWindow();
    localWindow.setContentView(R.layout.share_dialog);
    TextView localTextView = (TextView)localWindow.findViewById(R.id.message);
    // A null message hides the text view (8 is GONE).
    if (paramString != null)
      localTextView.setText(paramString);
    else
      localTextView.setVisibility(8);
    // One listener serves all four targets, so it must tell them apart by view id.
    localWindow.findViewById(R.id.shareToQQ).setOnClickListener(paramOnClickListener);
    localWindow.findViewById(R.id.shareToQzone).setOnClickListener(paramOnClickListener);
    localWindow.findViewById(R.id.shareToWeibo).setOnClickListener(paramOnClickListener);
    localWindow.findViewById(R.id.shareToWeichat).setOnClickListener(paramOnClickListener);
    localWindow.findViewById(R.id.cancel).setOnClickListener(new ShareCancelListener(paramBoolean, paramActivity));
    WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
    // Gravity 80 is BOTTOM and width -1 is MATCH_PARENT, giving a full-width sheet at the bottom
    // of the screen.
    localLayoutParams.gravity = 80;
    localLayoutParams.width = -1;
    dialog.getWindow().setAttributes(localLayoutParams);
  }
}
