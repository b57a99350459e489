/*
 * Reports the score input's text unchanged, possibly empty or non-numeric, to the dialog's
 * listener when one is set, then dismisses the dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final GiftSearchDialog owner;
    SearchClickListener(GiftSearchDialog owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        String score=owner.scoreInput.getText().toString();
        if(owner.listener!=null){
            owner.listener.onScoreSelected(score);
        }
        owner.dialog.dismiss();
    }
}
