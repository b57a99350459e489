/*
 * Forwards a click on the floating go-to-top button to the caller's listener and then closes the
 * dialog; with a null listener the click is ignored and the dialog stays open.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class GoToTopClickListener implements View.OnClickListener {
    final GoToTopDialog owner;
    final View.OnClickListener listener;
    GoToTopClickListener(GoToTopDialog owner,View.OnClickListener listener) {
        this.owner=owner;
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {
        if(listener!=null){
            listener.onClick(v);
            owner.dialog.dismiss();
        }
    }
}
