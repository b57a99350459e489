/*
 * Makes upload type selection single-choice. The clicked item becomes the owner's selectedType,
 * only that item in AppState.items is checked, and the adapter is told to redraw.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.util.AppState;

class UploadTypeItemClickListener implements AdapterView.OnItemClickListener {
    final UploadTypeDialog owner;

    UploadTypeItemClickListener(UploadTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map one to one onto AppState.items, because the adapter reads its rows from
        // that list by position.
        owner.selectedType = AppState.items.get(position);
        for (int i=0; i<AppState.items.size(); i++) {
            if (i != position) {
                AppState.items.get(i).setChecked(false);
            }else {
                AppState.items.get(i).setChecked(true);
            }
        }
        owner.adapter.notifyDataSetChanged();
    }
}
