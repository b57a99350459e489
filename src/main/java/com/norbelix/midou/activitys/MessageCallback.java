/*
 * Handles a page of the host's message list. verifyResult parses the data into host.talkList,
 * which is null when there is no data. onResult uses host.defaultTab to replace the rows on
 * refresh (1) or append them on load-more (2), the value CopyInstitutionLoadMoreListener sets.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Message;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.ResultCallback;

class MessageCallback implements ResultCallback {

    final CopyInstitutionHomeActivity host;
    final int pageType;

    MessageCallback(CopyInstitutionHomeActivity context, int pageType) {
        this.host = context;
        this.pageType = pageType;
    }

    @Override
    public void onResult(BaseResultJson resultJson, boolean isValidResult, Object data) {
        if (isValidResult) {
            // A refresh refills the adapter only when the list is non-empty, so an empty refresh
            // keeps the old messages. It always stops the refresh.
            if (host.defaultTab == 1) {
                if (host.talkList != null && host.talkList.size() > 0) {
                    host.mailAdapter.clear();
                    host.mailAdapter.prependItems(host.talkList);
                    host.mailAdapter.notifyDataSetChanged();
                }
                host.mailListView.stopRefresh();
            } else if (host.defaultTab == 2) {
                // A page with at least AppConstants.maxRetries items counts as full and only ends
                // the load-more. A shorter non-empty page is appended and sets footer state 4.
                if (host.talkList != null && host.talkList.size() >= AppConstants.maxRetries) {
                    host.mailAdapter.appendItems(host.talkList);
                    host.mailAdapter.notifyDataSetChanged();
                    host.mailListView.stopLoadMore();
                } else {
                    if (host.talkList != null && host.talkList.size() > 0 && host.talkList.size() < AppConstants.maxRetries) {
                        host.mailAdapter.appendItems(host.talkList);
                        host.mailAdapter.notifyDataSetChanged();
                        host.mailListView.setFooterState(4);
                    } else {
                        // An empty or null page sets footer 3 when pageType is 1 or less, and 4
                        // otherwise.
                        if (host.talkList == null || host.talkList.size() == 0) {
                            if (this.pageType <= 1) {
                                host.mailListView.setFooterState(3);
                            } else {
                                host.mailListView.setFooterState(4);
                            }
                        }
                    }
                }
            }
        } else {
            // An invalid result sets footer 3. It also stops the refresh in refresh mode, so the
            // pull indicator does not stay open after a failure.
            host.mailListView.setFooterState(3);
            if (host.defaultTab == 1) {
                host.mailListView.stopRefresh();
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson resultJson, Object data) {
        try {
            if (resultJson.data != null) {
                host.talkList = JSON.parseArray(resultJson.data, Message.class);
            } else {
                host.talkList = null;
            }
        } catch (Exception e) {
            // A parse error makes the result invalid whatever the status, and talkList keeps its
            // previous value.
            return false;
        }
        return resultJson.status == 0;
    }

    @Override
    public boolean verifyInput(String rawInput, Object param) {
        // Always returns false, unlike the other callbacks here, which return the host's destroyed
        // flag.
        return false;
    }
}
