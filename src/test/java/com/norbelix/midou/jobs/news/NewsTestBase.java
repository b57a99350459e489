package com.norbelix.midou.jobs.news;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.widgets.XListView;

import org.junit.Before;
import org.robolectric.Robolectric;

/** Shared steps of the news and competition job tests: login through the app, follow a screen. */
abstract class NewsTestBase extends JobTestBase {

    @Before
    public void loggedOut() {
        AppState.currentUser = null;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void clickItem(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A scroll that reaches the list's footer, as a user's fling does. */
    static void scrollToEnd(XListView list) {
        int total = list.getAdapter().getCount();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        list.onScroll(list, total - 1, 1, total);
    }

    /** A pull down from the list's top past the refresh threshold, as a user's is. */
    static void pullDown(XListView list) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 600, 0));
    }

    static View click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        return v;
    }
}
