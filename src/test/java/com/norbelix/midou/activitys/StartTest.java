/*
 * Exercises the app's start flow on the JobTestBase backend: the splash delay, the one-time guide
 * with its pages and dots, the left menu for guests and for logged-in users by type, and leaving
 * the main screen with a double back press. Screens are built with Robolectric, and each next
 * screen is found through the intent its predecessor started. Delays are tested by advancing the
 * main looper's clock, and the exit is caught by a temporary security manager that turns
 * System.exit into an exception.
 */
package com.norbelix.midou.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.util.PreferenceUtil;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the guide, the left menu and leaving the main screen. */
public class StartTest extends JobTestBase {

    /**
     * Some tests set a current user; clearing it keeps that user from leaking into the next test
     * through the app's statics.
     */
    @After
    public void logOut() {
        AppState.currentUser = null;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock and runs every delayed post that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the next started intent, checks its target class, and returns it so the caller can
     * build that screen from it.
     */
    private static Intent started(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static MainActivity mainScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void splashThenMainScreen() {
        // With this preference stored, WelcomeActivity shows the splash and then opens the main
        // screen; with nothing stored it opens the guide at once.
        PreferenceUtil.setPreference(RuntimeEnvironment.getApplication(), "midou", "isFirstUse", "true");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 2.9 seconds nothing has opened yet; at 3.0 the main screen has, so the splash delay
        // is three seconds.
        idle(2900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        idle(100);
        Intent next = started(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());

        // The main screen shows the home fragment in its content area.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
    }

    @Test
    public void backDuringTheSplashOpensNothingLater() {
        PreferenceUtil.setPreference(RuntimeEnvironment.getApplication(), "midou", "isFirstUse", "true");
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back followed by the rest of the lifecycle; idling past the three-second mark must then
        // open nothing.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void guideOnceWithPagesDotsAndStartButtonThenMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No delay is idled here: on a first run the guide is started immediately.
        Intent next = started(welcome, GuideViewPagerActivity.class);
        assertTrue(welcome.isFinishing());

        GuideViewPagerActivity guide = Robolectric.buildActivity(GuideViewPagerActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        ViewGroup dots = (ViewGroup) guide.findViewById(R.id.ll);
        View start = guide.findViewById(R.id.button);
        // Six guide pages; the dot of the current page is the enabled one.
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(dots.getChildAt(0).isEnabled());

        // Tapping a dot moves the pager to that page and moves the enabled state from the old dot
        // to the new one.
        dots.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(dots.getChildAt(4).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        // The start button stays hidden until the last page, index 5.
        assertEquals(View.GONE, start.getVisibility());
        dots.getChildAt(5).performClick();
        assertFalse(dots.getChildAt(4).isEnabled());
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        started(guide, MainActivity.class);
        assertTrue(guide.isFinishing());

        // the next launch goes through the splash, not the guide
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing opens before the splash delay has run.
        assertNull(shadowOf(again).getNextStartedActivity());
        idle(3000);
        started(again, MainActivity.class);
    }

    private static View openLeftMenu(MainActivity main) {
        main.findViewById(R.id.home_menu).performClick();
        // The menu is a dialog, so its views are searched through the latest dialog's window
        // rather than the activity.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        return menu.getWindow().getDecorView();
    }

    @Test
    public void leftMenuShowsGuestEntries() {
        View menu = openLeftMenu(mainScreen());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_logged_in),
                ((TextView) menu.findViewById(R.id.niceName)).getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.apply_for).getVisibility());
    }

    @Test
    public void leftMenuShowsTheUsersEntriesByType() {
        // User type 3 hides the apply, project and free-trial entries; type 1 shows apply and
        // project again.
        UserInfo user = new UserInfo();
        user.userId = "7";
        user.nikeName = "Lin";
        user.setUserType(3);
        AppState.currentUser = user;
        View menu = openLeftMenu(mainScreen());
        assertEquals("Lin", ((TextView) menu.findViewById(R.id.niceName)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.apply_for).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.project).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.freeTrial).getVisibility());

        user.setUserType(1);
        // A fresh main screen is built so the menu reads the changed user type again.
        menu = openLeftMenu(mainScreen());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.apply_for).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.project).getVisibility());
    }

    /**
     * Extends SecurityException so that throwing it from checkExit unwinds out of System.exit and
     * carries the status back to the test.
     */
    static class ExitCalled extends SecurityException {
        final int status;
        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinThreeSecondsLeaves() {
        MainActivity main = mainScreen();
        String hint = RuntimeEnvironment.getApplication().getString(R.string.hint_quit);
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit consults checkExit before stopping the VM; throwing here keeps the
                // test JVM alive.
                throw new ExitCalled(status);
            }
        });
        try {
            main.onBackPressed();
            // A single back press only shows the quit hint.
            assertEquals(hint, ShadowToast.getTextOfLatestToast());
            // after three seconds the count starts again
            idle(3000);
            // The third press, after the window has passed, counts as a first press again; the
            // fourth, at once, must exit with status 0.
            main.onBackPressed();
            try {
                main.onBackPressed();
                throw new AssertionError("the second back did not leave");
            } catch (ExitCalled exit) {
                assertEquals(0, exit.status);
            }
        } finally {
            // Restoring the previous manager keeps later tests' real System.exit calls working.
            System.setSecurityManager(previous);
        }
    }
}
