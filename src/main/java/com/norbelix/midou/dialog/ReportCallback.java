/*
 * Handles the reply to a report posted by ReportSubmitListener, showing a success toast on status
 * 0 and an error toast otherwise. The report dialog is closed in both cases.
 */
package com.norbelix.midou.dialog;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class ReportCallback implements ResultCallback {
    final ReportDialog owner;

    ReportCallback(ReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean verifyResult, Object result) {
        if (verifyResult) {
            SocialApi.showToastResource(this.owner.context, R.string.hint_report_scusess, 0);
            // The dialog closes on both paths, so a failed report does not leave it open for
            // another try.
            this.owner.dialog.dismiss();
            return;
        }
        SocialApi.showToastResource(this.owner.context, R.string.hint_report_error, 0);
        this.owner.dialog.dismiss();
    }

    @Override
    public boolean verifyInput(String url, Object data) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object data) {
        return result.status == 0;
    }
}
