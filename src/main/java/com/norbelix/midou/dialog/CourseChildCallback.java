/*
 * Handles the response for one course type's children. verifyResult parses the data into the
 * owner's children list and reports whether the status is 0. onResult, on success, lists those
 * names in the child column and attaches the shared click handler. Row positions there line up
 * with children, which CourseItemClickListener indexes by position.
 */
package com.norbelix.midou.dialog;

import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.R;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.Item;
import com.norbelix.midou.util.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CourseChildCallback implements ResultCallback {
    final CoursePickerDialog owner;

    CourseChildCallback(CoursePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResultJson result, boolean success, Object data) {
        // On success with null data, children is null and the column gets an empty adapter,
        // clearing earlier rows.
        if (success) {
            List<String> items = new ArrayList<>();
            if (owner.children != null) {
                for (Iterator iterator = owner.children.iterator(); iterator.hasNext();) {
                    Item item = (Item) iterator.next();
                    items.add(item.name);
                }
            }
            owner.childList.setAdapter(new ArrayAdapter(owner.context, R.layout.spinner_item, items));
            owner.childList.setOnItemClickListener(owner.itemClickListener);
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
            // children is replaced only when status is 0; a parse error keeps the previous
            // list and reports failure.
            if (result.status == 0) {
                if (result.data != null) owner.children = JSON.parseArray(result.data, Item.class);
                else owner.children = null;
                success = true;
            }
        } catch (Exception e) {
            return success;
        }
        return success;
    }
}
