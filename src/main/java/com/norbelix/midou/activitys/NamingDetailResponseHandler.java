/*
 * Loads the detail for NamingActivityDetail. verifyResult parses the data into detail.detailInfo
 * only when status is 0, and onResult calls bindData when verification passed and the parsed info
 * is present.
 */
package com.norbelix.midou.activitys;

import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.NamingActivityDetailInfo;
import com.norbelix.midou.util.ResultCallback;

class NamingDetailResponseHandler implements ResultCallback {
    private final NamingActivityDetail detail;

    NamingDetailResponseHandler(NamingActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onResult(BaseResultJson result, boolean isVerifyPass, Object callbackExtraParam) {
        if (isVerifyPass) {
            // Covers a successful status whose data parsed to null.
            if (detail.detailInfo != null) {
                detail.bindData();
            }
        }
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object callbackExtraInput) {
        if (result.status == 0) {
            try {
                // A parse failure fails verification and leaves detailInfo as it was before this
                // reply.
                detail.detailInfo = result.getData(NamingActivityDetailInfo.class);
            } catch (Exception e) {
                return false;
            }
        }
        return result.status == 0;
    }

    @Override
    public boolean verifyInput(String callbackExtraParam, Object callbackExtraInput) {
        return detail.destroyed;
    }
}
