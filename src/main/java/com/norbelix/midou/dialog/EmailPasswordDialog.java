/*
 * Builds and shows a full-screen dialog that asks for an email address to reset a password by
 * mail. show() inflates the layout and sends back-area clicks to EmailDismissListener. It sends
 * confirm clicks to EmailSubmitListener, which posts the address and hands the server reply to
 * resultCallback. Those helpers reach back into the package-visible fields here (emailInput,
 * email, dialog, context), so show() must run before any of them can fire.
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

public class EmailPasswordDialog {
    private View rootView = null;
    EditText emailInput;
    private Button confirmButton;

    private LinearLayout backLayout;
    private TextView titleView;
    String email;
    Dialog dialog;

    Context context = null;

    /**
     * One callback per dialog object, created at field initialization so it already exists when a
     * submit happens and is reused for every submit.
     */
    final com.norbelix.midou.util.ResultCallback resultCallback = new EmailResetCallback(this);

    public EmailPasswordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        rootView = LayoutInflater.from(context).inflate(R.layout.change_password_email, null);
        emailInput = (EditText) rootView.findViewById(R.id.emailNumber);
        confirmButton = (Button) rootView.findViewById(R.id.confirm);
        backLayout = (LinearLayout) rootView.findViewById(R.id.back);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(R.string.email_password);
        backLayout.setOnClickListener(new EmailDismissListener(this));
        confirmButton.setOnClickListener(new EmailSubmitListener(this));
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // After the dialog is shown and given its content, its window is widened to MATCH_PARENT
        // both ways so the form covers the whole screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
