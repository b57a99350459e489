/*
 * Builds a three-column area picker dialog. Its ListViews are filled from AreaRepository, and
 * CityItemClickListener handles clicks by reading and writing these package-private fields
 * directly. show or showWithView inflates the layout and fills the first column, either with every
 * province or with two fixed entries plus one given area. It then opens an AlertDialog with that
 * content. The listener set by setListener receives the pick; without it, clicks only fill the
 * next column.
 */
package com.norbelix.midou.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norbelix.midou.R;
import com.norbelix.midou.adapter.SelectMenuAdapter;
import com.norbelix.midou.db.AreaRepository;
import com.norbelix.midou.entitys.Item;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 城市选择 */
public class CityPickerDialog {
    Context context = null;
    ListView provinceList = null;
    ListView cityList = null;
    ListView districtList = null;
    /**
     * Adapter for the first column only, where the click handler marks the picked row. The other
     * two columns get a fresh ArrayAdapter each time they are filled.
     */
    SelectMenuAdapter adapter = null;
    List<Item> provinces = null;
    List<Item> cities = null;
    List<Item> districts = null;
    /**
     * Id of the row last clicked in any column. It is overwritten at each level, so it is the id
     * handed to the listener when the pick ends.
     */
    int selectedId = 0;
    String districtName = null;
    String selectedName = null;
    String cityName = null;

    Dialog dialog = null;
    private View contentView = null;
    CityPickListener listener = null;
    /**
     * A single handler for all three columns. It distinguishes them by which ListView fired the
     * event.
     */
    AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);

    public CityPickerDialog(Context context) {
        this.context = context;
    }

    /** 加载省份 */
    private void loadProvinces() {
        // Names are added in the same order as provinces, so row position N in the column maps
        // back to provinces.get(N) in the click handler.
        provinces = AreaRepository.getInstance(context).getProvinces();
        // A null result leaves the first column with no adapter and provinces null.
        if (provinces != null) {
            List<String> items = new ArrayList<>();
            for (Iterator iterator = provinces.iterator(); iterator.hasNext();) {
                Item item = (Item) iterator.next();
                items.add(item.name);
            }
            adapter.addItems(items);
            provinceList.setAdapter(adapter);
            provinceList.setOnItemClickListener(itemClickListener);
        }
    }

    /** 加载指定城市，并在前面加上“全部”和“附近” */
    private void loadChildren(int parentId) {
        Item item = AreaRepository.getInstance(context).getAreaById(parentId);
        // provinces is replaced even when the area is not found. In that case it stays an empty
        // list and the first column gets no adapter.
        provinces = new ArrayList<>();
        if (item != null) {
            List<String> items = new ArrayList<>();

            // Two synthetic rows with ids 100000 and 101000 are placed before the looked-up area,
            // giving rows 0, 1 and 2 in that order. The click handler gives id 100000 special
            // treatment.
            Item item1 = new Item();
            item1.id = 100000;

            item1.name = "全部";
            item1.parentId = 1;
            Item item2 = new Item();
            item2.id = 101000;
            item2.name = "附近";
            item2.parentId = 1;
            provinces.add(item1);
            provinces.add(item2);
            provinces.add(item);
            items.add(item1.name);
            items.add(item2.name);
            items.add(item.name);
            adapter.addItems(items);
            provinceList.setAdapter(adapter);
            provinceList.setOnItemClickListener(itemClickListener);
        }
    }

    public void show(int parentId) {
        contentView = LayoutInflater.from(context).inflate(R.layout.new_city_select, null);
        provinceList = (ListView) contentView.findViewById(R.id.area_1);
        cityList = (ListView) contentView.findViewById(R.id.area_2);
        districtList = (ListView) contentView.findViewById(R.id.area_3);
        adapter = new SelectMenuAdapter(context);
        // A parentId of 0 lists every province. Any other value lists only that area, behind the
        // two fixed entries.
        if (parentId == 0) loadProvinces();
        else loadChildren(parentId);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Touching outside cancels the dialog without the listener being called.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
    }

    public void showWithView(int parentId, View view) {
        // A local contentView is used here, so the contentView field keeps whatever show last
        // stored.
        View contentView = LayoutInflater.from(context).inflate(R.layout.new_city_select, null);
        provinceList = (ListView) contentView.findViewById(R.id.area_1);
        cityList = (ListView) contentView.findViewById(R.id.area_2);
        districtList = (ListView) contentView.findViewById(R.id.area_3);
        adapter = new SelectMenuAdapter(context);
        if (parentId == 0) {
            loadProvinces();
        } else loadChildren(parentId);
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);

        // The window is made slightly transparent and placed under the status bar plus two bar
        // heights. For example, a 1920 screen, 100 bar and 60 status bar give height 1920 - 200 -
        // 60 = 1660 and y = 60 + 200 = 260.
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = 0.9f;

        int statusBarHeight = StringUtils.getStatusBarHeight(context);
        int recoderPanelHeight = (int) context.getResources().getDimension(R.dimen.bar_height);
        params.height = AppConstants.screenHeight - 2 * recoderPanelHeight - statusBarHeight;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.x = 0;
        params.y = statusBarHeight + 2 * recoderPanelHeight;

        mWindow.setAttributes(params);
    }

    public void setListener(CityPickListener listener) {
        this.listener = listener;
    }
}
