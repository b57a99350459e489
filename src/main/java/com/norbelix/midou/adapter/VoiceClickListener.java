/*
 * Play listener for a voice row, holding the row's media paths and description; on click it passes
 * the first path and the description, or "" when null, to the adapter's OnShareListener, and does
 * nothing when that listener is null.
 */
package com.norbelix.midou.adapter;

import android.view.View;

class VoiceClickListener implements View.OnClickListener
{
    final String currentVoiceDesc;
    final ShareListAdapter adapter;
    final String[] images;

    VoiceClickListener(final ShareListAdapter adapter, final String[] images, final String currentVoiceDesc)
    {
        this.adapter = adapter;
        this.images = images;
        this.currentVoiceDesc = currentVoiceDesc;
    }

    public void onClick(final View v)
    {
        if (adapter.activity != null)
        {
            adapter.activity.onShare(images[0], currentVoiceDesc == null ? "" : currentVoiceDesc);
        }
    }
}
