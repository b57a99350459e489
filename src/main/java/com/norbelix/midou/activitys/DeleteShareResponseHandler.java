/*
 * Handles the server reply to a share deletion. The progress dialog closes in every case, a status
 * of 0 removes the long-pressed row from worksAdapter and closes the delete dialog, and any other
 * outcome shows a short error toast.
 */
package com.norbelix.midou.activitys;

import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.SocialApi;

class DeleteShareResponseHandler implements ResultCallback {
    private final DeleteShareCallback callback;

    DeleteShareResponseHandler(DeleteShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(BaseResultJson result, boolean isVerifyPass,
                         Object callbackExtraParam) {
        callback.activity.progressDialog.dismiss();
        if (isVerifyPass) {
            // pageSize holds the adapter index stored by ShareItemLongClickListener (list position
            // minus one). The row is removed and the dialog closed only when that index is not
            // above the adapter's count; otherwise the dialog stays open.
            if (callback.activity.pageSize <= callback.activity.worksAdapter.getCount()) {
                callback.activity.worksAdapter.removeItem(callback.activity.pageSize);
                callback.activity.worksAdapter.notifyDataSetInvalidated();
                callback.activity.deleteDialog.dismiss();
            }
        } else {
            SocialApi.showToastResource(callback.activity.activityContext,
                    R.string.hint_delete_works_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result,
                                Object callbackExtraInput) {
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String callbackExtraParam, Object extra) {
        return false;
    }
}
