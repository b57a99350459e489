/*
 * Offers a choice between resetting a password by phone or by email. show() inflates a two-button
 * layout; each button's listener opens the matching reset dialog and dismisses this one. The
 * chooser is centered, 80% of the display width and as tall as its content.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.norbelix.midou.R;

public class PasswordSelectDialog {
    private View rootView = null;

    private Button phoneButton;
    private Button emailButton;
    Context context = null;
    Dialog dialog;

    public PasswordSelectDialog(Context context) {
        this.context = context;
    }

    public void show() {
        rootView = LayoutInflater.from(context).inflate(R.layout.change_password_select, null);
        phoneButton = (Button) rootView.findViewById(R.id.phone);
        emailButton = (Button) rootView.findViewById(R.id.email);
        phoneButton.setOnClickListener(new SelectPhoneListener(this));
        emailButton.setOnClickListener(new SelectEmailListener(this));
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        // The context must be an Activity because it is cast here to reach the window manager; any
        // other context type throws ClassCastException.
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide display gives 864 pixels; the int cast drops any
        // fraction.
        params.width = (int) (display.getWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        // Here the size is set before show(), while the reset dialogs set theirs after showing.
        dialog.show();
    }
}
