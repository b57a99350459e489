package com.norbelix.midou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;

import com.base.netcache.HttpRequestManager;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the backend's replacement runs in-process on a free loopback port, the
 * midou.server setting points the app at it, and waitFor runs the main looper until the app's
 * background requests have answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected Backend backend;
    private Properties settings;

    @Before
    public void startBackend() throws Exception {
        // The app's statics outlive a test in Robolectric's class loader: each test starts as a new launch.
        AppState.currentUser = null; // as WelcomeActivity leaves every launch
        AppState.constants = null;
        AppState.items = null;
        AppState.shareTypes = null;
        AppState.sparseCache = new SparseArray();
        // A new launch also gets a new request queue: requests a former test left pending would
        // count against the queue's limit of ten and evict this test's first ones.
        Field requests = HttpRequestManager.class.getDeclaredField("instance");
        requests.setAccessible(true);
        requests.set(null, null);
        backend = Backend.start(0, "stubs/server/seed.json");
        settings = (Properties) System.getProperties().clone();
        System.setProperty("midou.server", backend.base);
    }

    @After
    public void stopBackend() {
        // The stand-ins' settings a test made are undone; requests still under way go to the pom's
        // closed loopback port, never to the code's addresses.
        System.setProperties(settings);
        backend.stop();
    }

    /** Runs the main looper until the condition holds (up to about thirty seconds: the app gives a request ten). */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    /** The text of the latest toast, plain or with the app's own toast view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    /** Logs in through the login screen's own form and button, as a user does (seed password 123456). */
    protected void login(String account) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(account);
        EditText password = (EditText) login.findViewById(R.id.password);
        password.requestFocus(); // the account is read when the password field gains focus
        password.setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("login", SocialApi::isLoggedIn);
    }

    /** Builds the screen that the given one started last, checking its class, and runs what it posted. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }
}
