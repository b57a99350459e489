/*
 * Exercises log-out, the personal information page, the settings pages, the update check and the
 * more menu, all against the test backend. settings reaches the settings screen through the main
 * screen's left menu, while other tests build their activity directly. Log-out is tried logged
 * out, where only a hint shows, and logged in, where a confirm dialog guards it and confirming
 * clears the login and the saved password. The update tests edit the backend's version row and
 * then build a new MainActivity, so its start-up check sees the new version.
 */
package com.norbelix.midou.jobs.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.FeedbackActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.MoreMenuActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.OkSortList;
import com.norbelix.midou.activitys.PlatformNoticeActivity;
import com.norbelix.midou.activitys.TeacherListActivity;
import com.norbelix.midou.activitys.MyInformationActivity;
import com.norbelix.midou.activitys.SetUpActivity;
import com.norbelix.midou.activitys.UpdataAPKActivity;
import com.norbelix.midou.activitys.WebActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.SocialApi;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log out, my information, settings and their pages, update, feedback, the "more" menu. */
public class SettingsTest extends AccountTestBase {

    /**
     * Opens the left menu dialog on the main screen and taps its settings entry; follow then
     * builds the SetUpActivity that the main screen started.
     */
    SetUpActivity settings(MainActivity main) {
        main.findViewById(R.id.home_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setUp).performClick();
        return follow(main, SetUpActivity.class);
    }

    @Test
    public void settingsPagesThenLogOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetUpActivity setUp = settings(main);
        // Nobody is logged in yet, so log-out shows only a hint and no confirm dialog.
        setUp.findViewById(R.id.logOffButton).performClick();
        assertEquals(text(R.string.hint_logoff), ShadowToast.getTextOfLatestToast());
        // page is given the tapped view and the expected title, and returns the page text, which
        // must contain a known phrase from each document.
        assertTrue(page(setUp, setUp.findViewById(R.id.serviceRule), "免责条款").contains("用户上传的作品"));
        assertTrue(page(setUp, setUp.findViewById(R.id.score_rule), "积分规则").contains("积分可兑换礼品"));
        assertTrue(page(setUp, setUp.findViewById(R.id.aboutUs), "关于我们").contains("<h1>关于我们</h1>"));

        logIn(main, "talent@example.com");
        setUp = settings(main);
        setUp.findViewById(R.id.logOffButton).performClick();
        // Cancel leaves the user logged in. The button is then tapped again to get a new dialog
        // for the confirm path.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(SocialApi.isLoggedIn());
        setUp.findViewById(R.id.logOffButton).performClick();
        // Confirming logs out, finishes the settings screen and empties the saved password
        // preference.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(SocialApi.isLoggedIn());
        assertTrue(setUp.isFinishing());
        assertEquals("", PreferenceUtil.getPreference(setUp, "midou", "userPassword"));
        // the next start stays logged out
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for shareTypes gives the new MainActivity's start-up loading time to finish, so
        // the login check after it is not read before any automatic login could have run.
        waitFor("types", () -> AppState.shareTypes != null);
        assertFalse(SocialApi.isLoggedIn());
    }

    @Test
    public void myInformationShowsTheUser() throws Exception {
        logIn(Robolectric.buildActivity(MainActivity.class).setup().get(), "talent@example.com");
        MyInformationActivity info = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        // The page formats the score with a label in front and shows the area by name, while the
        // birth date and sex appear as stored.
        assertEquals("小画家", ((TextView) info.findViewById(R.id.nickName)).getText().toString());
        assertEquals("三年级", ((TextView) info.findViewById(R.id.grate)).getText().toString());
        assertEquals("积分：50", ((TextView) info.findViewById(R.id.score)).getText().toString());
        assertEquals("2008-05-01", ((TextView) info.findViewById(R.id.birthDate)).getText().toString());
        assertEquals("女", ((TextView) info.findViewById(R.id.sex)).getText().toString());
        assertEquals("成都", ((TextView) info.findViewById(R.id.areaid)).getText().toString());
    }

    @Test
    public void updateCheckPromptAndDownload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SetUpActivity setUp = settings(main);
        setUp.findViewById(R.id.updateApp).performClick();
        UpdataAPKActivity update = follow(setUp, UpdataAPKActivity.class);
        // The installed version is shown before any check is made.
        assertEquals("当前版本：1.0", ((TextView) update.findViewById(R.id.version_mun)).getText().toString());
        update.findViewById(R.id.updataButton).performClick();
        // With the backend's version row unchanged, the manual check answers that the app is
        // current.
        waitFor("answer", () -> text(R.string.hint_now_is_new_version).equals(toast()));

        // a new version is published
        JSONObject version = backend.table("version").get(0);
        // Publishes a newer version whose download URL is a file the backend serves; that file is
        // later compared byte for byte with what the installer receives.
        version.put("newVersion", "2.0");
        version.put("description", "修复问题");
        version.put("url", backend.base + "/files/art.png");
        Robolectric.buildActivity(MainActivity.class).setup(); // the start-up check of this week prompts first
        // The start-up prompt is told apart from other dialogs by its update-later button.
        waitFor("start-up prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.updateAfter) != null);
        Dialog weekly = ShadowDialog.getLatestDialog();
        // Choosing update-later closes the start-up prompt, so the manual check below must show a
        // dialog of its own.
        weekly.findViewById(R.id.updateAfter).performClick();
        update.findViewById(R.id.updataButton).performClick();
        // A latest dialog different from the weekly one means the manual check has answered.
        waitFor("prompt", () -> ShadowDialog.getLatestDialog() != weekly);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("当前版本号:2.0", ((TextView) prompt.findViewById(R.id.version_mun)).getText().toString());
        assertEquals("修复问题", ((TextView) prompt.findViewById(R.id.instruction)).getText().toString());
        prompt.findViewById(R.id.updateNow).performClick();
        // Update now closes the prompt at once, and the download is waited for separately.
        assertFalse(prompt.isShowing());
        UpdataAPKActivity screen = update;
        // peekNextStartedActivity does not consume the intent, so the wait can poll it and the
        // next line still gets the same intent.
        waitFor("install", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        // The install intent carries the APK MIME type, and its data path holds exactly the bytes
        // of the served file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/art.png")), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void theStartUpCheckPromptsOnceAWeekUnlessTheUpdateIsForced() throws Exception {
        JSONObject version = backend.table("version").get(0);
        version.put("newVersion", "2.0");
        // A first start with a newer, unforced version shows the start-up prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.updateAfter) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.updateAfter).performClick();
        assertFalse(prompt.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // A fixed sleep plus a looper idle give a second start time to prompt. The latest dialog
        // must still be the one dismissed, so the earlier update-later kept this start from
        // prompting.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(prompt, ShadowDialog.getLatestDialog());

        // With force set, a third start prompts despite the earlier update-later; the condition
        // needs a dialog that is new and also showing.
        version.put("force", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("forced prompt", () -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreMenuFeedbackAndNewbieGuide() throws Exception {
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        // Logged out, the more menu hides its log-out button.
        assertEquals(View.GONE, more.findViewById(R.id.logOffButton).getVisibility());
        // Feedback needs a login, so the tap opens LoginActivity, and filling it in logs the
        // talent account in.
        more.findViewById(R.id.feedback).performClick();
        fillLogin(follow(more, LoginActivity.class), "talent@example.com", "123456");
        waitFor("login", SocialApi::isLoggedIn);

        // A new menu is built after the login; its log-out visibility is the one checked at the
        // end.
        more = Robolectric.buildActivity(MoreMenuActivity.class).setup().get();
        more.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = follow(more, FeedbackActivity.class);
        // Empty content is refused with a hint.
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals(text(R.string.hint_speak_what), ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content_text)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.submitButton).performClick();
        // The screen finishes after the save. The stored row holds the text and user id 1, the
        // same user id the other account tests read for this login.
        waitFor("feedback", feedback::isFinishing);
        assertEquals(text(R.string.hint_thank_comment), ShadowToast.getTextOfLatestToast());
        JSONObject row = backend.table("feedback").get(0);
        assertEquals("希望增加夜间模式", row.getString("suggestion"));
        assertEquals("1", row.getString("userId"));

        more.findViewById(R.id.newbie_guide).performClick();
        WebActivity guide = follow(more, WebActivity.class);
        // The guide is a bundled asset: the loaded file URL is turned into an asset path, and the
        // file is read whole with the \A delimiter so its heading can be checked.
        String url = shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = guide.getAssets().open(url.replace("file:///android_asset/", ""))) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h1>新手指南</h1>"));
        }

        // the other entries open their screens
        Object[][] entries = {{R.id.myHome, MyHomeActivity.class}, {R.id.notice, PlatformNoticeActivity.class},
                {R.id.okSort, OkSortList.class}, {R.id.comments_teacher, TeacherListActivity.class}, {R.id.updateApp, UpdataAPKActivity.class}};
        // getNextStartedActivity consumes each intent, so every check sees only the screen its own
        // tap started.
        for (Object[] entry : entries) {
            more.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        }
        // The log-out button on the menu also asks for confirmation in a dialog, and confirming
        // finishes the menu.
        assertEquals(View.VISIBLE, more.findViewById(R.id.logOffButton).getVisibility());
        more.findViewById(R.id.logOffButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertFalse(SocialApi.isLoggedIn());
        assertTrue(more.isFinishing());
    }
}
