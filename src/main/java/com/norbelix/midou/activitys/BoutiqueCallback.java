/*
 * Handles a shop-list page response for the fragment's boutique tab. verifyResult parses the data
 * into host.boutiqueList, which is null when the response has no data. onResult then uses
 * host.boutiqueLoadMode to choose between replacing the adapter's rows on refresh (1) and
 * appending them on load-more (2).
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Boutique;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class BoutiqueCallback implements ResultCallback {

    final GiftFragment host;
    final int pageType;

    BoutiqueCallback(GiftFragment host, int pageType) {
        this.host = host;
        this.pageType = pageType;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            // A refresh clears and refills only when the new list is non-empty, so an empty
            // refresh keeps the old rows. Either way, the refresh is then ended through
            // host.presentListView.
            if (host.boutiqueLoadMode == 1) {
                if (host.boutiqueList != null && host.boutiqueList.size() > 0) {
                    host.boutiqueAdapter2.clear();
                    host.boutiqueAdapter2.prependItems(host.boutiqueList);
                    host.boutiqueAdapter2.notifyDataSetChanged();
                }
                host.presentListView.stopRefresh();
            } else if (host.boutiqueLoadMode == 2) {
                // A load-more page with at least AppConstants.maxRetries items counts as full and
                // only ends the load-more. A shorter non-empty page is appended and sets footer
                // state 4. If maxRetries were 10, a page of 10 would just stop loading, while a
                // page of 6 would also set the footer to 4.
                if (host.boutiqueList != null && host.boutiqueList.size() >= AppConstants.maxRetries) {
                    host.boutiqueAdapter2.appendItems(host.boutiqueList);
                    host.boutiqueAdapter2.notifyDataSetChanged();
                    host.boutiqueListView.stopLoadMore();
                } else {
                    if (host.boutiqueList != null && host.boutiqueList.size() > 0 && host.boutiqueList.size() < AppConstants.maxRetries) {
                        host.boutiqueAdapter2.appendItems(host.boutiqueList);
                        host.boutiqueAdapter2.notifyDataSetChanged();
                        host.boutiqueListView.setFooterState(4);
                    } else {
                        // An empty or null page appends nothing. It sets footer state 3 when
                        // pageType is 1 or less, and 4 otherwise.
                        if (host.boutiqueList == null || host.boutiqueList.size() == 0) {
                            if (this.pageType <= 1) {
                                host.boutiqueListView.setFooterState(3);
                            } else {
                                host.boutiqueListView.setFooterState(4);
                            }
                        }
                    }
                }
            }
        } else {
            // An invalid result sets footer state 3 whatever the load mode.
            host.boutiqueListView.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        try {
            if (resultJson.data != null) {
                host.boutiqueList = JSON.parseArray(resultJson.data, Boutique.class);
            } else {
                host.boutiqueList = null;
            }
        } catch (Exception e) {
            // A JSON parse error makes the result invalid whatever the status. host.boutiqueList
            // then keeps its previous value, because the assignment never ran.
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        return host.destroyed;
    }
}
