/*
 * Checks the praise ranking screen, which holds age, city, month and week tabs as pages of a
 * ViewPager. Each tab lists work titles. The helpers walk a page's view tree and collect the text
 * of every view with the title id. This turns a tab into a string such as "[a, b]" that a test can
 * compare. The tests open the ranking from the more menu, switch tabs by clicking the sort
 * buttons, and poll until each page shows the expected titles in order.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MoreMenuActivity;
import com.norbelix.midou.activitys.OkSortList;
import com.norbelix.midou.activitys.WorksDetailActivity;
import com.norbelix.midou.adapter.ImagePagerAdapter;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RankingTest extends WorksTestBase {

    /**
     * Depth-first walk that appends, in child order, the text of every TextView whose id is
     * R.id.title. Non-group views end the recursion.
     */
    static void titles(View v, List<String> out) {
        if (v.getId() == R.id.title && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                titles(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Reads the page view at `position` straight from the pager adapter's pages list and returns
     * its titles in List.toString form, for example "[老师的画, 春天的花]".
     */
    static String page(OkSortList list, int position) {
        List<String> out = new ArrayList<>();
        titles((View) ((ImagePagerAdapter) ((ViewPager) list.findViewById(R.id.vPager)).getAdapter()).pages.get(position), out);
        return out.toString();
    }

    /** The ranking's age, city, month and week tabs each list works by praises; an item opens its work. */
    @Test
    public void rankingTabs() throws Exception {
        MoreMenuActivity guest = open(MoreMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreMenuActivity.class));
        click(guest.findViewById(R.id.okSort));
        OkSortList all = next(guest, OkSortList.class); // a guest is ranked among all ages
        click(all.findViewById(R.id.citySort));
        // As a guest, both the age page and the city page contain the seeded title.
        waitFor("guest", () -> page(all, 0).contains("春天的花") && page(all, 1).contains("春天的花"));
        login("talent@example.com");
        // A work by user 2 with 9 praises, uploaded now, so it falls inside the month and week
        // windows and ranks above the seeded work.
        JSONObject recent = work(2, "老师的画", 2, 0, "${base}/files/art.png");
        recent.put("okTimes", 9);
        recent.put("uploadDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        MoreMenuActivity menu = open(MoreMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreMenuActivity.class));
        click(menu.findViewById(R.id.okSort));
        OkSortList list = next(menu, OkSortList.class);
        // The logged-in user's age tab holds only the seeded work; the new work does not appear
        // there.
        waitFor("age", () -> page(list, 0).equals("[春天的花]"));
        click(list.findViewById(R.id.citySort));
        // The city tab orders by praises: the new work with 9 comes before the seeded one.
        waitFor("city", () -> page(list, 1).equals("[老师的画, 春天的花]"));
        click(list.findViewById(R.id.monthSort));
        // Only the new work is recent enough for the month tab, and likewise for the week tab
        // below.
        waitFor("month", () -> page(list, 2).equals("[老师的画]"));
        click(list.findViewById(R.id.weekSort));
        waitFor("week", () -> page(list, 3).equals("[老师的画]"));
        ArrayList<View> found = new ArrayList<>();
        ((View) ((ImagePagerAdapter) ((ViewPager) list.findViewById(R.id.vPager)).getAdapter()).pages.get(1))
                .findViewsWithText(found, "老师的画", View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // The text match is a child TextView, so the loop climbs parents until it reaches the row
        // that carries the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The clicked row opens WorksDetailActivity for work id 2, the one created above.
        assertEquals("2", opened.getStringExtra("worksId"));
    }

    /** The city tab opens on its own first page after the age ranking was paged on. */
    @Test
    public void cityOpensOnItsFirstPage() throws Exception {
        // Ten extra works, together with the seed, fill more than one page of the age ranking.
        for (int i = 0; i < 10; i++) {
            work(1, "画" + i, 2, 0, "${base}/files/art.png");
        }
        MoreMenuActivity menu = open(MoreMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MoreMenuActivity.class));
        click(menu.findViewById(R.id.okSort));
        OkSortList list = next(menu, OkSortList.class);
        View age = (View) ((ImagePagerAdapter) ((ViewPager) list.findViewById(R.id.vPager)).getAdapter()).pages.get(0);
        // Counting titles by splitting on ", " gives 10 on page 1 and 11 once the footer loads
        // page 2.
        waitFor("age", () -> page(list, 0).split(", ").length == 10);
        click(age.findViewById(R.id.xlistview_footer_content));
        waitFor("age page 2", () -> page(list, 0).split(", ").length == 11);
        click(list.findViewById(R.id.citySort));
        // The city tab starts from its own page 1 with 10 titles, not from the age tab's paged
        // position.
        waitFor("city page 1", () -> page(list, 1).split(", ").length == 10);
    }
}
