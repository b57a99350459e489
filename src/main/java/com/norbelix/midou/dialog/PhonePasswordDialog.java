/*
 * Runs a two-step password reset by phone inside one full-screen dialog. In the first step,
 * SendCodeListener sends an SMS code and starts codeTimer. PhoneNextStepListener then swaps to the
 * password step, where PasswordResetListener posts the new password. PhoneResetCallback handles
 * the reply and returns to the first step on failure. The helpers share state through the
 * package-visible fields here: the views, the typed phone, code and password, the sent verifyCode
 * and the SMS text. show() must run before any listener fires.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;

public class PhonePasswordDialog {

    /**
     * Built at field initialization, so the callback exists before show() and is shared by every
     * reset attempt from this dialog.
     */
    final com.norbelix.midou.util.ResultCallback resultCallback = new PhoneResetCallback(this);

    EditText passwordInput;
    EditText phoneInput;
    EditText codeInput;
    Button codeButton;
    private LinearLayout backLayout;
    TextView titleView;
    private Button confirmButton;
    private Button nextStepButton;

    LinearLayout phoneLayout;
    LinearLayout passwordLayout;

    private View rootView = null;
    Context context = null;
    Dialog dialog;

    String phone;
    String code;
    String password;
    String verifyCode;

    private final String smsAccount = "YOUR_SMS_ACCOUNT";
    private final String smsPassword = "YOUR_SMS_PASSWORD";
    String smsContent = "";
    /**
     * Both are always null and are passed unchanged to SmsClient.sendSms by SendCodeListener.
     */
    final String extendCode = null;
    final String extendTag = null;
    CountDownTimer codeTimer;

    public PhonePasswordDialog(Context context) {
        // The countdown lasts 5 * 60 * 1000 = 300000 ms with a tick every 1000 ms, so the button
        // counts down from about 300 seconds. One timer is made per dialog and shared with
        // SendCodeListener.
        codeTimer = new CodeCountDownTimer(this, 5 * 60 * 1000, 1000);
        this.context = context;
    }

    public void show() {
        rootView = LayoutInflater.from(context).inflate(R.layout.change_password_phone, null);
        phoneInput = (EditText) rootView.findViewById(R.id.phoneNumber);
        codeInput = (EditText) rootView.findViewById(R.id.identifying_code);
        nextStepButton = (Button) rootView.findViewById(R.id.next_step);
        passwordInput = (EditText) rootView.findViewById(R.id.password);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        codeButton = (Button) rootView.findViewById(R.id.codebotton);
        titleView = (TextView) rootView.findViewById(R.id.title);
        backLayout = (LinearLayout) rootView.findViewById(R.id.back);
        phoneLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout1);
        passwordLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout2);
        titleView.setText(R.string.phone_password);
        backLayout.setOnClickListener(new DismissClickListener(this));
        nextStepButton.setOnClickListener(new PhoneNextStepListener(this));
        confirmButton.setOnClickListener(new PasswordResetListener(this));
        codeButton.setOnClickListener(new SendCodeListener(this));
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // After the dialog is shown and given its content, the window is widened to MATCH_PARENT
        // both ways so both steps fill the screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
