/*
 * Checks the user's collections screen, reached from the left menu or from the more menu. Rows are
 * seeded straight into the backend's collect table for user 1, and each of the three tabs lists
 * one type. A tapped row must start the matching detail screen with the collected object's id. A
 * long press asks for confirmation and then removes only that entry.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CollectListFragment;
import com.norbelix.midou.activitys.CourseDetailActivity;
import com.norbelix.midou.activitys.GoodsDetailActivity;
import com.norbelix.midou.activitys.InformationDetailActivity;
import com.norbelix.midou.activitys.MoreMenuActivity;
import com.norbelix.midou.activitys.MyCollectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My collections of courses, articles and goods; open one, long-press to delete. */
public class CollectionsTest extends GiftsBase {

    /**
     * Type codes as this test uses them are 2 for a course, 1 for an article and 0 for goods; the
     * object id is stored as a string.
     */
    void collected(int type, int objectId) {
        JSONObject c = new JSONObject();
        c.put("userId", "1");
        c.put("type", type);
        c.put("objectId", String.valueOf(objectId));
        backend.insert("collect", c);
    }

    @Test
    public void collectionsOpenAndDeleteByLongPress() throws Exception {
        collected(2, 1);
        collected(1, 2);
        collected(0, 1002);
        login("talent@example.com");
        // The menu helper opens the left menu and taps My collection, which should swap
        // MyCollectFragment into the content area.
        menu(R.id.myCollect);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof MyCollectFragment);
        View root = main.getFragmentManager().findFragmentById(R.id.content).getView();

        ListView courses = (ListView) root.findViewById(R.id.courseList);
        waitFor("courses", () -> rows(courses) == 1);
        // Position 1 is the first collected row, after the list's header.
        courses.performItemClick(null, 1, 0);
        follow(main, CourseDetailActivity.class);

        // Switching tabs fills a different ListView for each type, so each list is looked up after
        // its tab is tapped.
        click(root, R.id.article);
        ListView articles = (ListView) root.findViewById(R.id.list);
        waitFor("articles", () -> rows(articles) == 1);
        articles.performItemClick(null, 1, 0);
        // The article screen receives the collected objectId as the string extra informationId,
        // "2" here.
        assertEquals("2", follow(main, InformationDetailActivity.class).getIntent().getStringExtra("informationId"));

        click(root, R.id.goods);
        ListView goods = (ListView) root.findViewById(R.id.goodsList);
        waitFor("goods", () -> rows(goods) == 1);
        goods.performItemClick(null, 1, 0);
        // Goods receive their id as an int extra, so 1002 must come through unchanged.
        assertEquals(1002, follow(main, GoodsDetailActivity.class).getIntent().getIntExtra("id", 0));

        // The long-press listener is called directly and should open a confirm dialog, whose ok
        // button is then tapped.
        goods.getOnItemLongClickListener().onItemLongClick(goods, null, 1, 0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        waitFor("deleted", () -> rows(goods) == 0);
        // Only the goods entry goes: three seeded rows minus one leaves 2, and none of type 0.
        assertEquals(0, backend.find("collect", c -> c.getIntValue("type") == 0).size());
        assertEquals(2, backend.find("collect", c -> true).size());
    }

    /** The more menu's "my collection" opens the collected articles on a screen of their own. */
    @Test
    public void moreMenuOpensCollections() throws Exception {
        collected(1, 2);
        login("talent@example.com");
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        more.findViewById(R.id.myCollect).performClick();
        // The more menu opens the article collection in CollectListFragment.Host, a screen of its
        // own, rather than in the main screen's content area.
        ListView articles = (ListView) follow(more, CollectListFragment.Host.class).findViewById(R.id.list);
        waitFor("articles", () -> rows(articles) == 1);
    }
}
