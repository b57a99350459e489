/*
 * Shows a centered app-update prompt with the current version and the update notes. The update-now
 * button goes to UpdateNowListener with the APK URL and the download listener, and the later
 * button goes to UpdateLaterListener. Both reach the prompt through the package-private dialog
 * field.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.DownloadRequestListener;

public class UpdateDialog {
    private Context context = null;
    Dialog dialog;
    private Button updateLaterButton;
    private Button updateNowButton;
    
    private TextView versionView;
    private TextView instructionView;
    private View view = null;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public void show(String currentVersionName, String instruction , String apkUrl, DownloadRequestListener downloadRequeListener) {
    	//显示版本信息的dialog
    	this.view = LayoutInflater.from(this.context).inflate(R.layout.updata_apk_dialog, null);
    	
    	this.versionView =(TextView)this.view.findViewById(R.id.version_mun);
    	this.instructionView =(TextView)this.view.findViewById(R.id.instruction);
    	// A null version name leaves the label empty instead of showing the prefix, and a null
    	// instruction shows as empty text.
    	this.versionView.setText(currentVersionName==null?"":"当前版本号:" + currentVersionName);
    	this.instructionView.setText(instruction==null?"":instruction);
    	this.updateNowButton = ((Button)this.view.findViewById(R.id.updateNow));
        this.updateLaterButton = ((Button)this.view.findViewById(R.id.updateAfter));
        this.updateNowButton.setOnClickListener(new UpdateNowListener(this, downloadRequeListener, apkUrl));
        this.updateLaterButton.setOnClickListener(new UpdateLaterListener(this));
        
        
        Dialog newDialog = new Dialog(this.context, R.style.loading_dialog);
        this.dialog = newDialog;
        this.dialog.show();
        // Tapping outside also closes the prompt, just as choosing to update later does.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(this.view);
        // context must be an Activity, or this cast fails.
        Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
        // The width is 95% of the display width, truncated, so 1080 pixels gives 1026; height -2
        // is WRAP_CONTENT and gravity 17 is Gravity.CENTER.
        params.width = ((int)(0.95D * display.getWidth()));
        params.height = -2;
        params.gravity = 17;
        this.dialog.getWindow().setAttributes(params);


    }
}
