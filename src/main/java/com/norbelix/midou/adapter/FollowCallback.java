/*
 * Completes a follow sent by FollowClickListener: start() bumps the current user's follow count
 * and the target's fans, marks it followed and redraws the list; stop() re-enables the tapped
 * button.
 */
package com.norbelix.midou.adapter;

import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.LifecycleListener;

class FollowCallback implements LifecycleListener
{
    final FollowClickListener parent;

    FollowCallback(final FollowClickListener parent)
    {
        this.parent = parent;
    }

    public void start()
    {
        AppState.currentUser.focusSum += 1;
        parent.userInfo.setFansSum(parent.userInfo.getFansSum() + 1);
        parent.userInfo.setIsFocus(1);
        parent.adapter.notifyDataSetChanged();
    }

    public void stop()
    {
        parent.button.setEnabled(true);
    }
}
