/*
 * Exercises the main screens against the test backend. It covers automatic login and location
 * upload when MainActivity starts, choosing a city by hand in the area picker dialog, and the
 * tabbed screen's fragment switching and upload chooser. Static AppState fields are set to null
 * where a test must see them filled again, and waitFor polls for results that arrive
 * asynchronously.
 */
package com.norbelix.midou.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CameraSixPhotoAndUpload;
import com.norbelix.midou.activitys.GiftFragment;
import com.norbelix.midou.activitys.InformationFragment;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.MainFragmentActivity;
import com.norbelix.midou.activitys.MyInfoFragment;
import com.norbelix.midou.activitys.RecordAudioAndUpload;
import com.norbelix.midou.activitys.ShareFragment;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's start-up work; picking the city by hand; the tabbed main screen. */
public class MainScreenTest extends AccountTestBase {

    @Test
    public void startUpLogsInWithTheSavedAccountAndUploadsTheNewCity() throws Exception {
        // Logging in once leaves the account saved; clearing the AppState fields afterwards makes
        // the next start prove that it logs in and fetches the type lists by itself.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(first, "talent@example.com");
        AppState.currentUser = null;
        AppState.items = null;
        AppState.shareTypes = null;

        // A different location is set before the second start, so the area the upload stores can
        // be told apart from the earlier one.
        System.setProperty("tencent.location.latitude", "39.9");
        System.setProperty("tencent.location.longitude", "116.4");
        System.setProperty("tencent.location.citycode", "110100");
        System.setProperty("tencent.location.city", "北京市");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("北京市", ((TextView) main.findViewById(R.id.area)).getText().toString());
        waitFor("auto-login", () -> SocialApi.isLoggedIn());
        assertEquals("小画家", AppState.currentUser.nikeName);
        JSONObject user = backend.get("user", 1);
        // user is the live backend record, so polling it sees the upload once it lands;
        // String.valueOf lets the check hold whether areaId was stored as a number or as text.
        waitFor("location upload", () -> "110000".equals(String.valueOf(user.get("areaId"))));
        assertEquals("39.9", String.valueOf(user.get("latitude")));
        waitFor("type lists", () -> AppState.items != null && AppState.shareTypes != null);
        // items must have one entry per sharingType row, while shareTypes must have one more than
        // the informationType rows.
        assertEquals(backend.table("sharingType").size(), AppState.items.size());
        assertEquals(backend.table("informationType").size() + 1, AppState.shareTypes.size());

        // the unread notices show on the left menu's badge
        waitFor("unread badge", () -> {
            // Each poll taps the menu again and reads the badge from the newest dialog.
            main.findViewById(R.id.home_menu).performClick();
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            return "1".equals(((TextView) menu.findViewById(R.id.noticeRemind)).getText().toString());
        });
    }

    /**
     * Clicks the first adapter entry whose string form equals the name, passing a null view; fails
     * the test if no entry matches, instead of doing nothing.
     */
    static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void cityPickedByHandIsShownAndUploaded() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        logIn(main, "talent@example.com");
        // the located city comes first, so that the hand-picked one is the last word
        waitFor("location", () -> "成都市".equals(((TextView) main.findViewById(R.id.area)).getText().toString())
                && AppState.currentUser.areaId == 510100);
        // The area label opens the picker dialog: provinces in area_1, then the chosen province's
        // cities in area_2.
        main.findViewById(R.id.area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick((ListView) picker.findViewById(R.id.area_1), "江苏省");
        pick((ListView) picker.findViewById(R.id.area_2), "南京市");
        // Choosing the city closes the picker, and the label shows the name with a leading space.
        assertFalse(picker.isShowing());
        assertEquals(" 南京市", ((TextView) main.findViewById(R.id.area)).getText().toString());
        // stored by the replacement, then by the app once the answer is back
        waitFor("area upload", () -> "320100".equals(String.valueOf(backend.get("user", 1).get("areaId")))
                && AppState.currentUser.areaId == 320100);
    }

    /**
     * Robolectric's getNextStartedActivity hands each started intent out once; this returns an
     * empty Intent when no activity was started.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? new Intent() : intent;
    }

    @Test
    public void tabbedMainScreenWithItsUploadChooser() throws Exception {
        AppState.items = null;
        // The tabbed screen must open on the share tab.
        MainFragmentActivity tabs = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        assertTrue(tabs.getFragmentManager().findFragmentById(R.id.content) instanceof ShareFragment);
        int[] tabIds = {R.id.information, R.id.gift, R.id.myinfo, R.id.share};
        Class<?>[] shown = {InformationFragment.class, GiftFragment.class, MyInfoFragment.class, ShareFragment.class};
        for (int i = 0; i < tabIds.length; i++) {
            tabs.findViewById(tabIds[i]).performClick();
            // Idling the main looper lets the fragment change queued by the click run before
            // visibility is checked; only the tapped tab's fragment may then be visible, and every
            // other fragment hidden.
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : tabs.getFragmentManager().getFragments()) {
                assertEquals(fragment.getClass().getSimpleName(), shown[i].isInstance(fragment), !fragment.isHidden());
            }
        }
        waitFor("type lists", () -> AppState.items != null);

        // the upload chooser asks a guest to log in first
        tabs.findViewById(R.id.upload_photo).performClick();
        LoginActivity login = follow(tabs, LoginActivity.class);
        fillLogin(login, "talent@example.com", "123456");
        waitFor("login", SocialApi::isLoggedIn);
        int[] choices = {R.id.picture, R.id.camera_photo, R.id.voice};
        String[] screens = {CameraSixPhotoAndUpload.class.getName(), CameraSixPhotoAndUpload.class.getName(), RecordAudioAndUpload.class.getName()};
        // Each chooser entry maps to a screen and a startType extra: picture 1, camera photo 2,
        // voice 0.
        int[] startTypes = {1, 2, 0};
        for (int i = 0; i < choices.length; i++) {
            tabs.findViewById(R.id.upload_photo).performClick();
            Dialog chooser = ShadowDialog.getLatestDialog();
            chooser.findViewById(choices[i]).performClick();
            assertFalse(chooser.isShowing());
            Intent started = next(tabs);
            assertEquals(screens[i], started.getComponent().getClassName());
            assertEquals(startTypes[i], started.getIntExtra("startType", 0));
            assertTrue(started.getBooleanExtra("returnToShareList", false));
        }
        // an institution does not upload works
        AppState.currentUser.setUserType(3);
        // The latest dialog is recorded so the test can show that the tap opens no new chooser and
        // starts no activity.
        Dialog last = ShadowDialog.getLatestDialog();
        tabs.findViewById(R.id.upload_photo).performClick();
        assertEquals(last, ShadowDialog.getLatestDialog());
        assertEquals(null, shadowOf(tabs).getNextStartedActivity());
    }
}
