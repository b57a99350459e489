package com.norbelix.midou.activitys;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbelix.midou.dialog.LoadingDialog;

/**
 * Keeps links inside the web view and shows the loading dialog while a page loads. The web pages of
 * the course, article and goods screens use it through their own subclasses.
 */
class WebPageClient extends WebViewClient {

    final LoadingDialog loadingDialog;

    WebPageClient(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    WebPageClient(WebActivity activity) {
        this(activity.loadingDialog);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadingDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loadingDialog.dismiss();
    }
}
