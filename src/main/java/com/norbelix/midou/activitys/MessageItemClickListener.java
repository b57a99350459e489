/*
 * Opens a private message screen to the sender of a tapped message.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.Message;
import com.norbelix.midou.util.AppState;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final CopyInstitutionHomeActivity host;


    MessageItemClickListener(CopyInstitutionHomeActivity context) {
        this.host = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
        // Adapter items start two rows down, so position 2 reads item 0.
        Message m = (Message) host.mailAdapter.getItem(position - 2);
        // Nothing opens when no user is signed in, or when the message comes from the current
        // user. The stored user id is a string and is parsed to an int for the comparison.
        if (AppState.currentUser != null && m.getUserId() != Integer.parseInt(AppState.currentUser.userId)) {
            SendMessageActivity.start(host.activityContext, m.getUserNick(), m.getUserId() + "", "私信", m.getMarkDate());
        }
    }
}
