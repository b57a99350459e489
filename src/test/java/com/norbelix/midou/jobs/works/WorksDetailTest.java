package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.WorksDetailActivity;
import com.norbelix.midou.widgets.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WorksDetailTest extends WorksTestBase {

    WorksDetailActivity detail(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("worksId", "" + id);
        WorksDetailActivity a = Robolectric.buildActivity(WorksDetailActivity.class, intent).setup().get();
        waitFor("detail", () -> a.findViewById(R.id.nickName) != null && ((TextView) a.findViewById(R.id.nickName)).length() > 0);
        return a;
    }

    /** Job 18: a photo work opened from my home shows its pages, author, counts and text, and zooms. */
    @Test
    public void photoWorkFromMyHome() throws Exception {
        login("talent@example.com");
        backend.get("sharing", 1).put("fileUrls", backend.base + "/files/art.png;" + backend.base + "/files/art.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class).putExtra("userId", "1");
        MyHomeActivity home = Robolectric.buildActivity(MyHomeActivity.class, intent).setup().get();
        ListView list = (ListView) home.findViewById(R.id.worksList);
        waitFor("works", () -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 0);
        WorksDetailActivity d = next(home, WorksDetailActivity.class);
        waitFor("detail", () -> ((TextView) d.findViewById(R.id.nickName)).length() > 0);
        assertEquals("小画家", ((TextView) d.findViewById(R.id.nickName)).getText().toString());
        assertEquals("我画的花", ((TextView) d.findViewById(R.id.textDescription)).getText().toString());
        assertEquals("13", ((TextView) d.findViewById(R.id.viewCount)).getText().toString());
        assertEquals(2, ((MyViewPager) d.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(d.findViewById(R.id.photograph));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.photograph));
    }

    /** Job 16 (another's home): the author's icon on a work opens that author's home and works. */
    @Test
    public void authorIconOpensAnothersHome() throws Exception {
        login("talent@example.com");
        int id = work(2, "老师的画", 2, 0, "${base}/files/art.png").getIntValue("id");
        WorksDetailActivity d = detail(id);
        click(d.findViewById(R.id.userIcon));
        MyHomeActivity home = next(d, MyHomeActivity.class);
        waitFor("profile", () -> ((TextView) home.findViewById(R.id.nickName)).length() > 0);
        assertEquals("王老师", ((TextView) home.findViewById(R.id.nickName)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mail).getVisibility());
        ListView list = (ListView) home.findViewById(R.id.worksList);
        waitFor("works", () -> list.getAdapter().getCount() == 3);
    }
}
