/*
 * Handles the report submit tap. It reads the text box into the dialog's content field and refuses
 * empty text with a hint toast. Otherwise it posts the object id, accuser id, content and type to
 * addReport.shtml, with the dialog's shared ReportCallback handling the reply.
 */
package com.norbelix.midou.dialog;

import android.view.View;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.SocialApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class ReportSubmitListener implements View.OnClickListener {
    final String accuserId;
    final ReportDialog owner;
    final String type;
    final String objectId;

    ReportSubmitListener(ReportDialog owner, String objectId, String accuserId, String type) {
        this.owner = owner;
        this.objectId = objectId;
        this.accuserId = accuserId;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        this.owner.content = this.owner.reportInput.getText().toString();
        // No request is sent for empty text, and the dialog stays open for input.
        if (StringUtil.isEmpty(this.owner.content)) {
            SocialApi.showToastResource(this.owner.context, R.string.hint_report, 0);
            return;
        }
        // The button is not disabled here, so each tap that passes the check sends its own
        // request.
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        list.add(new BasicNameValuePair("objectId", this.objectId));
        list.add(new BasicNameValuePair("accuserId", this.accuserId));
        list.add(new BasicNameValuePair("content", this.owner.content));
        list.add(new BasicNameValuePair("type", this.type));
        HttpRequestHelper.postRequest(this.owner.context, "addReport.shtml", list, this.owner.callback);
    }
}
