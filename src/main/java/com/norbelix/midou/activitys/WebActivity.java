/*
 * Opens a page in an in-app WebView under a given title. start packs the url and title into a
 * bundle, and initViews reads them back. initData puts the title in the header, and startWork sets
 * up the WebView and loads the url after passing it through AppConstants.serverUrl. JavaScript and
 * zoom are turned on, and a WebPageClient tied to this activity handles page loading.
 */
package com.norbelix.midou.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.dialog.LoadingDialog;

/**
 * 访问网页界面
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private String url;
    private String pageTitle;
    private TextView titleView;
    LoadingDialog loadingDialog;

    /**
     * 启动界面方法
     * @param context 上下文对象
     * @param url url
     * @param title 标题
     */
    public static void start(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.web_activity);
        Bundle bundle = getIntent().getExtras();
        // Without extras, both url and pageTitle stay null, and that null url is still handed to
        // serverUrl in startWork.
        if (bundle != null) {
            url = bundle.getString("url");
            pageTitle = bundle.getString("title");
        }
    }

    @Override
    protected void restoreState(Bundle savedInState) {
    }


    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(pageTitle);
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void startWork() {
        // The dialog is only built and given its loading text here; nothing in this class shows
        // it.
        loadingDialog = new LoadingDialog(this.context);
        loadingDialog.setMessageRes(R.string.hint_loading);
        // 允许脚本运行
        webView.getSettings().setJavaScriptEnabled(true);
        // 访问网页之后，不跳转至手机默认浏览器。
        webView.setWebViewClient(new WebPageClient(this));

        // 设置支持缩放
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webView.loadUrl(com.norbelix.midou.util.AppConstants.serverUrl(url));
    }

    @Override
    protected void resumeWork() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
