/*
 * Handles the dialog's all-gifts button by reporting the fixed score "0" to the listener, if one
 * is set, and then closing the dialog in either case.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class AllGiftClickListener implements View.OnClickListener {
    final GiftSearchDialog owner;
    AllGiftClickListener(GiftSearchDialog owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener!=null){
            owner.listener.onScoreSelected("0");
        }
        owner.dialog.dismiss();
    }
}
