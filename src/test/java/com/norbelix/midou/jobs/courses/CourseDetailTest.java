package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CourseDetailActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CourseDetailTest extends CoursesTestBase {

    /** Job 58: a free trial from the home grid; praise and collect are stored, the school opens. */
    @Test
    public void courseDetail() throws Exception {
        login("talent@example.com");
        Activity main = mainAt();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        android.widget.AdapterView<?> grid = HomeCoursesTest.find(home, 3, R.id.listView);
        waitFor("trials", () -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView praise = (TextView) detail.findViewById(R.id.praise);
        waitFor("detail", () -> "1".equals(text(detail, R.id.pageView)));
        assertEquals("\u6c34\u5f69\u4f53\u9a8c\u8bfe", text(detail, R.id.courseTitle));
        detail.findViewById(R.id.praiseLayout).performClick();
        detail.findViewById(R.id.collect).performClick();
        waitFor("praise and collect", () -> backend.first("collect", c -> c.getIntValue("type") == 2) != null
                && backend.first("praise", p -> "course".equals(p.get("kind"))) != null);
        assertEquals(1, backend.get("course", 1).getIntValue("praise"));
        detail.findViewById(R.id.share).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.shareToWeibo));
        detail.findViewById(R.id.school).performClick();
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
