/*
 * Shows the installed app version and asks AppUpdater to check for a newer one. The check runs
 * once with false when the screen starts and again with true each time the update button is
 * pressed.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppUpdater;

/**
 * 关于界面
 */
public class UpdataAPKActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleText;
	private TextView titleView;
	private TextView versionView;
	private Button updateButton;
    private AppUpdater updater;

	public static void start(Context context) {
		context.startActivity(new Intent(context, UpdataAPKActivity.class));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.updata_apk);
        updater=new AppUpdater(context);
	}

	@Override
	protected void initData() {
		titleText = (TextView) findViewById(R.id.title);
		titleView = (TextView) findViewById(R.id.instructions_txt);
		versionView = (TextView) findViewById(R.id.version_mun);
		updateButton = (Button) findViewById(R.id.updataButton);
	}

	@Override
	protected void startWork() {
		titleText.setText(R.string.about_updata_apk_title);
        String version="";
        String packageName=context.getPackageName();
        try {
            // If the package lookup fails, version stays empty and the label shows only its prefix
            // with no number after it.
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionView.setText("当前版本："+version);
        updater.checkVersion(false);


	}

	@Override
	protected void resumeWork() {
		// The button's listener is set here rather than in initData, so pressing the button does
		// nothing until resumeWork has run.
		updateButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View vid) {
		if (vid.getId() == R.id.back) {
			finish();
		} else if (vid == updateButton) {
            updater.checkVersion(true);
		}
		
	}
}
