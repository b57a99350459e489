/*
 * Processes one page of winners for WinnerList. verifyResult parses the reply data into list.items
 * and succeeds only on status 0. onResult then merges list.items into the adapter according to
 * list.footerState and sets the footer. verifyInput returns list.destroyed2.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.WinnerInfo;

class WinnerListCallback implements ResultCallback {

    final WinnerList list;
    final int page;

    WinnerListCallback(WinnerList winnerlist, int i) {
        this.list = winnerlist;
        this.page = i;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj) {
        if (flag) {
            // Refresh (footerState 1): non-empty data replaces the adapter contents, empty data
            // clears them and sets footer 3, and stopRefresh runs either way.
            if (list.footerState == 1) {
                if (list.items != null && list.items.size() > 0) {
                    list.adapter.clearItems();
                    list.adapter.addItemsFirst(list.items);
                    list.adapter.notifyDataSetChanged();
                } else {
                    list.adapter.clearItems();
                    list.listView.setFooterState(3);
                    list.adapter.notifyDataSetChanged();
                }
                list.listView.stopRefresh();
            } else if (list.footerState == 2) {
                // Load more (footerState 2): a page of at least AppConstants.maxRetries items is
                // appended and loading stays open. A shorter non-empty page is appended with
                // footer 4. An empty page past page 1 sets footer 4, and an empty first page sets
                // footer 3.
                if (list.items != null && list.items.size() >= AppConstants.maxRetries.intValue()) {
                    list.adapter.addItems(list.items);
                    list.adapter.notifyDataSetChanged();
                    list.listView.stopLoadMore();
                } else if (list.items != null && list.items.size() > 0 && list.items.size() < AppConstants.maxRetries.intValue()) {
                    list.adapter.addItems(list.items);
                    list.adapter.notifyDataSetChanged();
                    list.listView.setFooterState(4);
                } else if ((list.items == null || list.items.size() == 0) && page > 1) {
                    list.listView.setFooterState(4);
                } else {
                    list.listView.setFooterState(3);
                }
            }
        } else {
            // On failure only the footer changes, to 3.
            list.listView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyInput(String s, Object obj) {
        return list.destroyed2;
    }

    @Override
    public boolean verifyResult(BaseResultJson baseresultjson, Object obj) {
        boolean flag = false;
        try {
            // Null data returns false before parsing, so list.items keeps whatever the previous
            // page left in it.
            if (baseresultjson.data == null) {
                return flag;
            }
            list.items = JSON.parseArray(baseresultjson.data, WinnerInfo.class);
        } catch (Exception exception) {
            return flag;
        }
        if (baseresultjson.status == 0) {
            flag = true;
        }
        return flag;
    }
}
