package com.norbelix.midou.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logs a user in the way the app does: the login screen, its fields and its button. */
public abstract class AccountTestBase extends JobTestBase {

    @After
    public void logOut() {
        AppState.currentUser = null;
    }

    /** Follows the next screen that the activity started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The latest toast's text, also of the app's toasts with their own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Fills the login screen (account, then password) and presses the login button. */
    static void fillLogin(LoginActivity login, String account, String password) {
        EditText accountEdit = (EditText) login.findViewById(R.id.phoneNumber);
        accountEdit.requestFocus();
        accountEdit.setText(account);
        EditText passwordEdit = (EditText) login.findViewById(R.id.password);
        passwordEdit.requestFocus();
        passwordEdit.setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    /** Opens the login screen from the given one and logs in; answers the login screen. */
    LoginActivity logIn(Activity from, String account) throws Exception {
        LoginActivity.start(from);
        LoginActivity login = follow(from, LoginActivity.class);
        fillLogin(login, account, "123456");
        waitFor("login", () -> SocialApi.isLoggedIn());
        return login;
    }
}
