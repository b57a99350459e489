/*
 * Checks the "my works" list: rows load a page at a time, in order of upload date, under a header
 * row. A tap on a work row starts the detail with that work's id. A tap on the header starts
 * nothing. Both tests log in, open MyWorksActivity with a bare intent, and wait for the adapter
 * count before clicking.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MyWorksActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyWorksTest extends WorksTestBase {

    /** My works list pages by upload date below my header; an item opens its work. */
    @Test
    public void myWorksPagesAndOpens() throws Exception {
        login("talent@example.com");
        int newest = 0;
        // Creates eleven works dated 2015-06-10 through 2015-06-20. `newest` ends as the id from i
        // = 20, the latest upload date.
        for (int i = 10; i < 21; i++) {
            newest = work(1, "作品" + i, 2, 0, "${base}/files/art.png").fluentPut("uploadDate", "2015-06-" + i + " 10:00:00").getIntValue("id");
        }
        MyWorksActivity works = open(MyWorksActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWorksActivity.class));
        ListView list = (ListView) works.findViewById(R.id.worksList);
        // Page 1 reaches 13 adapter rows; clicking the list footer loads page 2, which brings the
        // count to 15.
        waitFor("page 1", () -> list.getAdapter().getCount() == 13);
        click(list.findViewById(R.id.xlistview_footer_content));
        waitFor("page 2", () -> list.getAdapter().getCount() == 15);
        // Position 2 is the first work below the header. With the newest first, it must be the
        // 2015-06-20 work, so its id is the expected worksId extra.
        list.performItemClick(null, 2, 0);
        Intent opened = shadowOf(works).getNextStartedActivity();
        assertEquals("" + newest, opened.getStringExtra("worksId"));
    }

    /** Tapping my header above the works opens nothing. */
    @Test
    public void myHeaderOpensNoWork() throws Exception {
        login("talent@example.com");
        MyWorksActivity works = open(MyWorksActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWorksActivity.class));
        ListView list = (ListView) works.findViewById(R.id.worksList);
        // With no added works, the seed alone gives 4 adapter rows.
        waitFor("page 1", () -> list.getAdapter().getCount() == 4);
        // Position 1 is the header row, so no activity may be started.
        list.performItemClick(null, 1, 0);
        assertNull(shadowOf(works).getNextStartedActivity());
    }
}
