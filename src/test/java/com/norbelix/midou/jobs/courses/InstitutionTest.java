/*
 * Exercises the institution home screen reached from the home tab's second ad, with user 3 of the
 * backend fixture as the institution. The tests cover its info, follow count and section buttons,
 * a course without prices, the introduction, and the teacher list seen by a guest. They also cover
 * the institution editing itself: two image uploads through pickAndCrop, a signature rejected and
 * then saved, and a password reset by phone in one dialog. openFromAd builds a new MainActivity
 * each time and starts the home from the intent the ad click queued.
 */
package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InstitutionEditinforActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.InstitutionInformationListActivity;
import com.norbelix.midou.activitys.InstitutionIntroduceActivity;
import com.norbelix.midou.activitys.InstitutionTeacherListActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.SendMessageActivity;
import com.norbelix.midou.activitys.ShareList;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;
import com.alibaba.fastjson.JSONObject;
import com.base.util.PasswordEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InstitutionTest extends CoursesTestBase {

    /** The institution's home from the home tab's ad: info, courses, follow and its sections. */
    @Test
    public void institutionHome() throws Exception {
        // A follow of user 3 by user '2' already exists, so the fans count starts at "1"; ids are
        // stored as strings, which the "" + prefix matches at the check.
        backend.insert("follow", JSONObject.parseObject("{userId:'2',otherId:'3'}"));
        login("talent@example.com");
        Activity home = openFromAd();
        ListView courses = (ListView) home.findViewById(R.id.courseList);
        waitFor("info and courses", () -> "\u5f69\u8679\u753b\u5ba4".equals(CourseDetailTest.text(home, R.id.institutionName))
                && courses.getAdapter().getCount() == 5 && "1".equals(CourseDetailTest.text(home, R.id.fans)));
        // After the click, fans reads "2" and the backend holds two follow records whose otherId
        // is 3.
        home.findViewById(R.id.attentionbtn).performClick();
        waitFor("followed", () -> "2".equals(CourseDetailTest.text(home, R.id.fans)));
        assertEquals(2, backend.find("follow", f -> "3".equals("" + f.get("otherId"))).size());
        // ids and opened are parallel arrays: entry i of one button must match entry i of the
        // screen it starts, so both need the same length.
        int[] ids = {R.id.consult, R.id.institution_introduce, R.id.institution_teacher, R.id.institution_topic,
                R.id.institution_information};
        Class<?>[] opened = {SendMessageActivity.class, InstitutionIntroduceActivity.class,
                InstitutionTeacherListActivity.class, ShareList.class, InstitutionInformationListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // The intent is taken right after each click, so every pass reads the screen its own
            // button started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
        }
    }

    /** A course the server holds no prices for shows no price, not "￥null". */
    @Test
    public void courseWithoutPricesShowsNone() throws Exception {
        // A course of institution 3 with no price fields, added to the five the fixture already
        // gives it, so the list waits for 6.
        backend.insert("course", JSONObject.parseObject("{title:'\u672a\u5b9a\u4ef7',classification:2,typeId:3,schoolId:3}"));
        Activity home = openFromAd();
        ListView courses = (ListView) home.findViewById(R.id.courseList);
        waitFor("courses", () -> courses.getAdapter().getCount() == 6);
        // Adapter positions count the header rows first, so getHeaderViewsCount is added to reach
        // item 3 of the courses.
        int last = courses.getHeaderViewsCount() + 3;
        assertEquals("\u672a\u5b9a\u4ef7", CoursesTestBase.title(courses, last));
        View row = courses.getAdapter().getView(last, null, courses);
        // Both price fields must be empty text when the course has no prices.
        assertEquals("", ((TextView) row.findViewById(R.id.presentPrice)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.originalPrice)).getText().toString());
    }

    /** The institution's introduction shows what the server holds. */
    @Test
    public void introduction() throws Exception {
        Activity home = openFromAd();
        home.findViewById(R.id.institution_introduce).performClick();
        Activity intro = Robolectric.buildActivity(InstitutionIntroduceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The introduction loads after the screen starts, so the test polls until the address text
        // arrives.
        waitFor("introduction", () -> "\u6210\u90fd\u5e02\u9526\u6c5f\u533a\u6625\u7199\u8def1\u53f7"
                .equals(CourseDetailTest.text(intro, R.id.address)));
    }

    /** A guest sees the institution's courses, no edit button, logs in to write, and each of its teachers opens that teacher's home. */
    @Test
    public void teachers() throws Exception {
        // A second user of type 2 tied to organization 3, so the teacher list has one more row.
        backend.insert("user", JSONObject.parseObject("{nikeName:'second',userType:2,organizationId:3}"));
        Activity home = openFromAd();
        // No one is logged in here, because clearLocation reset AppState.currentUser, so the edit
        // button stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.editInfor).getVisibility());
        home.findViewById(R.id.mail).performClick();
        // For a guest, the mail button starts LoginActivity rather than a message screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ListView courses = (ListView) home.findViewById(R.id.courseList);
        waitFor("courses", () -> courses.getAdapter().getCount() == 5);
        courses.getAdapter().getView(1, null, courses);
        home.findViewById(R.id.institution_teacher).performClick();
        Activity list = Robolectric.buildActivity(InstitutionTeacherListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        waitFor("teachers", () -> rows.getAdapter().getCount() == 4);
        // Positions 1 and 2 must hold UserInfo items; each click starts a screen whose userId
        // extra matches that row's user.
        for (int position = 1; position <= 2; position++) {
            rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
            assertEquals(((UserInfo) rows.getAdapter().getItem(position)).getUserId(),
                    shadowOf(list).getNextStartedActivity().getStringExtra("userId"));
        }
        assertEquals("\u738b\u8001\u5e08", ((TextView) TeachersTest.row(rows).findViewById(R.id.expertName)).getText().toString());
    }

    /** An institution's own home from an ad offers no follow; it edits its logo, background and signature, and resets its password by phone. */
    @Test
    public void editInstitution() throws Exception {
        // Gives the institution the phone number that the reset dialog will be given second.
        backend.get("user", 3).put("phone", "13800000003");
        // Logged in as the institution itself, its home shows the edit button and hides the follow
        // button.
        login("studio@example.com");
        Activity own = openFromAd();
        waitFor("own home", () -> own.findViewById(R.id.editInfor).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, own.findViewById(R.id.attentionbtn).getVisibility());
        // A second route to the same home: the main menu's myImage item starts
        // InstitutionHomeActivity for the logged-in user.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.myImage).performClick();
        Activity home = Robolectric.buildActivity(InstitutionHomeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.editInfor).performClick();
        Activity edit = Robolectric.buildActivity(InstitutionEditinforActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The old value is read before the upload; the fixture must hold a headIconUrl for user 3,
        // since equals is called on it.
        String oldIcon = backend.get("user", 3).getString("headIconUrl");
        pickAndCrop(edit, R.id.headIconUrl, R.id.localPhoto);
        waitFor("logo", () -> !oldIcon.equals(backend.get("user", 3).getString("headIconUrl")));
        // The toast is checked by polling, because it appears only after the upload ends.
        waitFor("logo told", () -> edit.getString(R.string.hint_upload_image_ok).equals(toast()));
        pickAndCrop(edit, R.id.upload_background, R.id.localPhoto);
        // The backend path must contain "/files/" and match AppState.currentUser, so both the
        // server record and the in-memory user change.
        waitFor("background", () -> backend.get("user", 3).getString("backGround").contains("/files/")
                && backend.get("user", 3).getString("backGround").equals(AppState.currentUser.backGround));

        EditText sign = (EditText) edit.findViewById(R.id.personal_hobbies);
        // 33 characters are refused at once with the hint_institution_sign toast, so the assert
        // needs no wait; the shorter signature that follows is saved.
        sign.setText("\u5199".repeat(33));
        edit.findViewById(R.id.perfect).performClick();
        assertEquals(edit.getString(R.string.hint_institution_sign), toast());
        sign.setText("\u5468\u672b\u5199\u751f");
        edit.findViewById(R.id.perfect).performClick();
        waitFor("signature", () -> "\u5468\u672b\u5199\u751f".equals(backend.get("user", 3).get("sign")));

        // The same reset dialog is used twice: first with an unknown phone, then with the
        // institution's phone.
        edit.findViewById(R.id.changePassword).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        for (String phone : new String[] {"13900000009", "13800000003"}) {
            ((EditText) reset.findViewById(R.id.phoneNumber)).setText(phone);
            reset.findViewById(R.id.next_step).performClick();
            ((EditText) reset.findViewById(R.id.password)).setText("654321");
            reset.findViewById(R.id.confirm).performClick();
            // Only the first, unknown number starts with "139"; its error toast must show before
            // the second try.
            if (phone.startsWith("139")) {
                waitFor("unknown phone", () -> edit.getString(R.string.hint_phone_inexistence).equals(toast()));
            }
        }
        // The stored password is compared with PasswordEncoder's output, so the backend keeps the
        // encoded form of "654321".
        waitFor("password", () -> PasswordEncoder.encode("654321").equals(backend.get("user", 3).get("password")));
    }

    /** The home tab's second ad (an institution) opens its home. */
    Activity openFromAd() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.homeListView);
        // Row 4 of the home list is the second ad gallery, whose single ad opens an institution.
        AdapterView<?> ads = HomeCoursesTest.find(list, 4, R.id.ad);
        waitFor("ads", () -> ads.getCount() == 1);
        ads.performItemClick(null, 0, 0);
        // The home is built from the intent the ad click queued, so whatever that intent carries
        // reaches the new screen.
        return Robolectric.buildActivity(InstitutionHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
