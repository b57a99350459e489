/*
 * Handles a gift-batch page response for the fragment's present tab. verifyResult parses the data
 * into host.presentList, which is null when there is no data. onResult then uses
 * host.presentLoadMode to replace the adapter's rows on refresh (1) or add them on load-more (2).
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.GiftByStagesInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class GiftStageCallback implements ResultCallback {

    final GiftFragment host;
    final int pageType;

    GiftStageCallback(GiftFragment host, int pageType) {
        this.host = host;
        this.pageType = pageType;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            // A refresh refills the adapter only when the new list is non-empty, so an empty
            // refresh keeps the old rows. The pull-to-refresh is stopped in both cases.
            if (host.presentLoadMode == 1) {
                if (host.presentList != null && host.presentList.size() > 0) {
                    host.presentAdapter.clear();
                    host.presentAdapter.prependItems(host.presentList);
                    host.presentAdapter.notifyDataSetChanged();
                }
                host.presentListView.stopRefresh();
            } else if (host.presentLoadMode == 2) {
                // A load-more page with at least AppConstants.maxRetries items counts as full and
                // only ends the load-more, leaving further pages possible.
                if (host.presentList != null && host.presentList.size() >= AppConstants.maxRetries) {
                    host.presentAdapter.addAll(host.presentList);
                    host.presentAdapter.notifyDataSetChanged();
                    host.presentListView.stopLoadMore();
                } else {
                    // An empty or null page sets footer state 3 when pageType is 1 or less, and 4
                    // otherwise. A shorter non-empty page is added and also sets footer 4; if
                    // maxRetries were 10, a page of 4 items would do this.
                    if (host.presentList == null || host.presentList.size() == 0) {
                        if (this.pageType <= 1) {
                            host.presentListView.setFooterState(3);
                        } else {
                            host.presentListView.setFooterState(4);
                        }
                    } else if (host.presentList != null && host.presentList.size() > 0 && host.presentList.size() < AppConstants.maxRetries) {
                        host.presentAdapter.addAll(host.presentList);
                        host.presentAdapter.notifyDataSetChanged();
                        host.presentListView.setFooterState(4);
                    }
                }
            }
        } else {
            // An invalid result sets footer state 3 whatever the load mode.
            host.presentListView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        try {
            if (resultJson.data != null) {
                host.presentList = JSON.parseArray(resultJson.data, GiftByStagesInfo.class);
            } else {
                host.presentList = null;
            }
        } catch (Exception e) {
            // A parse error makes the result invalid before the status is read, and
            // host.presentList keeps its previous value.
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        return host.destroyed;
    }
}
