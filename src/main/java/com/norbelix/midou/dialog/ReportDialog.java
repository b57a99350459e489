/*
 * Shows a centered dialog with a text box for reporting an object, and wires its submit button to
 * ReportSubmitListener with the object id, accuser id and type. The single callback field is built
 * once per instance and used by each submit. ReportCallback closes the dialog created by the
 * latest show().
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;

public class ReportDialog
{
  Dialog dialog;
  /**
   * Created at construction with this instance as its owner, so the reply can reach context and
   * the current dialog.
   */
  final ResultCallback callback = new ReportCallback(this);
  String content;
  Context context = null;
  EditText reportInput;
  private Button submitButton;
  private View view = null;

  public ReportDialog(Context context)
  {
    this.context = context;
  }

  public void show(String objectId, String accuserId, String type)
  {
    this.view = LayoutInflater.from(this.context).inflate(R.layout.report_dialog, null);
    this.submitButton = ((Button)this.view.findViewById(R.id.submit));
    this.reportInput = ((EditText)this.view.findViewById(R.id.report));
    this.submitButton.setOnClickListener(new ReportSubmitListener(this, objectId, accuserId, type));
        Dialog newDialog = new Dialog(this.context,R.style.loading_dialog);
        this.dialog = newDialog;
        newDialog.show();
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(this.view);
    // context must be an Activity, or this cast fails.
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
    // The width is 95% of the display width in pixels, truncated, so 1080 gives 1026; height -2 is
    // WRAP_CONTENT and gravity 17 is Gravity.CENTER.
    params.width = ((int)(0.95D * display.getWidth()));
    params.height = -2;
    params.gravity = 17;
    this.dialog.getWindow().setAttributes(params);
    // Together with the calls below, this opens the keyboard on the report box as soon as the
    // dialog appears.
    this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Context ctx = this.context;
    InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(this.reportInput, 0);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
