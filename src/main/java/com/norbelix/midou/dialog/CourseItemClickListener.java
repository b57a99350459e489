/*
 * Handles clicks in both columns of CoursePickerDialog, telling them apart by comparing parent
 * with each list. A parent click highlights the row, then either reports the id 100000 entry
 * straight away or requests that entry's children. A child click reports that child and dismisses
 * the dialog when a listener is set.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.base.util.StringUtil;

class CourseItemClickListener implements AdapterView.OnItemClickListener {
    final CoursePickerDialog owner;

    CourseItemClickListener(CoursePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.parentList == parent) {
            owner.selectedId = owner.parents.get(position).id;
            owner.selectedName = owner.parents.get(position).name;
            owner.adapter.setSelectedPosition(position);
            owner.adapter.notifyDataSetInvalidated();
            // Id 100000 is the row populateParents inserts at index 0. It is reported without
            // loading children; if no listener is set, the click only highlights it.
            if (owner.selectedId == 100000) {
                if (owner.listener != null) {
                    String typeName = StringUtil.isNotEmpty(owner.selectedName) ? owner.selectedName : "";
                    owner.listener.select(typeName, owner.selectedId);
                    owner.dialog.dismiss();
                }
            }else {
                owner.loadChildren(owner.selectedId);
            }
        }else if (owner.childList == parent) {
            owner.selectedId = owner.children.get(position).id;
            // The child's name is kept in cityName and sent as the type name below.
            owner.cityName = owner.children.get(position).name;

            if (owner.listener != null) {
                String typeName = StringUtil.isNotEmpty(owner.cityName) ? owner.cityName : "";
                owner.listener.select(typeName, owner.selectedId);
                owner.dialog.dismiss();
            }
        }
    }
}
