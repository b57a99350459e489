package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the gift, message and follow jobs: log in through LoginActivity, the main screen's left menu. */
abstract class GiftsBase extends JobTestBase {

    @After
    public void logOut() {
        AppState.currentUser = new UserInfo(); // as the app starts: nobody logged in
    }

    MainActivity main;

    /** Opens the main screen and clicks the left menu's entry. */
    void menu(int entry) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        main.findViewById(R.id.home_menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a screen the way the host does, with the extras its code reads. */
    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Follows the activity that the given one started last and builds it. */
    @SuppressWarnings("unchecked")

    /** The rows of a list's own adapter, without headers and footers. */
    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static Object row(ListView list, int i) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(i);
    }

    /** Opens the points-exchange hub from the left menu, once its batches are in. */
    View openHub() throws Exception {
        menu(R.id.scoreExchange);
        View hub = main.getFragmentManager().findFragmentById(R.id.content).getView();
        waitFor("batches", () -> rows((ListView) hub.findViewById(R.id.listView)) == 2);
        return hub;
    }

    /** Opens the hub and its first gift batch. */
    GiftListActivity openBatch() throws Exception {
        ListView batches = (ListView) openHub().findViewById(R.id.listView);
        batches.performItemClick(null, 2, 0);
        GiftListActivity list = follow(main, GiftListActivity.class);
        waitFor("gifts", () -> rows((ListView) list.findViewById(R.id.giftList)) == 2);
        return list;
    }

    static void click(View root, int id) {
        View v = root.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
    }
}
