package com.norbelix.midou.jobs.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CompetitionAwardActivity;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.NamingActivityDetail;
import com.norbelix.midou.activitys.WebActivity;
import com.norbelix.midou.widgets.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 47 to 54: competitions ("naming activities"). */
public class NamingJobsTest extends NewsTestBase {

    /** The competitions list from the home screen's "competitionAward". */
    CompetitionAwardActivity openList() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home", () -> main.findViewById(R.id.competitionAward) != null);
        click(main, R.id.competitionAward);
        return follow(main, CompetitionAwardActivity.class);
    }

    /** A competition's detail, opened from the list (row 2 is the first competition). */
    NamingActivityDetail openDetail(int row) throws Exception {
        CompetitionAwardActivity list = openList();
        XListView listView = (XListView) list.findViewById(R.id.listView);
        waitFor("competitions", () -> listView.getAdapter().getCount() == 5); // two headers, two, footer
        clickItem(listView, row);
        NamingActivityDetail detail = follow(list, NamingActivityDetail.class);
        TextView name = (TextView) detail.findViewById(R.id.name_activity);
        waitFor("detail", () -> name.getText().length() > 0);
        return detail;
    }

    /** Job 47: the list with its ad banner; an ad of a present batch opens the gifts. */
    @Test
    public void competitionsWithAdBanner() throws Exception {
        CompetitionAwardActivity list = openList();
        XListView listView = (XListView) list.findViewById(R.id.listView);
        waitFor("competitions", () -> listView.getAdapter().getCount() == 5);
        Gallery ads = (Gallery) list.findViewById(R.id.ad);
        waitFor("ads", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        ads.performItemClick(null, 0, 0);
        assertEquals(GiftListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        clickItem(listView, 3);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("namingActivityId"));
        assertEquals(2, detail.getIntExtra("type", 0));
    }

    /** Job 48: an ended contest shows dates, prizes, rules, winners, and the sponsor's page. */
    @Test
    public void competitionDetailAndSponsor() throws Exception {
        NamingActivityDetail detail = openDetail(2);
        assertEquals("春季少儿绘画大赛", ((TextView) detail.findViewById(R.id.name_activity)).getText().toString());
        assertEquals("2015-03-01—2015-04-30", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        assertEquals("一等奖一名", ((TextView) detail.findViewById(R.id.prize)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.winnerList).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.attend).getVisibility());
        click(detail, R.id.enter_the_shop);
        WebActivity web = follow(detail, WebActivity.class);
        assertEquals(backend.base + "/huaer/page/info.html?id=4", web.getIntent().getStringExtra("url"));
    }
}
