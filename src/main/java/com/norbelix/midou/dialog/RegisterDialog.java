/*
 * Builds and shows the full-screen registration form: account, nickname and password fields, a
 * register button, and terms and privacy links. show() wires each view to a listener in this
 * package. Those listeners read and write the package-visible fields here (the inputs, account,
 * password, submitting, loadingDialog, dialog). RegisterClickListener then passes the server reply
 * to registerCallback.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.StringUtils;

import java.util.Date;

public class RegisterDialog {
    Dialog dialog;
    LoadingDialog loadingDialog;
    EditText nicknameInput;
    EditText passwordInput;
    private Button registerButton;
    private TextView termsLink;
    private TextView policyLink;
    private ImageView returnButton;
    EditText accountInput;
    private LinearLayout backLayout;
    private TextView titleView;

    Context context = null;

    String nickname;
    String password;
    String account;
    /**
     * Set true once a register request is sent; RegisterClickListener checks it to avoid posting
     * twice.
     */
    boolean submitting = false;
    private String[] birthParts;


    /**
     * Created at field initialization, so the same callback serves every register attempt from
     * this dialog.
     */
    final com.norbelix.midou.util.ResultCallback registerCallback = new RegisterCallback(this);


    public RegisterDialog(Context context) {
        this.context = context;
        birthParts = getDateParts();
    }

    /**
     * Formats the current date with StringUtils.formatDate and splits it on "-", so the parts
     * depend on that format's output.
     */
    private String[] getDateParts() {
        Date now = new Date();
        String date = StringUtils.formatDate(now);
        return date.split("-");
    }

    public void show() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.register, null);
        nicknameInput = (EditText) rootView.findViewById(R.id.nickname);
        passwordInput = (EditText) rootView.findViewById(R.id.password);
        registerButton = (Button) rootView.findViewById(R.id.registerButton);
        termsLink = (TextView) rootView.findViewById(R.id.terms_of_use);
        policyLink = (TextView) rootView.findViewById(R.id.privacy_policy);
        accountInput = (EditText) rootView.findViewById(R.id.regiseruserName);
        returnButton = (ImageView) rootView.findViewById(R.id.return_btn);
        backLayout = (LinearLayout) rootView.findViewById(R.id.back);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(R.string.register_box);
        // The account is checked when the user moves into the nickname field, before the register
        // click does its own checks.
        nicknameInput.setOnFocusChangeListener(new NicknameFocusListener(this));
        backLayout.setOnClickListener(new RegisterDismissListener(this));
        termsLink.setOnClickListener(new TermsOpenListener(this));
        policyLink.setOnClickListener(new PolicyDismissListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        dialog = new Dialog(context, R.style.loading_dialog);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws, so this call must stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        // The content is set before show(), and then the window is widened to MATCH_PARENT both
        // ways.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

}
