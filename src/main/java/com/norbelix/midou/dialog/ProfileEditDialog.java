/*
 * Shows a centered dialog with name and phone fields prefilled from the current user, used to sign
 * up for a course. Its submit button goes to CourseSignUpListener. After a successful sign-up,
 * CourseSignUpCallback calls submit(), which posts the same name and phone as a profile update
 * handled by ProfileEditCallback. The package-private fields are read and written by these
 * helpers.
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
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ProfileEditDialog
{
  Context context = null;
  Dialog dialog;
  EditText nameInput;
  String phone;
  EditText phoneInput;
  String realName;
  Button submitButton;
  private View view = null;

  public ProfileEditDialog(Context context)
  {
    this.context = context;
  }

  /**
   * Re-reads the inputs and stores them in realName and phone, which ProfileEditCallback copies
   * into AppState.currentUser on success; show() must have run first so that the inputs exist.
   */
  final void submit()
  {
    this.realName = this.nameInput.getText().toString();
    this.phone = this.phoneInput.getText().toString();
    List list = new ArrayList();
    list.add(new BasicNameValuePair("userId", AppState.currentUser.userId));
    list.add(new BasicNameValuePair("realName", this.realName));
    list.add(new BasicNameValuePair("phone", this.phone));
    SocialApi.addPageRow(list);
    ResultCallback callback = new ProfileEditCallback(this);
    HttpRequestHelper.postRequest(this.context, "userModifyData.shtml", list, callback);
  }

  /**
   * courseId is the course id passed on to CourseSignUpListener. The fields start with the
   * current user's saved name and phone.
   */
  public void show(String courseId, SignUpListener listener)
  {
    this.view = LayoutInflater.from(this.context).inflate(R.layout.snapping_course, null);
    this.submitButton = ((Button)this.view.findViewById(R.id.submit));
    this.nameInput = ((EditText)this.view.findViewById(R.id.name));
    this.phoneInput = ((EditText)this.view.findViewById(R.id.phone));
    this.nameInput.setText(AppState.currentUser.getRealName());
    this.phoneInput.setText(AppState.currentUser.phone);
    this.submitButton.setOnClickListener(new CourseSignUpListener(this, courseId, listener));
    // A new Dialog is created on each call, so dialog refers to the latest one, which
    // CourseSignUpCallback dismisses.
    Dialog newDialog = new Dialog(this.context, R.style.loading_dialog);
    this.dialog = newDialog;
    this.dialog.show();
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setContentView(this.view);
    // The context must be an Activity, or this cast fails.
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
    // The width is 95% of the display width in pixels, truncated, so 1080 gives 1026; height -2 is
    // WRAP_CONTENT and gravity 17 is Gravity.CENTER.
    params.width = ((int)(0.95D * display.getWidth()));
    params.height = -2;
    params.gravity = 17;
    this.dialog.getWindow().setAttributes(params);
    // With the calls below, this opens the keyboard on the name field.
    this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    Context ctx = this.context;
    InputMethodManager imm = (InputMethodManager)ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(this.nameInput, 0);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
