/*
 * Drives the profile screen of a logged-in user, and answers the camera, gallery and crop requests
 * itself. It does this by writing a JPEG wherever each request's output URI points and then
 * replaying an OK result. photo chains one picker choice to the crop answer, then waits until the
 * backend's user row holds an uploaded file path and the uploading dialog has closed. The tests
 * cover a full edit that must reach both the backend row and AppState.currentUser, the length and
 * birthday checks that stop a save, and a failed avatar upload. backend, logIn, follow, waitFor,
 * text and toast are inherited from AccountTestBase.
 */
package com.norbelix.midou.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.PerfectInformationActivity;
import com.norbelix.midou.util.AppState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit the profile, with avatar and background from the gallery or the camera. */
public class ProfileTest extends AccountTestBase {

    /** Writes a small JPEG where the camera or the crop screen would. */
    static void writePhoto(File file) throws Exception {
        // The output URI can point into a folder that does not exist yet, and FileOutputStream
        // would throw there, so the parent directories are created first.
        file.getParentFile().mkdirs();
        // A 40 by 40 bitmap filled with one opaque colour is enough for the screen to decode and
        // upload; the tests here check only that a file path arrives, not the pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The try-with-resources closes the stream, so the file is
            // complete before the result is delivered to the activity.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Answers the next started activity for result as the camera/gallery/crop screen would. */
    static Intent answer(Activity activity, String action, Intent result) {
        // getNextStartedActivityForResult consumes the pending request, so each call answers one
        // request in the order the screen made them, and a later peek sees the next request.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // Fails at once if the screen asked for another action, for example a crop request where a
        // pick was expected.
        assertEquals(action, next.intent.getAction());
        // Delivers RESULT_OK with the given data to the activity. Camera and crop answers pass
        // null, because their output is already in the file the request named.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, result);
        return next.intent;
    }

    /** Picks a photo in the picker dialog, then answers the crop screen. */
    void photo(PerfectInformationActivity profile, int viewId, int source, String key) throws Exception {
        // Storage is reported as mounted before the first click, so the picture flow that follows
        // sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // viewId chooses which image is replaced, and key is the user field in the backend that
        // must change to an uploaded path.
        profile.findViewById(viewId).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        if (source == R.id.cameraPhoto) {
            // The camera request is only peeked here, not consumed, so the file can be written at
            // its EXTRA_OUTPUT path before answer takes the same request and returns OK.
            ShadowActivity.IntentForResult camera = shadowOf(profile).peekNextStartedActivityForResult();
            writePhoto(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            answer(profile, MediaStore.ACTION_IMAGE_CAPTURE, null);
        } else {
            // The gallery answer carries a content URI as its data, as a picker result would.
            answer(profile, Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        }
        // Either source leads to a crop request whose output extra names the file the screen will
        // read, so the crop result is simulated the same way as the camera one.
        ShadowActivity.IntentForResult crop = shadowOf(profile).peekNextStartedActivityForResult();
        writePhoto(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        answer(profile, "com.android.camera.action.CROP", null);
        // Taken right after the crop answer, this dialog is the one shown during the upload; the
        // wait below needs it dismissed as well as the field changed.
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The stored value must contain /files/, so an old or empty value does not pass;
        // String.valueOf turns a missing field into text instead of throwing.
        waitFor("upload", () -> String.valueOf(backend.get("user", 1).get(key)).contains("/files/") && !uploading.isShowing());
    }

    @Test
    public void editTheProfile() throws Exception {
        // Because the field is removed first, the later check on sex proves that the save wrote
        // it, not that the seed data had it.
        backend.get("user", 1).remove("sex"); // as for every account made in the app
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile is reached the way a user would: left menu, own image, home screen, edit
        // button. follow picks up the activity each screen started.
        logIn(main, "talent@example.com");
        main.findViewById(R.id.home_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.myImage).performClick();
        MyHomeActivity home = follow(main, MyHomeActivity.class);
        home.findViewById(R.id.editInfor).performClick();
        PerfectInformationActivity profile = follow(home, PerfectInformationActivity.class);
        // Before any edit, the nickname field is already filled from the logged-in user.
        assertEquals("小画家", ((EditText) profile.findViewById(R.id.nickname)).getText().toString());

        // The avatar comes from the gallery and the background from the camera, so both sources
        // and both upload keys are covered. After each upload, the app's cached user must match
        // the backend row.
        photo(profile, R.id.headIconUrl, R.id.localPhoto, "headIconUrl");
        assertEquals(backend.get("user", 1).getString("headIconUrl"), AppState.currentUser.headIconUrl);
        photo(profile, R.id.upload_background, R.id.cameraPhoto, "backGround");
        assertEquals(backend.get("user", 1).getString("backGround"), AppState.currentUser.backGround);

        ((EditText) profile.findViewById(R.id.nickname)).setText("小小画家");
        ((RadioButton) profile.findViewById(R.id.male)).setChecked(true);
        ((EditText) profile.findViewById(R.id.address)).setText("南京路1号");
        ((EditText) profile.findViewById(R.id.personal_hobbies)).setText("爱画水彩");
        profile.findViewById(R.id.age).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 2 appears as 03 in the field text checked below.
        date.updateDate(2009, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the dialog's callback posted, before the field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2009-03-07", ((EditText) profile.findViewById(R.id.age)).getText().toString());
        profile.findViewById(R.id.area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Province and city are chosen in two lists of the same picker dialog, using the list
        // helper from MainScreenTest.
        MainScreenTest.pick((ListView) picker.findViewById(R.id.area_1), "江苏省");
        MainScreenTest.pick((ListView) picker.findViewById(R.id.area_2), "南京市");
        profile.findViewById(R.id.perfect).performClick();

        JSONObject user = backend.get("user", 1);
        // The wait needs both the stored nickname, under the backend key nikeName, and the success
        // toast, so the assertions below read a row the save has finished writing.
        waitFor("save", () -> "小小画家".equals(user.getString("nikeName")) && text(R.string.hint_modification_ok).equals(toast()));
        assertEquals("男", user.getString("sex"));
        assertEquals("2009-03-07", user.getString("birthDate"));
        assertEquals("320100", user.getString("areaId"));
        assertEquals("南京路1号", user.getString("detailAddress"));
        assertEquals("爱画水彩", user.getString("sign"));
        assertEquals("小小画家", AppState.currentUser.nikeName);
        assertEquals("男", AppState.currentUser.sex);
        // opened again, the profile shows the area saved
        PerfectInformationActivity again = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        assertEquals("南京市", ((EditText) again.findViewById(R.id.area)).getText().toString());
    }

    @Test
    public void tooLongFieldsAreRefusedAndFutureBirthdaysToo() throws Exception {
        logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), "talent@example.com");
        PerfectInformationActivity profile = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.nickname)).setText("一二三四五六七");
        profile.findViewById(R.id.perfect).performClick();
        assertEquals(text(R.string.hint_nikename_no_exceed), toast());
        ((EditText) profile.findViewById(R.id.nickname)).setText("小画家");
        ((EditText) profile.findViewById(R.id.name)).setText("一二三四五六");
        profile.findViewById(R.id.perfect).performClick();
        assertEquals(text(R.string.hint_name_no_exceed), toast());

        profile.findViewById(R.id.age).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 0 in a year far ahead. The picker refuses it: the field keeps the birth date
        // it was loaded with, and the age-range hint is shown.
        date.updateDate(2099, 0, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2008-05-01", ((EditText) profile.findViewById(R.id.age)).getText().toString());
        assertEquals(text(R.string.hint_age_scope), ShadowToast.getTextOfLatestToast());
        // Neither refused save reached the backend, so the stored nickname is still the seeded
        // one.
        assertEquals("小画家", backend.get("user", 1).getString("nikeName"));
    }

    @Test
    public void failedAvatarUploadIsTold() throws Exception {
        logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), "talent@example.com");
        PerfectInformationActivity profile = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        // Pointing midou.server at a loopback address on port 1 makes the upload fail, which must
        // produce the avatar failure toast.
        System.setProperty("midou.server", "http://127.0.0.1:1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        profile.findViewById(R.id.headIconUrl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.localPhoto).performClick();
        // These are the same gallery and crop steps as in photo, written out here because photo
        // waits for a successful upload.
        answer(profile, Intent.ACTION_PICK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(profile).peekNextStartedActivityForResult();
        writePhoto(new File(((Uri) crop.intent.getParcelableExtra("output")).getPath()));
        answer(profile, "com.android.camera.action.CROP", null);
        waitFor("failed upload", () -> text(R.string.hint_upload_avatar_failure).equals(toast()));
    }
}
