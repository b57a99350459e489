/*
 * Confirmation callback for deleting a shared work from MyHomeActivity: OK posts a deleteSharing
 * request and cancel only closes the dialog. The id sent comes from pageCount, which
 * ShareItemLongClickListener fills before the dialog appears. The reply goes to
 * DeleteShareResponseHandler, which keeps this callback to reach the activity.
 */
package com.norbelix.midou.activitys;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.norbelix.midou.dialog.ConfirmDialogCallback;
import com.norbelix.midou.util.HttpRequestHelper;

class DeleteShareCallback implements ConfirmDialogCallback {
    final MyHomeActivity activity;

    DeleteShareCallback(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        List<NameValuePair> params = new ArrayList<>();
        // pageCount holds the long-pressed item's id here, and prefixing an empty string turns it
        // into the string value the form parameter needs.
        params.add(new BasicNameValuePair("sharingId", "" + activity.pageCount));
        HttpRequestHelper.postRequest(activity.activityContext,
                "deleteSharing.shtml", params, new DeleteShareResponseHandler(this));
    }

    @Override
    public void onCancel() {
        activity.deleteDialog.dismiss();
    }
}
