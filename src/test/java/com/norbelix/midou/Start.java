package com.norbelix.midou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity under Robolectric, lets the splash run,
 * follows the screens it opens and prints the screen it reached. The app's data lives as long as
 * the run, so the first launch is a fresh install; when that one stops at the guide, a second
 * launch shows a normal start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity reached = launch("first launch");
        if (!reached.getClass().getSimpleName().equals("MainActivity")) {
            launch("next launch");
        }
    }

    /** Starts the launcher activity, runs the splash delay and follows each screen it starts. */
    @SuppressWarnings("unchecked")
    static Activity launch(String label) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StringBuilder path = new StringBuilder();
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            path.append(path.length() == 0 ? "" : " -> ").append(type.getSimpleName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println(label + ": " + path + "; screen reached: " + activity.getClass().getSimpleName());
        return activity;
    }
}
