package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MainFragmentActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.ShareFragment;
import com.norbelix.midou.activitys.ShareList;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.views.GuideGallery;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 93: the works and users hub (ShareFragment): type tiles, teachers with a keyword search, talents, ads. */
public class WorksHubTest extends GiftsBase {

    @Test
    public void hubShowsTypesTeachersTalentsAndAds() throws Exception {
        MainFragmentActivity host = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View hub = host.getFragmentManager().findFragmentById(R.id.content).getView();
        assertTrue(host.getFragmentManager().findFragmentById(R.id.content) instanceof ShareFragment);
        TextView topic = (TextView) hub.findViewById(R.id.topicName);
        waitFor("types", () -> topic.getText().toString().equals("亲子话题"));
        assertEquals("涂鸦", ((TextView) hub.findViewById(R.id.voiceName)).getText().toString());
        View page = topic;
        while (((View) page.getParent()).getId() != R.id.vPager) {
            page = (View) page.getParent();
        }
        GuideGallery ads = (GuideGallery) page.findViewById(R.id.ad);
        waitFor("ads", () -> ads.getAdapter().getCount() == 2);
        hub.findViewById(R.id.topic).performClick();
        follow(host, ShareList.class);

        hub.findViewById(R.id.teacher).performClick();
        ListView teachers = (ListView) ((View) hub.findViewById(R.id.searchTeacher).getParent()).getParent();
        waitFor("teachers", () -> rows(teachers) == 1);
        teachers.performItemClick(null, 4, 0);
        assertEquals("2", follow(host, MyHomeActivity.class).getIntent().getStringExtra("userId"));

        EditText words = (EditText) hub.findViewById(R.id.searchTeacher);
        words.setText("油画");
        hub.findViewById(R.id.search).performClick();
        waitFor("nobody", () -> rows(teachers) == 0);
        words.setText("水彩");
        hub.findViewById(R.id.search).performClick();
        waitFor("found", () -> rows(teachers) == 1);

        hub.findViewById(R.id.talent).performClick();
        ViewGroup pager = (ViewGroup) hub.findViewById(R.id.vPager);
        ListView talents = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.list);
            talents = list != null && list != teachers ? (ListView) list : talents;
        }
        ListView found = talents;
        waitFor("talents", () -> rows(found) == 1);
        assertEquals("小画家", ((UserInfo) row(found, 0)).getNikeName());
    }
}
