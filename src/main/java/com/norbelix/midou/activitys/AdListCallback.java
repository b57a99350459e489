/*
 * Handles the ad-list response for one of the fragment's two ad banners. verifyResult parses the
 * JSON array into host.adList when the status is 0. onResult then appends that list to the adapter
 * chosen by pageType (2 or 3) and adds indicator points to match.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class AdListCallback implements ResultCallback {

    final GiftFragment host;
    final int pageType;

    AdListCallback(GiftFragment host, int pageType) {
        this.host = host;
        this.pageType = pageType;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            // A null or empty list leaves both adapters untouched. The point count is the
            // adapter's count after the add, so a second load of 3 ads onto 3 existing ones passes
            // 6.
            if (host.adList != null && host.adList.size() > 0) {
                switch (this.pageType) {
                    case 2:
                        host.headerAdapter.addItems(host.adList);
                        host.headerAdapter.notifyDataSetChanged();
                        host.addPointViews(host.headerAdapter.getCount(), host.boutiquePointLayout);
                        break;
                    case 3:
                        host.boutiqueAdapter.addItems(host.adList);
                        host.boutiqueAdapter.notifyDataSetChanged();
                        host.addPointViews(host.boutiqueAdapter.getCount(), host.headerPointLayout);
                        break;
                }
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        if (resultJson.status == 0 && resultJson.data != null) {
            host.adList = JSON.parseArray(resultJson.data, AdInfo.class);
        }
        // Only status 0 decides validity. A status-0 response with null data is still valid, and
        // host.adList then keeps whatever it held before.
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        // Returns the host's destroyed flag; what the caller does with it is decided outside this
        // class.
        return host.destroyed;
    }
}
