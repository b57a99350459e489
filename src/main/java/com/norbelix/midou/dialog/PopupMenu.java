/*
 * Shows a drop-down list menu in a PopupWindow anchored below a given view, and reports row taps
 * through PopupItemClickListener. All of its state is static, so only the most recently shown
 * popup is reachable. The activity reference is held only until that popup is dismissed.
 */
package com.norbelix.midou.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.norbelix.midou.R;

import java.util.ArrayList;

public class PopupMenu {
    private static Context context;
    static PopupWindow popupWindow;
    private static int selected;
    private static View view;
    private static ListView listView;

    static{
        popupWindow = null;
        view = null;
        listView = null;
        selected = 0;
    }

    public static void show(int menuRessId, View parent, int width, int height
            ,Activity activity, ArrayList list,int listRessId
            ,int x,int y
            ,PopupItemListener popupItemListener){

        // activity must not be null, because its application context is taken before anything
        // else.
        context = activity.getApplicationContext();
        view = LayoutInflater.from(context).inflate(menuRessId, null);
        view.setBackgroundColor(context.getResources().getColor(R.color.viewpage_back_color));
        popupWindow = new PopupWindow(width, height);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Because the popup is focusable, touchable outside and has a background, tapping outside
        // it dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        if (activity != null)
        {
            PopupMenu.activity = activity;
        }
        // Clearing the stored activity on dismiss drops the static reference once the popup
        // closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupMenu.activity = null;
            }
        });
        listView = (ListView)view.findViewById(R.id.listView);

        // Each element of list must be a Map whose "menuText" value is shown in the R.id.menuText
        // view of the row layout listRessId.
        SimpleAdapter adapter = new SimpleAdapter(context, list, listRessId, new String[]{"menuText"}, new int[]{R.id.menuText});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PopupItemClickListener(popupItemListener));
        popupWindow.setHeight(height);
        popupWindow.showAsDropDown(parent, x, y);
    }
    private static Activity activity = null;

}
