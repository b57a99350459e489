package com.norbelix.midou.jobs.upload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.SocialApi;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Logs a seed user in through LoginActivity and loads the works types as MainActivity does at start. */
public abstract class UploadTestBase extends JobTestBase {

    protected Intent started;

    @Before
    public void resetState() {
        AppState.currentUser = new UserInfo();
        AppState.items = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    protected void login(String account) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(account);
        EditText password = (EditText) login.findViewById(R.id.password);
        password.requestFocus();
        password.setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("login", () -> AppState.currentUser.userId != null);
        SocialApi.getSharingTypes(RuntimeEnvironment.getApplication());
        waitFor("works types", () -> AppState.items != null);
    }

    /** Builds the activity that the given one started for a result, as the host would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the result that the finished activity set back to the one that started it. */
    protected void back(Activity from, Activity done) {
        shadowOf(from).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }
}
