/*
 * Checks the course detail screen and the sign-up lists against the test backend: loading, praise,
 * collect, share, signing up through a form dialog, refusals, and an institution's view of who
 * signed up. Detail screens are built from the intent another screen started or from courseId and
 * courseType extras, and each test waits until a field shows loaded data before tapping. submit
 * fills the latest dialog's name and phone and presses submit, and text reads a TextView as a
 * string. Places are taken by inserting courseJoin rows straight into the backend, so the screen
 * meets states it did not create itself.
 */
package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CourseDetailActivity;
import com.norbelix.midou.activitys.CourseListActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.SeeSignUpListActivity;
import com.norbelix.midou.entitys.UserInfo;

import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * login, mainAt, backend, waitFor and toast come from CoursesTestBase.
 */
public class CourseDetailTest extends CoursesTestBase {

    /** A free trial from the home grid; praise and collect are stored, a share reaches QQ, the school opens. */
    @Test
    public void courseDetail() throws Exception {
        login("talent@example.com");
        Activity main = mainAt();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        // The trials grid is looked up inside the home list with HomeCoursesTest.find before its
        // single item is clicked.
        android.widget.AdapterView<?> grid = HomeCoursesTest.find(home, 3, R.id.listView);
        waitFor("trials", () -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView praise = (TextView) detail.findViewById(R.id.praise);
        // pageView reading 1 means the detail request has returned, so the praise and collect taps
        // act on loaded data.
        waitFor("detail", () -> "1".equals(text(detail, R.id.pageView)));
        assertEquals("\u6c34\u5f69\u4f53\u9a8c\u8bfe", text(detail, R.id.courseTitle));
        detail.findViewById(R.id.praiseLayout).performClick();
        // Praise updates both the label and the course row.
        waitFor("praised", () -> "1".equals(praise.getText().toString()));
        assertEquals(1, backend.get("course", 1).getIntValue("praise"));
        detail.findViewById(R.id.collect).performClick();
        waitFor("collected", () -> detail.getString(R.string.hint_collected_scusess).equals(toast()));
        // The collect row must have type 2 and objectId 1. The "" + concatenation compares
        // objectId as text, whether it is stored as a number or a string.
        assertNotNull(backend.first("collect", c -> c.getIntValue("type") == 2 && "1".equals("" + c.get("objectId"))));
        detail.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareToQQ).performClick();
        // lastShare must hold the course title and a target URL ending in the course id.
        assertEquals("\u6c34\u5f69\u4f53\u9a8c\u8bfe", Tencent.lastShare.getString("title"));
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("courseId=1"));
        // Now that the detail has loaded, the school button opens the institution home.
        detail.findViewById(R.id.school).performClick();
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Grab a place on a talent project; the sign-up and the name and phone are stored. */
    @Test
    public void signUp() throws Exception {
        login("talent@example.com");
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("courseId", "2").putExtra("courseType", "2")).setup().get();
        // The register count starts at 0 for this project.
        waitFor("detail", () -> "0".equals(text(detail, R.id.alreadyRegister)));
        detail.findViewById(R.id.snapping).performClick();
        // An empty name is refused with the name hint.
        submit("");
        assertEquals(detail.getString(R.string.hint_sign_up_name), toast());
        submit("\u5f20\u4e09");
        // The wait needs both the updated count and the phone copied onto the user row, so the
        // checks below read finished writes.
        waitFor("sign-up", () -> "1".equals(text(detail, R.id.alreadyRegister)) && "13800000000".equals(backend.get("user", 1).get("phone")));
        assertEquals(detail.getString(R.string.hint_sign_up_success), toast());
        assertNotNull(backend.first("courseJoin", j -> "2".equals(j.get("courseId")) && "1".equals(j.get("userId"))));
        assertEquals("\u5f20\u4e09", backend.get("user", 1).get("realName"));
    }

    /** A trial that filled up meanwhile is told apart; a course joined before opens no form. */
    @Test
    public void signUpRefused() throws Exception {
        login("talent@example.com");
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("courseId", "1").putExtra("courseType", "1")).setup().get();
        // Two places are left when the detail loads.
        waitFor("detail", () -> "2".equals(text(detail, R.id.surplus)));
        // Users 2 and 3 then take those places in the backend only, so the screen still shows free
        // places when the form is sent.
        for (int user = 2; user <= 3; user++) {
            backend.insert("courseJoin", JSONObject.parseObject("{courseId:'1',userId:'" + user + "'}"));
        }
        detail.findViewById(R.id.learn).performClick();
        submit("\u5f20\u4e09");
        // The refusal comes back as the full hint, and the talent's sign-up is not added: only the
        // two inserted rows remain.
        waitFor("refused", () -> detail.getString(R.string.hint_sign_up_full).equals(toast()));
        assertEquals(2, backend.find("courseJoin", j -> true).size());

        // User 1 joined course 3 before its detail is opened.
        backend.insert("courseJoin", JSONObject.parseObject("{courseId:'3',userId:'1'}"));
        Activity joined = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("courseId", "3").putExtra("courseType", "2")).setup().get();
        waitFor("joined detail", () -> "1".equals(text(joined, R.id.alreadyRegister)));
        // The dialog noted before the tap is still the latest after it, so no form opened and only
        // the already-joined hint was shown.
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        joined.findViewById(R.id.snapping).performClick();
        assertEquals(joined.getString(R.string.hint_sign_up_course), toast());
        assertEquals(form, ShadowDialog.getLatestDialog());
    }

    /** Taps on the school and sign-up buttons before the detail has come do nothing. */
    @Test
    public void tapsBeforeTheDetailAreIgnored() throws Exception {
        login("talent@example.com");
        Activity detail;
        // The backend's lock is held while the screen is built and tapped, so both taps happen
        // before the detail arrives; the answer is awaited after the lock is released.
        synchronized (backend) { // the replacement holds its answer back
            detail = Robolectric.buildActivity(CourseDetailActivity.class,
                    new Intent().putExtra("courseId", "1").putExtra("courseType", "1")).setup().get();
            detail.findViewById(R.id.school).performClick();
            detail.findViewById(R.id.snapping).performClick();
        }
        // Neither early tap started a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
        waitFor("detail", () -> "1".equals(text(detail, R.id.pageView)));
    }

    /** A course without a start date or price shows neither, not "null". */
    @Test
    public void missingFieldsShowNothing() throws Exception {
        // The inserted course has no start date or price fields, and insert returns the row with
        // its new id.
        int id = backend.insert("course", JSONObject.parseObject("{title:'\u7d20\u63cf\u8bfe',classification:2,typeId:4,number:1,schoolId:3,peopleLimit:5}")).getIntValue("id");
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent().putExtra("courseId", "" + id).putExtra("courseType", "2")).setup().get();
        waitFor("detail", () -> "\u7d20\u63cf\u8bfe".equals(text(detail, R.id.courseTitle)));
        assertEquals("", text(detail, R.id.startDate));
        assertEquals("", text(detail, R.id.presentPrice));
    }

    /** My projects from the left menu list the courses I joined, without the filter bar. */
    @Test
    public void myProjects() throws Exception {
        // The join is inserted before login, so the list the screen requests already includes
        // course 3.
        backend.insert("courseJoin", JSONObject.parseObject("{courseId:'3',userId:'1'}"));
        login("talent@example.com");
        Activity main = mainAt();
        main.findViewById(R.id.home_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.project).performClick();
        Activity list = Robolectric.buildActivity(CourseListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.courseList);
        // Three joined courses are listed, and the search bar is hidden for this list.
        waitFor("my projects", () -> rows.getAdapter().getCount() == 3);
        assertEquals("\u6298\u7eb8\u624b\u5de5\u8bfe", title(rows, 1));
        assertEquals(View.GONE, list.findViewById(R.id.searchBar).getVisibility());
    }

    /** An institution opens its home from the left menu, sees who signed up for a course and opens one. */
    @Test
    public void institutionSignUps() throws Exception {
        backend.insert("courseJoin", JSONObject.parseObject("{courseId:'2',userId:'1'}"));
        login("studio@example.com");
        Activity main = mainAt();
        main.findViewById(R.id.home_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.myImage).performClick();
        Activity home = Robolectric.buildActivity(InstitutionHomeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView courses = (ListView) home.findViewById(R.id.courseList);
        waitFor("own courses", () -> courses.getAdapter().getCount() == 5);
        // The adapter view at position 2 is built directly so its see button can be tapped, which
        // starts the sign-up list for that course.
        courses.getAdapter().getView(2, null, courses).findViewById(R.id.see).performClick();
        Activity signUps = Robolectric.buildActivity(SeeSignUpListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView users = (ListView) signUps.findViewById(R.id.see_list);
        // Row 1 is the talent, and clicking it passes userId 1 to the screen it starts.
        waitFor("sign-ups", () -> users.getAdapter().getCount() == 3);
        assertEquals("\u5c0f\u753b\u5bb6", ((UserInfo) users.getAdapter().getItem(1)).getNikeName());
        users.performItemClick(null, 1, 1);
        assertEquals("1", shadowOf(signUps).getNextStartedActivity().getStringExtra("userId"));
    }

    /** A sign-up by an institution opens that institution's home and nothing else. */
    @Test
    public void institutionSignUpOpensOnlyItsHome() throws Exception {
        // User 3 joins course 2; clicking that sign-up must open an institution home.
        backend.insert("courseJoin", JSONObject.parseObject("{courseId:'2',userId:'3'}"));
        Activity signUps = Robolectric.buildActivity(SeeSignUpListActivity.class,
                new Intent().putExtra("courseId", "2")).setup().get();
        ListView users = (ListView) signUps.findViewById(R.id.see_list);
        waitFor("sign-ups", () -> users.getAdapter().getCount() == 3);
        users.performItemClick(null, 1, 1);
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(signUps).getNextStartedActivity().getComponent().getClassName());
        // Only one activity was started by the click.
        assertNull(shadowOf(signUps).getNextStartedActivity());
    }

    /**
     * Fills the latest dialog's form. The phone is always the same number, so only the name
     * changes between calls.
     */
    static void submit(String name) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.name)).setText(name);
        ((EditText) d.findViewById(R.id.phone)).setText("13800000000");
        d.findViewById(R.id.submit).performClick();
    }

    /**
     * The id must name a TextView in the activity. Other tests in this package use this to read
     * fields.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
