/*
 * Drives MainActivity's home tab and the course list it opens, against the backend fixture.
 * homeTab checks that five sections inside rows of the home list fill and that tapping ads starts
 * the expected screens. browseCourses adds ten distant courses and opens the list from the talent
 * project button. It then pages, filters by area, orders and narrows by type, polling the row
 * count each time. find pulls a section's AdapterView out of a row built from the home list's
 * adapter.
 */
package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.alibaba.fastjson.JSON;
import com.norbelix.midou.activitys.CourseListActivity;
import com.norbelix.midou.activitys.InformationDetailActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.NamingActivityDetail;
import com.norbelix.midou.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeCoursesTest extends CoursesTestBase {

    /** The home tab fills its galleries and grids; the ads open the screen of their object type. */
    @Test
    public void homeTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        // The second argument of find is the row position in the home list: rows 0 and 4 hold ad
        // galleries, row 2 the projects, and rows 3 and 5 plain lists.
        AdapterView<?> top = find(home, 0, R.id.ad), projects = find(home, 2, R.id.projectView);
        AdapterView<?> trials = find(home, 3, R.id.listView), second = find(home, 4, R.id.ad);
        AdapterView<?> naming = find(home, 5, R.id.listView);
        // All five counts must hold in the same poll, so the wait ends only after every section
        // has loaded.
        waitFor("home sections", () -> top.getCount() == 2 && second.getCount() == 1 && projects.getCount() == 2
                && trials.getCount() == 1 && naming.getCount() == 2);
        // Each getNextStartedActivity takes one intent, so every click is followed by its own
        // check; performItemClick is given a null view.
        second.performItemClick(null, 0, 0);
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        top.performItemClick(null, 0, 0);
        assertEquals(NamingActivityDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        top.performItemClick(null, 1, 1);
        assertEquals(InformationDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Talent projects from the home tab, paged, by district, then nearby (5 km), ordered by price and by type. */
    @Test
    public void browseCourses() throws Exception {
        // Ten courses priced 100 to 109, placed at latitude 0 and longitude 0, far from the
        // coordinates mainAt sets. A distance filter leaves them out, while they make the plain
        // list long enough to need a second page.
        for (int i = 0; i < 10; i++) {
            backend.insert("course", JSON.parseObject("{title:'far " + i + "',classification:2,typeId:3,schoolId:3,areaId:510100,"
                    + "latitude:0,longitude:0,huaerPrice:" + (100 + i) + "}"));
        }
        Activity main = mainAt();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        // Row 1 of the home list holds the talent project button; getView builds that row, and the
        // click starts CourseListActivity.
        home.getAdapter().getView(1, null, home).findViewById(R.id.talentProject).performClick();
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.courseList);
        waitFor("first page", () -> rows.getAdapter().getCount() == 12);
        // The last adapter position is the load-more footer; clicking its content asks for the
        // next page, raising the count from 12 to 14.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)
                .findViewById(R.id.xlistview_footer_content).performClick();
        waitFor("second page", () -> rows.getAdapter().getCount() == 14);

        // Each filter starts with the nearby button, which shows a dialog; pick then acts on that
        // latest dialog, first on area_1 and then on area_2.
        list.findViewById(R.id.nearby).performClick();
        pick(R.id.area_1, 2);
        pick(R.id.area_2, 0);
        waitFor("in my district", () -> rows.getAdapter().getCount() == 4);

        list.findViewById(R.id.nearby).performClick();
        pick(R.id.area_1, 1);
        pick(R.id.area_2, 0);
        // Position 1 in area_1 gives the nearby result, which the ten far courses do not join, so
        // 4 rows remain.
        waitFor("nearby", () -> rows.getAdapter().getCount() == 4);
        list.findViewById(R.id.orderType).performClick();
        pick(R.id.orderList, 1);
        // The wait also checks the title at row 1, so it proves the new order and not only the
        // count.
        waitFor("by price", () -> rows.getAdapter().getCount() == 4 && "\u6298\u7eb8\u624b\u5de5\u8bfe".equals(title(rows, 1)));
        list.findViewById(R.id.courseType).performClick();
        // The type lists load after the button click, so parents and children are polled through
        // count before each pick.
        waitFor("type parents", () -> count(R.id.parent) == 3);
        pick(R.id.parent, 1);
        waitFor("type children", () -> count(R.id.children) == 2);
        pick(R.id.children, 1);
        waitFor("by type", () -> rows.getAdapter().getCount() == 3 && "\u7d20\u63cf\u63d0\u9ad8\u73ed".equals(title(rows, 1)));
        assertEquals("\u7d20\u63cf", ((TextView) list.findViewById(R.id.typeTitle)).getText().toString());
    }

    /**
     * A null convertView asks the adapter for a new row, and the returned AdapterView is the one
     * the caller keeps polling and clicking.
     */
    static AdapterView<?> find(ListView list, int header, int id) {
        return (AdapterView<?>) list.getAdapter().getView(header, null, list).findViewById(id);
    }
}
