/*
 * Opens the profile screen for a tapped entry in the followed-users list, reading the Attention
 * from the activity's adapter.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Attention;

class AttentionListItemClickListener implements AdapterView.OnItemClickListener {

    final AttentionListActivity activity;

    AttentionListItemClickListener(AttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int position, long arg3) {
        // The list position runs one ahead of the adapter index, so the first adapter item is at
        // position 1 and position 3 reads item 2.
        Attention attention = (Attention) activity.adapter.getItem(position - 1);
        // User type 3 opens the institution home with the full profile fields. Other types pass
        // only the id and the type.
        if (attention.getUserType().intValue() == 3) {
            // The id is passed as a string built by concatenation, so user id 42 becomes "42". The
            // institution screen also receives the profile fields, such as name, sign, images, fan
            // count and focus state.
            InstitutionHomeActivity.start(activity.context, "" + attention.getUserId(),
                    attention.getUserType().intValue(), attention.getNikeName(), attention.getSign(), attention.getBackGround(),
                    attention.getHeadIconUrl(), attention.getFansSum(), attention.getIsFocus());
        } else {
            MyHomeActivity.launch(activity, false, "" + attention.getUserId(), attention.getUserType().intValue());
        }
    }
}
