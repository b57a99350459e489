/*
 * Drives the teacher list and the institution list, both opened from the home tab's second row,
 * plus a teacher detail page whose data never loads. Each started activity is built by Robolectric
 * from the intent the previous screen recorded. Filters are chosen through the shared count and
 * pick helpers, and follows are checked both in the backend's follow table and in the row's button
 * state. The row and follow helpers build a fresh view for adapter position 1 and tap its follow
 * button.
 */
package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.InstitutionListActivity;
import com.norbelix.midou.activitys.TeacherActivity;
import com.norbelix.midou.activitys.TeacherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TeachersTest extends CoursesTestBase {

    /** Teachers from the home tab, filtered by category, then one followed. */
    @Test
    public void teachers() throws Exception {
        login("talent@example.com");
        Activity main = mainAt();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        // Row 1 of the home list carries the teacher and institution buttons, and tapping one
        // records an intent instead of launching anything.
        home.getAdapter().getView(1, null, home).findViewById(R.id.master).performClick();
        // The teacher screen is built from the very intent the main screen recorded, so any extras
        // it reads arrive as the app would send them.
        Activity list = Robolectric.buildActivity(TeacherActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        waitFor("teachers", () -> rows.getAdapter().getCount() == 3);
        // Each filter round reopens the type picker: a parent must be picked before its children
        // list fills.
        list.findViewById(R.id.teacherType).performClick();
        waitFor("type parents", () -> count(R.id.parent) == 3);
        pick(R.id.parent, 1);
        waitFor("type children", () -> count(R.id.children) == 2);
        pick(R.id.children, 1);
        // The list drops to a count of 2 when no teacher matches the chosen child type, and
        // returns to 3 with one teacher for the other child type.
        waitFor("none teaches sketching", () -> rows.getAdapter().getCount() == 2);
        list.findViewById(R.id.teacherType).performClick();
        waitFor("type parents", () -> count(R.id.parent) == 3);
        pick(R.id.parent, 1);
        waitFor("type children", () -> count(R.id.children) == 2);
        pick(R.id.children, 0);
        waitFor("watercolour", () -> rows.getAdapter().getCount() == 3);
        follow(rows);
        // The ids are compared as strings ("" + value), so the check passes whether the backend
        // stores them as numbers or as text.
        waitFor("followed", () -> backend.first("follow", f -> "1".equals("" + f.get("userId")) && "2".equals("" + f.get("otherId"))) != null);
        // row() builds a new view from the adapter, so this reads the follow state after the list
        // has rebound rather than a stale view.
        waitFor("shown followed", () -> row(rows).findViewById(R.id.already_attentionbtn).getVisibility() == View.VISIBLE);
        // The title is expected to show the name of the child type chosen last.
        assertEquals("\u6c34\u5f69", ((TextView) list.findViewById(R.id.typeTitle)).getText().toString());
    }

    /** Institutions from the home tab, narrowed to nearby, followed, and one opened. */
    @Test
    public void institutions() throws Exception {
        // An institution at 0,0 is far from everyone, so the nearby filter must drop it and the
        // count falls from 4 to 3.
        backend.insert("user", JSONObject.parseObject("{nikeName:'far',userType:3,latitude:0,longitude:0}"));
        login("talent@example.com");
        Activity main = mainAt();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        home.getAdapter().getView(1, null, home).findViewById(R.id.institution).performClick();
        Activity list = Robolectric.buildActivity(InstitutionListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        waitFor("institutions", () -> rows.getAdapter().getCount() == 4);
        // The nearby button opens two area pickers, and only after picking from both does the list
        // reload.
        list.findViewById(R.id.nearby).performClick();
        pick(R.id.area_1, 1);
        pick(R.id.area_2, 0);
        waitFor("nearby", () -> rows.getAdapter().getCount() == 3);
        follow(rows);
        waitFor("followed", () -> backend.first("follow", f -> "3".equals("" + f.get("otherId"))) != null);
        // Unlike the other item taps, this one passes a real row view, and the tap must still
        // start InstitutionHomeActivity.
        rows.performItemClick(row(rows), 1, 1);
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** An expert's page whose detail never came: a user with midou taps select and stays on the page. */
    @Test
    public void selectBeforeTheExpertLoaded() throws Exception {
        login("talent@example.com");
        // Pointing the server at port 1 on the loopback address makes every request fail to
        // connect, so the expert's detail never arrives.
        System.setProperty("midou.server", "http://127.0.0.1:1");
        Activity detail = Robolectric.buildActivity(TeacherDetailActivity.class,
                new Intent().putExtra("teacherId", "4")).setup().get();
        detail.findViewById(R.id.select).performClick();
        // With no detail loaded, select must start no activity, which is why the next started
        // activity is null.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The view is built fresh for adapter position 1, the first data row after the header, and it
     * is not the on-screen child.
     */
    static View row(ListView rows) {
        return rows.getAdapter().getView(1, null, rows);
    }

    static void follow(ListView rows) {
        // The click reaches the listener bound to row 1's data even though this view was never
        // attached to the list.
        row(rows).findViewById(R.id.attentionbtn).performClick();
    }
}
