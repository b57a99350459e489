package com.norbelix.midou.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.WebActivity;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Logs a user in the way the app does: the login screen, its fields and its button. */
public abstract class AccountTestBase extends JobTestBase {

    /** The device stands in Chengdu, where the seed's users live. */
    @Before
    public void locate() {
        System.setProperty("tencent.location.latitude", "30.66");
        System.setProperty("tencent.location.longitude", "104.06");
        System.setProperty("tencent.location.citycode", "510100");
        System.setProperty("tencent.location.city", "成都市");
    }

    @After
    public void logOut() {
        AppState.currentUser = null;
        for (String key : new String[] {"latitude", "longitude", "citycode", "city"}) {
            System.clearProperty("tencent.location." + key);
        }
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

    /** Taps an entry that opens a web page; answers the page's text as the replacement serves it. */
    String page(Activity from, View entry, String title) throws Exception {
        entry.performClick();
        WebActivity web = follow(from, WebActivity.class);
        assertEquals(title, ((TextView) web.findViewById(R.id.title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.base + "/"));
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
