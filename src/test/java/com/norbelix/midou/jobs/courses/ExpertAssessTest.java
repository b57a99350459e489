package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MoreMenuActivity;
import com.norbelix.midou.activitys.SelectWorksToCommenActivity;
import com.norbelix.midou.activitys.TeacherDetailActivity;
import com.norbelix.midou.activitys.TeacherListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ExpertAssessTest extends CoursesTestBase {

    /** From the more menu, choose an expert, pick a work not yet assessed and pay its price in points. */
    @Test
    public void requestAssessment() throws Exception {
        Activity works = openWorks();
        waitFor("asked", () -> works.isFinishing());
        assertEquals("1", "" + backend.first("expertAssess", e -> true).get("sharingId"));
        assertEquals(40, backend.get("user", 1).getIntValue("remainScore"));
    }

    /** The balance rules: without midou the expert's page refuses; points below the price refuse the request. */
    @Test
    public void balanceChecked() throws Exception {
        backend.get("user", 1).put("remainScore", 5);
        backend.get("user", 1).put("midou", 0);
        Activity detail = openDetail();
        detail.findViewById(R.id.select).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        backend.get("user", 1).put("midou", 10);
        openWorks();
        assertEquals("\u60a8\u7684\u7c73\u8c46\u6570\u4e0d\u591f\u652f\u4ed8\u8fd9\u4e9b\u4f5c\u54c1\u7684\u70b9\u8bc4\uff0c\u8bf7\u8d2d\u4e70\u7c73\u8c46\u6216\u7528\u79ef\u5206\u5151\u6362\u7c73\u8c46\uff01",
                ShadowToast.getTextOfLatestToast());
        assertNull(backend.first("expertAssess", e -> true));
    }

    /** A work the expert assessed, tapped on the expert's page: the tap returns at once and the picture follows. */
    @Test
    public void assessedWorkOpensLarge() throws Exception {
        backend.insert("expertAssess", JSONObject.parseObject("{expertId:4,sharingId:1}"));
        Activity detail = openDetail();
        waitFor("works", () -> items(detail, R.id.worksList).getChildCount() == 1);
        items(detail, R.id.worksList).getChildAt(0).performClick();
        ImageView large = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.photograph);
        assertNull(large.getDrawable());
        waitFor("picture", () -> large.getDrawable() != null);
    }

    /** Logs in, then opens the expert list from the more menu and the first expert's page. */
    Activity openDetail() throws Exception {
        login("talent@example.com");
        Activity more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        more.findViewById(R.id.comments_teacher).performClick();
        Activity list = Robolectric.buildActivity(TeacherListActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
        waitFor("experts", () -> items(list, R.id.teacherList).getChildCount() == 1);
        items(list, R.id.teacherList).getChildAt(0).performClick();
        Activity detail = Robolectric.buildActivity(TeacherDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor("expert", () -> "\u674e\u6559\u6388".equals(CourseDetailTest.text(detail, R.id.name)));
        assertEquals("\u7279\u7ea7\u6559\u5e08", CourseDetailTest.text(detail, R.id.rank)); // the expert's grade
        return detail;
    }

    /** From the expert's page, picks the one unassessed work and asks for its assessment. */
    Activity openWorks() throws Exception {
        Activity detail = openDetail();
        detail.findViewById(R.id.select).performClick();
        Activity works = Robolectric.buildActivity(SelectWorksToCommenActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor("my works", () -> items(works, R.id.worksList).getChildCount() == 1);
        items(works, R.id.worksList).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the list lays its rows out anew
        assertTrue(((CheckBox) items(works, R.id.worksList).getChildAt(0).findViewById(R.id.checked)).isChecked());
        works.findViewById(R.id.confirm).performClick();
        return works;
    }

    /** The item views of a multi-column list: the second child of its body. */
    static ViewGroup items(Activity a, int list) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(list)).getChildAt(0)).getChildAt(1);
    }
}
