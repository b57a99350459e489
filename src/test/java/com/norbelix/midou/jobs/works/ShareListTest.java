/*
 * Checks the parent-child topic list opened from the main screen: first page, footer paging, and
 * the go-to-top dialog. The dialog appears after scrolling down, and tapping it scrolls back and
 * closes it.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.ListView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.ShareList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ShareListTest extends WorksTestBase {

    /** Home's parent-child topics open the topic list; the footer loads page 2; go-to-top scrolls back. */
    @Test
    public void topicListPagesAndGoesToTop() throws Exception {
        // Eleven topics by user 2 make the list span two pages.
        for (int i = 0; i < 11; i++) {
            work(2, "话题" + i, 1, 0, "${base}/files/art.png");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.parentingTopic));
        ShareList list = next(main, ShareList.class);
        ListView view = (ListView) list.findViewById(R.id.listView);
        // 12 adapter rows on page 1, then 13 once the footer loads page 2.
        waitFor("page 1", () -> view.getAdapter().getCount() == 12);
        click(view.findViewById(R.id.xlistview_footer_content));
        waitFor("page 2", () -> view.getAdapter().getCount() == 13);
        // Selecting row 8 scrolls far enough down that the go-to-top dialog is shown.
        view.setSelection(8);
        waitFor("go-to-top shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog goTop = ShadowDialog.getLatestDialog();
        click(goTop.findViewById(R.id.goToTop));
        // First visible position 0 or 1 counts as back at the top.
        waitFor("top", () -> view.getFirstVisiblePosition() <= 1);
        assertFalse(goTop.isShowing());
    }
}
