package com.norbelix.midou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: the backend's replacement runs in-process on a free loopback port, the
 * midou.server setting points the app at it, and waitFor runs the main looper until the app's
 * background requests have answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0, "stubs/server/seed.json");
        System.setProperty("midou.server", backend.base);
    }

    @After
    public void stopBackend() {
        System.clearProperty("midou.server");
        backend.stop();
    }

    /** Runs the main looper until the condition holds (up to about ten seconds). */
    protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }
}
