/*
 * Walks the teacher side of the courses area: a teacher's introduction, the two-step teacher
 * application, and a teacher editing their own data. Results are checked in the backend's user,
 * sms, image and application tables. Each screen is built from the intent the previous one
 * started, or from hand-made extras, so every step is tried on its own. stepTwo puts a logged-in
 * talent on the second step with step one's values, and takePhoto and answerCamera answer the
 * camera by writing a file where the screen asked and returning OK. The texted verification code
 * is read back from the sms table with a regular expression.
 */
package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.TeacherActivity;
import com.norbelix.midou.activitys.TeacherAttestationActivity;
import com.norbelix.midou.activitys.TeacherAttestationInformationActivity;
import com.norbelix.midou.activitys.TeacherIntroduceActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * login, backend, waitFor, toast, count, pick and photo come from CoursesTestBase.
 */
public class ApplyTeacherTest extends CoursesTestBase {

    /** A teacher's introduction, from the teacher list through the teacher's home; it opens the institution. */
    @Test
    public void teacherIntroduction() throws Exception {
        Activity list = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        // Three teachers must load before row 1 is clicked through the view that TeachersTest.row
        // gives.
        waitFor("teachers", () -> rows.getAdapter().getCount() == 3);
        rows.performItemClick(TeachersTest.row(rows), 1, 1);
        // The home screen is built from the intent the list started, so it gets the extras the
        // click put in.
        Activity home = Robolectric.buildActivity(MyHomeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        home.findViewById(R.id.teacherIntroduce).performClick();
        Activity intro = Robolectric.buildActivity(TeacherIntroduceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The introduction loads asynchronously, and the teaching method field filling in shows
        // the data has arrived.
        waitFor("introduction", () -> "\u5c0f\u73ed\u6388\u8bfe".equals(CourseDetailTest.text(intro, R.id.teaching_methods)));
        assertEquals("\u5f69\u8679\u753b\u5ba4", CourseDetailTest.text(intro, R.id.institution));
        intro.findViewById(R.id.understandInstitution).performClick();
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    /** Step 1 from the left menu: vita, a direction from the type picker, method; empty vita refused. */
    @Test
    public void applyStepOne() throws Exception {
        login("talent@example.com");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.apply_for).performClick();
        Activity step = Robolectric.buildActivity(TeacherAttestationInformationActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) step.findViewById(R.id.teaching_methods)).setText("\u4e00\u5bf9\u4e00");
        // A method is filled in but no vita, so next step is refused with the vita hint.
        step.findViewById(R.id.next_step).performClick();
        assertEquals(step.getString(R.string.hint_personal_experience), toast());
        ((EditText) step.findViewById(R.id.personal_experience)).setText("\u81ea\u5b66\u6c34\u5f69");
        AdapterView<?> types = (AdapterView<?>) step.findViewById(R.id.type);
        // Clicking the type view's first item opens the type picker; count and pick then work on
        // its parent and children lists.
        types.performItemClick(null, 0, 0);
        // Parent 1 is picked once the 3 parents have loaded, then child 0 once that parent's 2
        // children have loaded.
        waitFor("type parents", () -> count(R.id.parent) == 3);
        pick(R.id.parent, 1);
        waitFor("type children", () -> count(R.id.children) == 2);
        pick(R.id.children, 0);
        step.findViewById(R.id.next_step).performClick();
        Intent next = shadowOf(step).getNextStartedActivity();
        assertEquals(TeacherAttestationActivity.class.getName(), next.getComponent().getClassName());
        // The chosen direction is passed on with a trailing space, the same form as the stored
        // direction checked in teacherEdits.
        assertEquals("\u6c34\u5f69 ", next.getStringExtra("teachingDirection"));
        assertEquals("\u81ea\u5b66\u6c34\u5f69", next.getStringExtra("personalExperience"));
    }

    /** A teacher edits the same data from the introduction; it is stored and the screen closes. */
    @Test
    public void teacherEdits() throws Exception {
        login("teacher@example.com");
        // Opened for user 2, the logged-in teacher, whose introduction offers the modify button.
        Activity intro = Robolectric.buildActivity(TeacherIntroduceActivity.class,
                new Intent().putExtra("userId", "2")).setup().get();
        intro.findViewById(R.id.modify_teacher).performClick();
        Activity step = Robolectric.buildActivity(TeacherAttestationInformationActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        EditText method = (EditText) step.findViewById(R.id.teaching_methods);
        // The step screen prefills the teacher's own method. Waiting for it keeps the load from
        // overwriting the edit typed next.
        waitFor("own data", () -> "\u5c0f\u73ed\u6388\u8bfe".equals(method.getText().toString()));
        method.setText("\u4e00\u5bf9\u4e00");
        step.findViewById(R.id.next_step).performClick();
        // For an existing teacher, next step saves and closes instead of moving on to step two.
        waitFor("saved", () -> step.isFinishing());
        JSONObject teacher = backend.get("user", 2);
        assertEquals("\u4e00\u5bf9\u4e00", teacher.get("teachingMethod"));
        // The direction was not touched, so it still holds both seeded directions, each followed
        // by a space.
        assertEquals("\u6c34\u5f69 \u7d20\u63cf ", teacher.get("teachingDirection"));
    }

    /** Step 2: name, ID card, phone with the texted code, institution code, credential photos. */
    @Test
    public void applyStepTwo() throws Exception {
        Activity step = stepTwo();
        ((EditText) step.findViewById(R.id.name)).setText("\u5f20\u4e09");
        ((EditText) step.findViewById(R.id.identity_card)).setText("510104200805010000");
        ((EditText) step.findViewById(R.id.phone)).setText("13800000001");
        // Asking for a code sends a text that is recorded in the sms table, and the first run of
        // four or more digits in it is taken as the code.
        step.findViewById(R.id.codebotton).performClick();
        waitFor("text", () -> !backend.table("sms").isEmpty());
        Matcher code = Pattern.compile("\\d{4,}").matcher(backend.table("sms").get(0).getString("contents"));
        assertTrue(code.find());
        // After the institution option is chosen, the code typed next ends up in the application's
        // organizationCode.
        step.findViewById(R.id.institution).performClick();
        ((EditText) step.findViewById(R.id.institution_code)).setText("ORG-0001");
        // Each photo upload is waited for, through the image row with its expected imageType,
        // before the next photo is taken.
        takePhoto(step, R.id.identity_icon);
        waitFor("ID photo", () -> backend.first("image", i -> "5".equals(i.get("imageType"))) != null);
        takePhoto(step, R.id.education_icon);
        waitFor("credential photo", () -> backend.first("image", i -> "6".equals(i.get("imageType"))) != null);
        // Everything but the code is filled in, so completing is refused with the code error.
        step.findViewById(R.id.accomplish).performClick();
        assertEquals(step.getString(R.string.hint_verification_code_error), toast());
        ((EditText) step.findViewById(R.id.code)).setText(code.group());
        step.findViewById(R.id.accomplish).performClick();
        // On success, the stored application holds the institution code and the direction from the
        // intent extras.
        waitFor("applied", () -> step.getString(R.string.hint_application_success).equals(toast()));
        JSONObject application = backend.first("application", a -> true);
        assertEquals("ORG-0001", application.get("organizationCode"));
        assertEquals("\u6c34\u5f69 ", application.get("teachingDirection"));
    }

    /** The specialty photos go up with a complete form, and a refused tap uploads nothing. */
    @Test
    public void specialtyPhotosGoWithTheApplication() throws Exception {
        Activity step = stepTwo();
        ((AdapterView<?>) step.findViewById(R.id.specialty_icon)).performItemClick(null, 0, 0);
        answerCamera(step);
        // With the name empty, the tap is refused with the name hint, and no upload dialog is left
        // showing.
        step.findViewById(R.id.accomplish).performClick();
        assertEquals(step.getString(R.string.hint_name), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) step.findViewById(R.id.name)).setText("\u5f20\u4e09");
        ((EditText) step.findViewById(R.id.identity_card)).setText("510104200805010000");
        ((EditText) step.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) step.findViewById(R.id.code)).setText(textedCode(step));
        // Once the form is complete, the held specialty photo is uploaded; an image row with
        // imageType 7 shows it.
        step.findViewById(R.id.accomplish).performClick();
        waitFor("specialty photo", () -> backend.first("image", i -> "7".equals(i.get("imageType"))) != null);
    }

    /** A photo the server takes closes the upload quietly; one that cannot go up is told. */
    @Test
    public void aFailedPhotoUploadIsTold() throws Exception {
        Activity step = stepTwo();
        takePhoto(step, R.id.identity_icon);
        // The identity upload goes through: its dialog closes and no education failure hint
        // appears.
        waitFor("ID photo", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(step.getString(R.string.hint_upload_education), toast());
        // Pointing midou.server at loopback port 1 makes the next upload fail, and the credential
        // slot reports it with its hint.
        System.setProperty("midou.server", "http://127.0.0.1:1");
        takePhoto(step, R.id.education_icon);
        waitFor("failed upload", () -> step.getString(R.string.hint_upload_education).equals(toast()));
    }

    /** A code other than the texted one is refused. */
    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Activity step = stepTwo();
        ((EditText) step.findViewById(R.id.name)).setText("\u5f20\u4e09");
        ((EditText) step.findViewById(R.id.identity_card)).setText("510104200805010000");
        ((EditText) step.findViewById(R.id.phone)).setText("13800000001");
        ((EditText) step.findViewById(R.id.code)).setText(textedCode(step) + "1");
        step.findViewById(R.id.accomplish).performClick();
        assertEquals(step.getString(R.string.hint_verification_code_error), toast());
    }

    /** Asks for a code for the phone typed in and reads it from the text sent. */
    String textedCode(Activity step) throws Exception {
        step.findViewById(R.id.codebotton).performClick();
        waitFor("text", () -> !backend.table("sms").isEmpty());
        // The first sms row is read, and it holds the only text that each test here requests.
        Matcher code = Pattern.compile("\\d{4,}").matcher(backend.table("sms").get(0).getString("contents"));
        assertTrue(code.find());
        return code.group();
    }

    /** A talent logged in, on step 2 with step 1's vita, direction and method. */
    Activity stepTwo() throws Exception {
        login("talent@example.com");
        // Storage is marked as mounted for the photo slots, and the extras use the keys step one
        // sends.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Robolectric.buildActivity(TeacherAttestationActivity.class, new Intent()
                .putExtra("personalExperience", "\u81ea\u5b66").putExtra("teachingDirection", "\u6c34\u5f69 ")
                .putExtra("teachingMethods", "\u4e00\u5bf9\u4e00")).setup().get();
    }

    /** Taps a photo slot, chooses the camera in the picture dialog and answers with a shot. */
    static void takePhoto(Activity screen, int slot) throws Exception {
        screen.findViewById(slot).performClick();
        answerCamera(screen);
    }

    /**
     * Expects the picture dialog to be the latest one. It chooses the camera, writes a photo at
     * the request's EXTRA_OUTPUT path, then returns OK with no data, as a camera does.
     */
    static void answerCamera(Activity screen) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraPhoto).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // Consuming the request means a later photo's request is the one answered next time.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        photo(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
    }
}
