/*
 * Drives the cascade of the city picker. One instance serves all three ListViews of
 * CityPickerDialog and tells them apart by comparing parent with each list. A province click loads
 * that area's children from AreaRepository into the city column, and a city click loads its
 * children. Each step overwrites the owner's shared selectedId. Calling the owner's
 * CityPickListener ends the pick and dismisses the dialog.
 */
package com.norbelix.midou.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.base.util.StringUtil;
import com.norbelix.midou.R;
import com.norbelix.midou.db.AreaRepository;
import com.norbelix.midou.entitys.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CityPickerDialog owner;

    CityItemClickListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.provinceList == parent) {
            owner.selectedId = owner.provinces.get(position).id;
            owner.selectedName = owner.provinces.get(position).name;
            owner.cities = AreaRepository.getInstance(owner.context).getChildren(owner.selectedId);
            // When the repository returns null, the click changes only the selection fields. No
            // column is highlighted or refilled.
            if (owner.cities != null) {
                List<String> items = new ArrayList<>();
                for (Iterator iterator = owner.cities.iterator(); iterator.hasNext();) {
                    Item item = (Item) iterator.next();
                    items.add(item.name);
                }
                // Id 100000 is the entry that loadChildren puts first. When a listener is set,
                // picking it reports the selection at once instead of filling the city column.
                // With no listener, the else branch shows its children.
                if (owner.selectedId == 100000 && owner.listener != null) {
                    String city = StringUtil.isNotEmpty(owner.selectedName) ? owner.selectedName : "";
                    owner.listener.select(city, owner.selectedId);
                    owner.dialog.dismiss();
                }else {
                    // Marks the tapped province in the first column's adapter before the city
                    // column is rebuilt from the child names. Row positions in the city column
                    // match indexes in owner.cities.
                    owner.adapter.setSelectedPosition(position);
                    owner.adapter.notifyDataSetInvalidated();
                    owner.cityList.setAdapter(new ArrayAdapter(owner.context, R.layout.spinner_item, items));
                    owner.cityList.setOnItemClickListener(owner.itemClickListener);
                }
            }
        }else if (owner.cityList == parent) {
            owner.selectedId = owner.cities.get(position).id;
            owner.cityName = owner.cities.get(position).name;
            owner.districts = AreaRepository.getInstance(owner.context).getChildren(owner.selectedId);
            if (owner.districts != null) {
                List<String> items = new ArrayList<>();
                for (Iterator iterator = owner.districts.iterator(); iterator.hasNext();) {
                    Item item = (Item) iterator.next();
                    items.add(item.name);
                }
                // When a listener is set, any city click ends the pick here. The district column
                // is only filled when no listener is set.
                if (owner.listener != null) {
                    // Unlike the province branch, a non-empty city name is sent with a leading
                    // space: a name X is reported as " X".
                    String city = StringUtil.isNotEmpty(owner.cityName) ? " " + owner.cityName : "";
                    owner.listener.select(city, owner.selectedId);
                    owner.dialog.dismiss();
                }else {
                    owner.districtList.setAdapter(
                            new ArrayAdapter(owner.context, R.layout.spinner_item, items));
                    owner.districtList.setOnItemClickListener(owner.itemClickListener);
                }
            }
        }else if (owner.districtList == parent) {
            // A district click records its id and name, but neither notifies the listener nor
            // dismisses the dialog.
            owner.selectedId = owner.districts.get(position).id;
            owner.districtName = owner.districts.get(position).name;
        }
    }
}
