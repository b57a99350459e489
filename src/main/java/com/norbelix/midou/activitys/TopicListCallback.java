/*
 * Processes one page of topics for TopicList. verifyResult parses the reply data into list.items
 * and reports success only on status 0. onResult then merges list.items into the adapter according
 * to list.footerState and sets the list view footer. The page number given at construction decides
 * how an empty load-more page is shown. verifyInput returns list.destroyed2.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareInfo;

class TopicListCallback implements ResultCallback {

    final TopicList list;
    final int page;

    TopicListCallback(TopicList topiclist, int i) {
        this.list = topiclist;
        this.page = i;
    }

    @Override
    public void onResult(BaseResultJson baseresultjson, boolean flag, Object obj) {
        if (flag) {
            // footerState 1 is set by TopicListPagingListener.onRefresh. A non-empty page replaces
            // the adapter contents; an empty page clears them and sets footer 3. stopRefresh runs
            // in both cases.
            if (list.footerState == 1) {
                if (list.items != null && list.items.size() > 0) {
                    list.adapter.clear();
                    list.adapter.prependItems(list.items);
                    list.adapter.notifyDataSetChanged();
                } else {
                    list.adapter.clear();
                    list.listView.setFooterState(3);
                    list.adapter.notifyDataSetChanged();
                }
                list.listView.stopRefresh();
            } else if (list.footerState == 2) {
                // footerState 2 comes from onLoadMore. A page of at least AppConstants.maxRetries
                // items is appended and loading stays open. A shorter non-empty page is appended
                // and the footer is set to 4. For example, with maxRetries 10, a page of 7 items
                // is appended with footer 4. An empty page after page 1 sets footer 4; otherwise
                // the footer is 3.
                if (list.items != null && list.items.size() >= AppConstants.maxRetries.intValue()) {
                    list.adapter.appendItems(list.items);
                    list.adapter.notifyDataSetChanged();
                    list.listView.stopLoadMore();
                } else if (list.items != null && list.items.size() > 0 && list.items.size() < AppConstants.maxRetries.intValue()) {
                    list.adapter.appendItems(list.items);
                    list.adapter.notifyDataSetChanged();
                    list.listView.setFooterState(4);
                } else if ((list.items == null || list.items.size() == 0) && page > 1) {
                    list.listView.setFooterState(4);
                } else {
                    list.listView.setFooterState(3);
                }
            }
        } else {
            // On failure the footer becomes 3 in every mode; only a refresh also needs
            // stopRefresh.
            list.listView.setFooterState(3);
            if (list.footerState == 1) {
                list.listView.stopRefresh();
            }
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
            if (baseresultjson.data != null) {
                // A parse exception returns false and leaves list.items at its previous value.
                list.items = JSON.parseArray(baseresultjson.data, ShareInfo.class);
            } else {
                list.items = null;
            }
        } catch (Exception exception) {
            return flag;
        }
        if (baseresultjson.status == 0) {
            flag = true;
        }
        return flag;
    }
}
