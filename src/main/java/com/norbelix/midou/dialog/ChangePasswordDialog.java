/*
 * Builds and shows a full-screen password-change dialog with old, new and confirm fields. Each
 * show() inflates a fresh layout and creates a new Dialog. It wires the back view to a
 * CancelClickListener and the confirm button to a PasswordSubmitListener, and both are given this
 * object so they can reach its inputs and dialog.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.ResultCallback;

public class ChangePasswordDialog
{
  /**
   * Built once per instance with this object as its owner; unlike the views and the Dialog, show()
   * does not recreate it.
   */
  final ResultCallback callback = new PasswordResultCallback(this);
  private LinearLayout backView;
  String confirmedPassword;
  EditText confirmPasswordInput;
  private Button confirmButton;
  Context context = null;
  Dialog dialog;
  EditText newPasswordInput;
  String newPassword;
  EditText oldPasswordInput;
  String oldPassword;
  private TextView titleView;
  private View view = null;

  public ChangePasswordDialog(Context context)
  {
    this.context = context;
  }

  public void show()
  {
    // The views are looked up again on each call, so after show() the fields point at the layout
    // of the latest dialog.
    this.view = LayoutInflater.from(this.context).inflate(R.layout.change_password, null);
    this.oldPasswordInput = ((EditText)this.view.findViewById(R.id.password_old));
    this.newPasswordInput = ((EditText)this.view.findViewById(R.id.password_new));
    this.confirmPasswordInput = ((EditText)this.view.findViewById(R.id.password_confirmed));
    this.confirmButton = ((Button)this.view.findViewById(R.id.confirm));
    this.backView = ((LinearLayout)this.view.findViewById(R.id.back));
    TextView title = (TextView)this.view.findViewById(R.id.title);
    this.titleView = title;
    this.titleView.setText(R.string.change_password);
    this.backView.setOnClickListener(new CancelClickListener(this));
    this.confirmButton.setOnClickListener(new PasswordSubmitListener(this));
    Dialog newDialog = new Dialog(this.context, R.style.loading_dialog);
    this.dialog = newDialog;
    this.dialog.show();
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setContentView(this.view);
    WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
    // -1 is MATCH_PARENT, so the window fills the screen in both directions.
    params.width = -1;
    params.height = -1;
    this.dialog.getWindow().setAttributes(params);
  }
}
