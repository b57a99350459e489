/*
 * Handles the top-level course type response. verifyResult stores the parsed data in the owner's
 * parents list and returns whether the status is 0. onResult, on success, has populateParents
 * build the first column.
 */
package com.norbelix.midou.dialog;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Item;
import com.norbelix.midou.util.ResultCallback;

class CourseParentCallback implements ResultCallback {
    final CoursePickerDialog owner;

    CourseParentCallback(CoursePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object data) {
        if (success) {
            owner.populateParents();
        }
    }

    @Override
    public boolean verifyInput(String data, Object object) {
        return false;
    }

    @Override
    public boolean verifyResult(BaseResultJson result, Object object) {
        boolean success = false;
        try {
            // parents is overwritten before the status is checked, so a non-zero status still
            // replaces it. A parse error leaves the previous list in place.
            if (result.data != null) owner.parents = JSON.parseArray(result.data, Item.class);
            else owner.parents = null;
            if (result.status == 0) success = true;
        } catch (Exception e) {
            return success;
        }
        return success;
    }
}
