package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports the clicked row and closes the popup.
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final PopupItemListener listener;

    PopupItemClickListener(PopupItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (this.listener != null)
            this.listener.onItemSelected(paramInt);
        // Closes PopupMenu.popupWindow, the most recently shown popup, even when no listener is
        // set.
        PopupMenu.popupWindow.dismiss();
    }
}
