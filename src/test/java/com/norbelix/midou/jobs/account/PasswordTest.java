/*
 * Covers the register and password-reset dialogs on the login screen and the change-password
 * dialog on the profile screen, against the test backend. Helpers give each field focus before
 * typing, then press the dialog's button. Some hints must show at once and others only after the
 * backend answers. The tests then check the stored user record, the sms and outbox tables and the
 * saved preferences.
 */
package com.norbelix.midou.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.base.util.PasswordEncoder;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.PerfectInformationActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;
import com.norbelix.midou.util.SocialApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, reset the password by phone or by e-mail, change it; a web page. */
public class PasswordTest extends AccountTestBase {

    /**
     * Focus is requested before the text is set, so leaving a field moves focus as it does when
     * typing by hand; the account check in the register dialog relies on this.
     */
    static void type(Dialog dialog, int id, String text) {
        EditText edit = (EditText) dialog.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }

    /**
     * The register form opens as a dialog, so it is taken as the latest dialog.
     */
    static Dialog openRegister(LoginActivity login) {
        login.findViewById(R.id.promptly_register).performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void fillRegister(Dialog dialog, String account, String nickname, String password) {
        type(dialog, R.id.regiseruserName, account);
        type(dialog, R.id.nickname, nickname);
        type(dialog, R.id.password, password);
        dialog.findViewById(R.id.registerButton).performClick();
    }

    @Test
    public void registerWithPhoneThenOpenTheTerms() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = openRegister(login);
        // page() taps the terms entry, checks the web screen's title and returns the page body,
        // which must contain the agreement sentence.
        assertTrue(page(login, dialog.findViewById(R.id.terms_of_use), "用户服务协议").contains("注册即表示同意本协议"));

        fillRegister(dialog, "13800000001", "小明", "abcdef");
        waitFor("register", SocialApi::isLoggedIn);
        // After registering, the dialog closes, the login screen finishes and the new user is
        // logged in.
        assertEquals(text(R.string.hint_register_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(login.isFinishing());
        JSONObject user = backend.first("user", u -> "13800000001".equals(u.getString("userName")));
        assertEquals("小明", user.getString("nikeName"));
        assertEquals(PasswordEncoder.encode("abcdef"), user.getString("password"));
        // the saved account logs in on the next start
        assertEquals(user.getString("password"), PreferenceUtil.getPreference(login, "midou", "userPassword"));
    }

    @Test
    public void registerChecksItsFieldsAndTellsATakenAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = openRegister(login);
        // A seven-character nickname is refused at once with the length hint.
        fillRegister(dialog, "talent@example.com", "小明小明小明小", "abcdef");
        assertEquals(text(R.string.hint_nikename_no_exceed), ShadowToast.getTextOfLatestToast());
        fillRegister(dialog, "talent@example.com", "小明", "abc");
        assertEquals(text(R.string.hint_passwordFormat), ShadowToast.getTextOfLatestToast());
        // Typing a short account and then moving focus to the nickname is enough to show the
        // account hint; register is not pressed.
        type(dialog, R.id.regiseruserName, "1380");
        type(dialog, R.id.nickname, "小明");
        assertEquals(text(R.string.hint_please_write_correct_account), ShadowToast.getTextOfLatestToast());
        // A well-formed account that already exists is refused only by the backend, so the test
        // waits for the answer and the dialog stays open.
        fillRegister(dialog, "talent@example.com", "小明", "abcdef");
        waitFor("answer", () -> text(R.string.hint_register_has_existence).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertFalse(SocialApi.isLoggedIn());
    }

    /**
     * The retrieve button opens a chooser first; tapping the chosen way (phone or e-mail) opens
     * the reset form, which is then the latest dialog.
     */
    static Dialog openReset(LoginActivity login, int way) {
        login.findViewById(R.id.retrievebtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void resetByPhoneWithTheSmsCode() throws Exception {
        // User 1 is given the phone number the reset will use.
        backend.get("user", 1).put("phone", "13900000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = openReset(login, R.id.phone);
        dialog.findViewById(R.id.next_step).performClick();
        assertEquals(text(R.string.hint_please_fill_in_phone), toast());

        type(dialog, R.id.phoneNumber, "13900000002");
        dialog.findViewById(R.id.codebotton).performClick();
        // The SMS code is requested from the backend, and the test waits until the sms table has a
        // row.
        waitFor("sms", () -> !backend.table("sms").isEmpty());
        JSONObject sms = backend.table("sms").get(0);
        assertEquals("13900000002", sms.getString("phones"));
        // The regex keeps the first run of digits in the message text, which is then typed back as
        // the code.
        String code = sms.getString("contents").replaceAll("\\D*(\\d+).*", "$1");
        type(dialog, R.id.identifying_code, code);
        dialog.findViewById(R.id.next_step).performClick();
        // A right code moves to the second panel, where the new password is entered.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearlayout2).getVisibility());
        type(dialog, R.id.password, "654321");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("reset", () -> !dialog.isShowing());
        assertEquals(text(R.string.hint_modification_ok), toast());
        assertEquals(PasswordEncoder.encode("654321"), backend.get("user", 1).getString("password"));

        // an unknown phone is told apart and the phone step shows again
        Dialog again = openReset(login, R.id.phone);
        // For an unknown phone, the test presses next and confirm with no code typed.
        type(again, R.id.phoneNumber, "13900000009");
        again.findViewById(R.id.next_step).performClick();
        type(again, R.id.password, "654321");
        again.findViewById(R.id.confirm).performClick();
        waitFor("answer", () -> text(R.string.hint_phone_inexistence).equals(toast()));
        assertEquals(View.VISIBLE, again.findViewById(R.id.linearlayout1).getVisibility());
    }

    @Test
    public void resetByMail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = openReset(login, R.id.email);
        // Text without the form of an e-mail address is refused at once with the e-mail hint.
        type(dialog, R.id.emailNumber, "nobody");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(text(R.string.hint_email_error), ShadowToast.getTextOfLatestToast());
        // A well-formed address that belongs to no user is refused only after the backend answers.
        type(dialog, R.id.emailNumber, "nobody@example.com");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("answer", () -> text(R.string.hint_email_not_exist).equals(toast()));
        // The address is found despite its mixed case, and the outbox records it in lower case.
        type(dialog, R.id.emailNumber, "Talent@Example.com");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("mail", () -> !dialog.isShowing());
        assertEquals(text(R.string.hint_email_password_success), toast());
        assertEquals("talent@example.com", backend.table("outbox").get(0).getString("mail"));
    }

    @Test
    public void changePassword() throws Exception {
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "talent@example.com");
        PerfectInformationActivity profile = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        profile.findViewById(R.id.changePassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.password_old, "123456");
        type(dialog, R.id.password_new, "abcdef");
        // A confirmation that differs from the new password is refused at once.
        type(dialog, R.id.password_confirmed, "abcdeg");
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(text(R.string.hint_password_confirmed_empty), toast());
        // A wrong old password is caught only by the backend's answer.
        type(dialog, R.id.password_old, "000000");
        type(dialog, R.id.password_confirmed, "abcdef");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("answer", () -> text(R.string.hint_password_error).equals(toast()));
        type(dialog, R.id.password_old, "123456");
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("change", () -> !dialog.isShowing());
        assertEquals(text(R.string.hint_modification_ok), toast());
        assertEquals(PasswordEncoder.encode("abcdef"), backend.get("user", 1).getString("password"));
        // the next start logs in with the new password
        AppState.currentUser = null;
        // Only the start is needed; an automatic login then proves that the saved password was
        // replaced by the new one.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("auto-login", SocialApi::isLoggedIn);
    }
}
