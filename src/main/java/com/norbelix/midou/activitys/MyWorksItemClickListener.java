package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.MyWorksInfo;

class MyWorksItemClickListener implements AdapterView.OnItemClickListener {
    private final MyWorksActivity activity;

    MyWorksItemClickListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtract the leading rows (the pull header and the user header) to get the adapter index.
        int index = position - activity.worksListView.getHeaderViewsCount();
        if (index < 0) {
            return;
        }
        MyWorksInfo item = (MyWorksInfo) activity.worksAdapter.getItem(index);
        // Passes null as the last argument, where other lists pass "".
        WorksDetailActivity.launch(activity.context, item.getId() + "", null);
    }
}
