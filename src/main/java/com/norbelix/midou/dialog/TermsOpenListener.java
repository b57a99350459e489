/*
 * Opens the user service agreement page in WebActivity with a fixed address and title when the
 * register dialog's terms link is clicked.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.norbelix.midou.activitys.WebActivity;

class TermsOpenListener implements View.OnClickListener {

    final RegisterDialog owner;

    TermsOpenListener(RegisterDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WebActivity.start(owner.context, "http://203.0.113.10:8081/serviceRuls.html", "用户服务协议");
    }
}
