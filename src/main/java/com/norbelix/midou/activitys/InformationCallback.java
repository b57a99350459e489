/*
 * Handles a page of the host's information list. verifyResult parses the data into
 * host.informationItems, which is null when there is no data. onResult uses host.footerState, set
 * by InformationRefreshListener, to replace the rows on refresh (1) or append them on load-more
 * (2). The footer state then shows whether more pages may follow.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class InformationCallback implements ResultCallback {

    final CopyInstitutionHomeActivity host;
    final int pageType;

    InformationCallback(CopyInstitutionHomeActivity context, int pageType) {
        this.host = context;
        this.pageType = pageType;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            // Unlike the other list callbacks, an empty refresh here clears the adapter and sets
            // footer state 3, so the list ends up empty rather than keeping old rows. The refresh
            // is stopped either way.
            if (host.footerState == 1) {
                if (host.informationItems != null && host.informationItems.size() > 0) {
                    host.informationAdapter.clear();
                    host.informationAdapter.prependItems(host.informationItems);
                    host.informationAdapter.notifyDataSetChanged();
                } else {
                    host.informationAdapter.clear();
                    host.informationList.setFooterState(3);
                    host.informationAdapter.notifyDataSetChanged();
                }
                host.informationList.stopRefresh();
            } else if (host.footerState == 2) {
                // A page with at least AppConstants.maxRetries items counts as full and only ends
                // the load-more. A shorter non-empty page is appended and sets footer state 4; if
                // maxRetries were 10, a page of 3 would take that path.
                if (host.informationItems != null && host.informationItems.size() >= AppConstants.maxRetries) {
                    host.informationAdapter.appendItems(host.informationItems);
                    host.informationAdapter.notifyDataSetChanged();
                    host.informationList.stopLoadMore();
                } else {
                    if (host.informationItems != null && host.informationItems.size() > 0 && host.informationItems.size() < AppConstants.maxRetries) {
                        host.informationAdapter.appendItems(host.informationItems);
                        host.informationAdapter.notifyDataSetChanged();
                        host.informationList.setFooterState(4);
                    } else {
                        // An empty or null load-more page appends nothing. It sets footer 3 when
                        // pageType is 1 or less, and 4 otherwise.
                        if (host.informationItems == null || host.informationItems.size() == 0) {
                            if (this.pageType <= 1) {
                                host.informationList.setFooterState(3);
                            } else {
                                host.informationList.setFooterState(4);
                            }
                        }
                    }
                }
            }
        } else {
            // An invalid result sets footer state 3 in both modes, but does not stop a running
            // refresh.
            host.informationList.setFooterState(3);
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        try {
            if (resultJson.data != null) {
                host.informationItems = JSON.parseArray(resultJson.data, Information.class);
            } else {
                host.informationItems = null;
            }
        } catch (Exception e) {
            // A parse error makes the result invalid whatever the status, and informationItems
            // keeps its previous value.
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        return host.destroyed;
    }
}
