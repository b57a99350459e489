/*
 * Checks the home screen's works list through two paths: opening your own home from the main
 * screen's left menu, and deleting one of your works with a long press and a confirmation. Each
 * test logs in and drives the real activities under Robolectric. It then polls with waitFor until
 * the list, which loads asynchronously, reaches the expected row count. Only then does it assert
 * on the views or on rows in the backend.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.MyHomeActivity;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends WorksTestBase {

    /** The left menu's "myImage" opens one's own home with profile and works. */
    @Test
    public void ownHomeShowsProfileAndWorks() throws Exception {
        login("talent@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_menu));
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.myImage));
        MyHomeActivity home = next(main, MyHomeActivity.class);
        // The list view appears only after the profile loads, so the null check guards the cast. A
        // count above two is the point at which the works are taken to have loaded.
        waitFor("works", () -> home.findViewById(R.id.worksList) != null
                && ((android.widget.ListView) home.findViewById(R.id.worksList)).getAdapter().getCount() > 2);
        assertEquals("小画家", ((TextView) home.findViewById(R.id.nickName)).getText().toString());
    }

    /** A long press on one of my works, then OK, deletes it in the replacement and the list. */
    @Test
    public void longPressDeletesMyWork() throws Exception {
        login("talent@example.com");
        // Adds a second work for user 1, so the adapter count goes from 4 to 3 when one row is
        // deleted.
        work(1, "要删的", 2, 0, "${base}/files/art.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class).putExtra("userId", "1");
        MyHomeActivity home = open(MyHomeActivity.class, intent);
        ListView list = (ListView) home.findViewById(R.id.worksList);
        waitFor("works", () -> list.getAdapter().getCount() == 4);
        // Calls the long-press listener directly at position 1 with a null view, so the listener
        // must work from the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.ok));
        waitFor("deleted", () -> list.getAdapter().getCount() == 3);
        // After the delete, user 1 has exactly one sharing row left, and the first stored row
        // still carries the seeded title.
        assertEquals(1, backend.find("sharing", s -> s.getIntValue("userId") == 1).size());
        assertEquals("春天的花", backend.find("sharing", s -> true).get(0).getString("worksTitle"));
        assertFalse(confirm.isShowing());
    }
}
