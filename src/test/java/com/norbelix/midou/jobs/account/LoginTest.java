/*
 * Drives the login screen against the test backend in three ways: password login reached from the
 * main screen's left menu, rejection of bad input, and Weibo or QQ sign-in. The Weibo and QQ
 * accounts come from system properties. Each test waits until SocialApi.isLoggedIn holds, then
 * checks AppState.currentUser, the saved preferences and the backend's user table. The weibo.* and
 * qq.* properties are cleared after every test, alongside the location properties and the current
 * user that the base class resets.
 */
package com.norbelix.midou.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.base.util.PasswordEncoder;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;
import com.norbelix.midou.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

/** Log in with an account and password, with Weibo, with QQ. */
public class LoginTest extends AccountTestBase {

    /**
     * System properties are shared by the whole JVM, so a social account set in one test would
     * otherwise still answer the Weibo or QQ button in the next.
     */
    @After
    public void noSdkAccounts() {
        for (String key : new String[] {"weibo.uid", "weibo.token", "weibo.name", "weibo.avatar", "qq.openid", "qq.token", "qq.name", "qq.avatar"}) {
            System.clearProperty(key);
        }
    }

    /** A guest taps "my home" in the left menu and lands on the login screen. */
    LoginActivity loginFromLeftMenu() {
        // setup() takes the activity through create, start and resume so its views exist; the left
        // menu opens as a dialog, so its entry is looked up in the latest dialog's decor view, not
        // in the activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_menu).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        menu.findViewById(R.id.myImage).performClick();
        return follow(main, LoginActivity.class);
    }

    @Test
    public void logInWithAccountAndPassword() throws Exception {
        LoginActivity login = loginFromLeftMenu();
        // The account is typed in mixed case; the assertions below expect the saved user name in
        // lower case and the saved password in its PasswordEncoder form, not as typed.
        fillLogin(login, "Teacher@Example.com", "123456");
        waitFor("login", () -> SocialApi.isLoggedIn());
        assertEquals("王老师", AppState.currentUser.nikeName);
        assertTrue(login.isFinishing());
        // The UUID preference must equal the token the backend holds for user 2, the account that
        // just logged in.
        String token = PreferenceUtil.getPreference(login, "midou", "UUID");
        assertEquals(token, backend.get("user", 2).getString("token"));
        assertEquals("teacher@example.com", PreferenceUtil.getPreference(login, "midou", "userName"));
        assertEquals(PasswordEncoder.encode("123456"), PreferenceUtil.getPreference(login, "midou", "userPassword"));
    }

    /** The account edited after the password field took focus is the one that logs in. */
    @Test
    public void logInWithTheAccountOnScreen() throws Exception {
        LoginActivity login = loginFromLeftMenu();
        // fillLogin leaves focus on the password field; the account is then changed without moving
        // focus, and the login must use this later text rather than the account typed while its
        // field had focus.
        fillLogin(login, "talent@example.com", "");
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("Teacher@Example.com");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("login", () -> SocialApi.isLoggedIn());
        assertEquals("王老师", AppState.currentUser.nikeName);
    }

    @Test
    public void wrongAccountOrPasswordIsToldApart() throws Exception {
        LoginActivity login = loginFromLeftMenu();
        // An empty password and then an empty account are each rejected at once, with no wait, so
        // those hints come from the screen itself.
        fillLogin(login, "13800000000", "");
        assertEquals(text(R.string.hint_please_fill_in_your_password), toast());
        fillLogin(login, "", "123456");
        assertEquals(text(R.string.hint_please_enter_the_login_name), toast());
        waitFor("answer", () -> text(R.string.hint_account_or_password_error).equals(toast()));
        fillLogin(login, "talent", "123456");
        // An account without the e-mail domain gets the badly written account hint right away.
        assertEquals(text(R.string.hint_please_write_correct_account), toast());
        waitFor("answer", () -> text(R.string.hint_account_or_password_error).equals(toast()));
        // The error text may already be on screen from an earlier attempt, so the toast count is
        // taken first; waiting for it to rise ties the next assertion to this attempt's answer.
        int shown = ShadowToast.shownToastCount();
        fillLogin(login, "talent@example.com", "654321");
        waitFor("answer", () -> ShadowToast.shownToastCount() > shown);
        assertEquals(text(R.string.hint_account_or_password_error), toast());
        assertFalse(SocialApi.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logInWithWeiboRegistersTheAccountOnce() throws Exception {
        // With no weibo.* properties set, tapping Weibo only shows a toast and logs nobody in.
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        refused.findViewById(R.id.weiboLogin).performClick();
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(SocialApi.isLoggedIn());

        // The weibo.* properties supply the uid, token, display name and avatar that the Weibo
        // button signs in with.
        System.setProperty("weibo.uid", "5550001");
        System.setProperty("weibo.token", "tok");
        System.setProperty("weibo.name", "微博用户");
        System.setProperty("weibo.avatar", "http://example.com/w.png");
        LoginActivity login = loginFromLeftMenu();
        login.findViewById(R.id.weiboLogin).performClick();
        waitFor("weibo login", () -> SocialApi.isLoggedIn());
        assertEquals("微博用户", AppState.currentUser.nikeName);
        assertTrue(login.isFinishing());
        JSONObject user = backend.first("user", u -> "5550001".equals(u.getString("userName")));
        // The backend user created for this Weibo uid must carry registerType 2.
        assertEquals(2, user.getIntValue("registerType"));
        assertEquals("5550001", PreferenceUtil.getPreference(login, "midou", "userName"));

        // signing in again finds the same account
        AppState.currentUser = null;
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.weiboLogin).performClick();
        waitFor("weibo login again", () -> SocialApi.isLoggedIn());
        // Exactly one backend user has the uid as its user name, so the second sign-in found the
        // existing account and did not register again.
        assertEquals(1, backend.find("user", u -> "5550001".equals(u.getString("userName"))).size());
    }

    @Test
    public void logInWithQq() throws Exception {
        LoginActivity login = loginFromLeftMenu();
        login.findViewById(R.id.qqLogin).performClick();
        // Without qq.* properties the QQ button shows the login-failed hint.
        assertEquals(text(R.string.hint_login_fails), toast());

        System.setProperty("qq.openid", "QQOPEN1");
        System.setProperty("qq.token", "tok");
        System.setProperty("qq.name", "企鹅");
        System.setProperty("qq.avatar", "http://example.com/q.png");
        login.findViewById(R.id.qqLogin).performClick();
        waitFor("qq login", () -> SocialApi.isLoggedIn());
        assertEquals("企鹅", AppState.currentUser.nikeName);
        assertTrue(login.isFinishing());
        JSONObject user = backend.first("user", u -> "QQOPEN1".equals(u.getString("userName")));
        // The qq.avatar value must end up as the new backend user's headIconUrl.
        assertEquals("http://example.com/q.png", user.getString("headIconUrl"));
    }
}
