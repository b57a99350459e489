/*
 * Test helpers shared by the course, teacher and institution job tests, all run under Robolectric
 * against the backend fixture of JobTestBase. mainAt feeds coordinates through system properties
 * and waits for the app to store an area. clearLocation undoes those properties and the shared
 * user after each test. pickAndCrop answers the gallery and crop requests a screen starts, using
 * JPEGs made by photo. count and pick read and tap lists inside whatever dialog was shown last, so
 * they must follow the click that opens it.
 */
package com.norbelix.midou.jobs.courses;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppConstants;
import com.norbelix.midou.util.AppState;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.entitys.Course;
import com.norbelix.midou.util.PreferenceUtil;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the course, teacher and institution job tests. */
public abstract class CoursesTestBase extends JobTestBase {

    /**
     * Runs after every test, so the properties mainAt sets and the user kept in the static
     * AppState do not carry into the next test.
     */
    @After
    public void clearLocation() {
        System.clearProperty("tencent.location.latitude");
        System.clearProperty("tencent.location.longitude");
        System.clearProperty("tencent.location.citycode");
        AppState.currentUser = new UserInfo();
    }

    /** Writes a small JPEG, as a camera, the gallery or the crop would. */
    static File photo(String path) throws Exception {
        File file = new File(path);
        // The path must name a parent directory: getParentFile returns null for a bare file name,
        // and this line would then throw.
        file.getParentFile().mkdirs();
        // A new BufferedImage starts all black, and TYPE_INT_RGB has no alpha channel, so the JPEG
        // writer can encode it.
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Mounts the storage, opens the picture picker, answers its gallery choice, then the crop that follows it, with files. */
    static void pickAndCrop(Activity screen, int opener, int picker) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen.findViewById(opener).performClick();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(picker).performClick();
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Each call takes the next queued request, so the gallery intent has to be taken here,
        // before the crop intent that its result starts.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picked = photo(AppConstants.transientDir + "picked.jpg");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The file is written at the path the screen named in the crop's EXTRA_OUTPUT, so the OK
        // result with null data still finds a real image there.
        photo(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Starts the main screen with the location stand-in in Chengdu and waits for the stored location. */
    Activity mainAt() throws Exception {
        System.setProperty("tencent.location.latitude", "30.66");
        System.setProperty("tencent.location.longitude", "104.06");
        System.setProperty("tencent.location.citycode", "510104");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait checks areaId "510100", not the citycode value set above, so it passes only
        // once the app has stored its own value in the "huaer" preferences.
        waitFor("location", () -> "510100".equals(PreferenceUtil.getPreference(main, "huaer", "areaId")));
        return main;
    }

    /**
     * position is counted in the ListView's own adapter, which includes any header rows, and the
     * item there must be a Course.
     */
    static String title(ListView rows, int position) {
        return ((Course) rows.getAdapter().getItem(position)).getTitle();
    }

    static int count(int list) {
        ListAdapter a = ((ListView) ShadowDialog.getLatestDialog().findViewById(list)).getAdapter();
        // Zero while the dialog's list has no adapter yet, so waitFor can poll before the data
        // arrives.
        return a == null ? 0 : a.getCount();
    }

    static void pick(int list, int position) {
        ListView v = (ListView) ShadowDialog.getLatestDialog().findViewById(list);
        // The row view is built with getView and the position doubles as the id; the list must
        // already have an adapter.
        v.performItemClick(v.getAdapter().getView(position, null, v), position, position);
    }

}
