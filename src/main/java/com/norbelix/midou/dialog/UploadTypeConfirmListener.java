/*
 * Confirms the upload type choice when a callback is set. If nothing is picked, it shows a toast.
 * Otherwise it reports the picked type's name and id, clears every check in AppState.items and
 * dismisses the dialog. Without a callback, the click does nothing.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.Toast;

import com.norbelix.midou.R;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

class UploadTypeConfirmListener implements View.OnClickListener {
    final UploadTypeDialog owner;

    UploadTypeConfirmListener(UploadTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            if (owner.selectedType == null) {
                SocialApi.showToastResource(owner.context, R.string.hint_select_works_type, Toast.LENGTH_SHORT);
            }else {
                owner.callback.select(owner.selectedType.getName(), owner.selectedType.getId());
                for (int i=0; i<AppState.items.size(); i++) {
                    AppState.items.get(i).setChecked(false);
                }
                owner.dialog.dismiss();
            }
        }
    }
}
