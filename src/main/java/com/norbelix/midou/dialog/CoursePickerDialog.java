/*
 * Shows a two-column course type picker whose rows come from posts to getCourseTypeList.shtml. The
 * top-level request sends no parameters, and the child request sends parentId. show opens the
 * dialog at once and starts the top-level request; the first column stays empty until
 * CourseParentCallback succeeds. CourseItemClickListener and both callbacks share state through
 * the package-private fields.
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
import com.norbelix.midou.entitys.Item;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.HttpRequestHelper;
import com.norbelix.midou.util.ResultCallback;
import com.norbelix.midou.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** 课程类型选择 */
public class CoursePickerDialog {
    Context context = null;
    ListView parentList = null;
    ListView childList = null;
    /**
     * Adapter for the parent column only. Child rows get a fresh ArrayAdapter on each response.
     */
    SelectMenuAdapter adapter = null;
    List<Item> parents = null;
    List<Item> children = null;
    int selectedId = 0;
    String selectedName = null;
    /**
     * Holds the name of the child last clicked.
     */
    String cityName = null;

    Dialog dialog = null;
    private View contentView = null;
    CoursePickListener listener = null;
    AdapterView.OnItemClickListener itemClickListener = new CourseItemClickListener(this);

    public CoursePickerDialog(Context context) {
        this.context = context;
    }

    void loadChildren(int parentId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The id is sent as text: 12 becomes "12".
        params.add(new BasicNameValuePair("parentId", "" + parentId));
        ResultCallback callback = new CourseChildCallback(this);
        HttpRequestHelper.postRequest(context, "getCourseTypeList.shtml", params, callback);
    }

    final void populateParents() {
        List<String> items = null;
        // A successful response with null data leaves parents null, so the column then shows only
        // the leading entry.
        if (parents == null) parents = new ArrayList<>();
        items = new ArrayList<>();
        Item item1 = new Item();
        item1.id = 100000;
        item1.name = "全部";
        item1.parentId = -1;
        // The id 100000 entry goes to index 0, so row N maps to parents.get(N). Each call inserts
        // one more at the front.
        parents.add(0, item1);
        for (Iterator iterator = parents.iterator(); iterator.hasNext();) {
            Item item = (Item) iterator.next();
            items.add(item.name);
        }
        adapter.addItems(items);
        parentList.setAdapter(adapter);
        parentList.setOnItemClickListener(itemClickListener);
    }

    private void loadParents() {
        ResultCallback callback = new CourseParentCallback(this);
        // Sent with no parameters, unlike loadChildren.
        HttpRequestHelper.postRequest(context, "getCourseTypeList.shtml", null, callback);
    }

    public void show() {
        contentView = LayoutInflater.from(context).inflate(R.layout.course_type_select, null);
        parentList = (ListView) contentView.findViewById(R.id.parent);
        childList = (ListView) contentView.findViewById(R.id.children);
        adapter = new SelectMenuAdapter(context);
        // Views and adapter are set up before this, because the callback fills parentList through
        // adapter.
        loadParents();
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);

        // Same geometry as CityPickerDialog.showWithView. For example, 1920 - 2 * 100 - 60 gives a
        // height of 1660, placed at y = 260.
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

    public void setListener(CoursePickListener listener) {
        this.listener = listener;
    }
}
