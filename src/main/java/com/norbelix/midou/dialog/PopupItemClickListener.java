/*
 * Passes the tapped row's position to a PopupItemListener and closes the popup.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PopupItemListener listener;

    PopupItemClickListener(PopupItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.listener != null)
            this.listener.onItemSelected(position);
        // Closes the popup even when there is no listener; this is the popup that PopupMenu.show()
        // stored last in its static field.
        PopupMenu.popupWindow.dismiss();
    }
}
