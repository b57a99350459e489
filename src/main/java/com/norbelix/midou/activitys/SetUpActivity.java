/*
 * Settings screen whose rows open fixed web pages (disclaimer, score rules, about), the update
 * screen, or a log-off confirmation. Clicks are routed by view id in onClick. Log-off shows a
 * toast when nobody is logged in; otherwise it opens a ConfirmDialog wired to logoffCallback,
 * which does the actual sign-out handling.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.ConfirmDialog;
import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.SocialApi;

public class SetUpActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleText;
    ConfirmDialog logoffDialog;

    public static void start(Context context){
        context.startActivity(new Intent(context,SetUpActivity.class));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.set_up);
    }

    @Override
    protected void initData() {
        titleText = (TextView)findViewById(R.id.title);
    }

    @Override
    protected void startWork() {
        titleText.setText(R.string.set_up);
    }


    @Override
    protected void resumeWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.serviceRule:
                // Each web row passes a fixed URL together with the page title that WebActivity
                // displays.
                WebActivity.start(this, "http://203.0.113.10:8081/disclaimer.html","免责条款");
                break;
            case R.id.score_rule:
                WebActivity.start(this,"http://203.0.113.10:8081/scoreRuls.html","积分规则");
                break;
            case R.id.updateApp:
                UpdataAPKActivity.start(context);
                break;
            case R.id.aboutUs:
                WebActivity.start(this, "http://203.0.113.10:8081/about.html","关于我们");
                break;
            case R.id.logOffButton:
                if(!SocialApi.isLoggedIn()){
                    SocialApi.showToast(context,R.string.hint_logoff);
                }else{
                    // A new dialog is built on every click and replaces any earlier reference in
                    // logoffDialog.
                    logoffDialog = new ConfirmDialog(context, R.layout.alert_dialog);
                    logoffDialog.setCallback(logoffCallback);
                    logoffDialog.setMessage("您确定要退出当前账号吗？");
                    logoffDialog.show();
                }
                break;
        }
    }

    /**
     * Initialised at construction, before any click, even though it is declared after onClick.
     */
    private ConfirmDialogCallback logoffCallback = new LogoffDialogCallback(this);
}
