/*
 * Shows a titleless, fullscreen-flagged dialog built from a caller-supplied layout, and routes its
 * ok and cancel clicks to a ConfirmDialogCallback. The constructor inflates the layout and finds
 * the views with ids ok, cancel and message, so setMessage works before show. Neither button
 * closes the dialog by itself; the callback's code must call dismiss, or the user can touch
 * outside.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;

public class ConfirmDialog {
    private Context context = null;
    private View contentView = null;
    private int layoutId = 0;
    private Button okButton = null;
    private Button cancelButton = null;
    private TextView messageView = null;

    /**
     * Read by OkButtonListener and CancelButtonListener at click time, so it may be set before or
     * after show.
     */
    ConfirmDialogCallback callback = null;
    private Dialog dialog;

    public ConfirmDialog(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;

        contentView = LayoutInflater.from(this.context).inflate(layoutId, null);
        okButton = (Button) contentView.findViewById(R.id.ok);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        messageView = (TextView) contentView.findViewById(R.id.message);

    }

    public void show() {
        // Each show attaches new listeners and creates a new Dialog on the same content view.
        // dismiss then acts on the Dialog from the latest show.
        cancelButton.setOnClickListener(new CancelButtonListener(this));
        okButton.setOnClickListener(new OkButtonListener(this));

        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setCallback(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Depends on show having created dialog first.
     */
    public void dismiss() {
        this.dialog.dismiss();
    }
}
