/*
 * Supplies the rows of UploadTypeDialog's list directly from the shared AppState.items list. Check
 * state changed elsewhere shows on the next data refresh. Each row shows the item's name under an
 * icon taken from the owner's typeIcons at the same position. The row is colored and ticked
 * according to the item's checked flag.
 */
package com.norbelix.midou.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.util.AppState;

class UploadTypeAdapter extends BaseAdapter {
    final UploadTypeDialog owner;

    UploadTypeAdapter(UploadTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // The last two entries of AppState.items are not shown: 7 items give 5 rows.
        return AppState.items == null ? 0 : (AppState.items.size() - 2);
    }

    @Override
    public Object getItem(int position) {
        return AppState.items.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareType data = AppState.items.get(position);
        // A new row view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(owner.context).inflate(R.layout.upload_picture_type_item, null);
        TextView name = view.findViewById(R.id.typeName);
        CheckBox checkBox = view.findViewById(R.id.checkedType);
        // typeIcons is indexed by row position, so it needs at least as many entries as there are
        // rows.
        name.setCompoundDrawablesWithIntrinsicBounds(null, owner.context.getResources().getDrawable(owner.typeIcons[position]), null, null);
        name.setText(data.getName());
        if (data.isChecked()) {
            name.setTextColor(owner.context.getResources().getColor(R.color.main_color));
        }else {
            name.setTextColor(owner.context.getResources().getColor(R.color.white));
        }
        checkBox.setChecked(data.isChecked());
        return view;
    }
}
