/*
 * Dismisses a BasePopupWindow when a touch lands outside it and reports that event as handled;
 * every other touch returns false so normal handling continues.
 */
package com.norbelix.midou.dialog;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final BasePopupWindow dialog;

    TouchDismissListener(BasePopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            dialog.dismiss();
            result = true;
        }
        return result;
    }
}
