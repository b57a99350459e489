/*
 * Opens a detail screen for a tapped WinnerList row, choosing the audio screen or the works screen
 * by the entry's file type.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.WinnerInfo;

class WinnerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final WinnerList list;

    WinnerItemClickListener(WinnerList winnerlist) {
        this.list = winnerlist;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position is shifted by one, so list position 1 reads adapter item 0. File type 2
        // goes to AudioDetailActivity.start2 with an empty second argument; any other type goes to
        // WorksDetailActivity.launch.
        WinnerInfo winnerinfo = (WinnerInfo)list.adapter.getItem(i - 1);
        if (winnerinfo.getFileType() == 2) {
            AudioDetailActivity.start2(list.context, (new StringBuilder()).append(winnerinfo.getSharingId()).append("").toString(), "");
            return;
        } else {
            WorksDetailActivity.launch(list.context, (new StringBuilder()).append(winnerinfo.getSharingId()).append("").toString(), null);
            return;
        }
    }
}
