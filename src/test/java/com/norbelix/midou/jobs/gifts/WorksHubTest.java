/*
 * Drives ShareFragment inside MainFragmentActivity after logging in. The first test caches only
 * three share types in AppState.items and expects the hub to load the full list anyway, which the
 * sixth tile shows by reading 涂鸦. The second test runs on a 2000dp-tall screen. It checks the type
 * tiles and the ad gallery on the first pager page, then the teacher tab with following, paging
 * and keyword search, and last the talent tab.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MainFragmentActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.ShareFragment;
import com.norbelix.midou.activitys.ShareList;
import com.norbelix.midou.entitys.ShareType;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;
import com.norbelix.midou.views.GuideGallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The works and users hub (ShareFragment): type tiles, teachers to follow with a keyword search, talents, ads. */
public class WorksHubTest extends GiftsBase {

    @Test
    public void hubWithFewerThanSixCachedTypesLoadsAllTypes() throws Exception {
        login("talent@example.com");
        // The sixth tile's 涂鸦 is not among these three cached types, so it can only come from
        // loading all types.
        AppState.items = JSON.parseArray("[{id:1,name:'亲子话题'},{id:2,name:'水彩'},{id:3,name:'素描'}]", ShareType.class);
        MainFragmentActivity host = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View hub = host.getFragmentManager().findFragmentById(R.id.content).getView();
        TextView sixth = (TextView) hub.findViewById(R.id.voiceName);
        waitFor("types", () -> sixth.getText().toString().equals("涂鸦"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void hubShowsTypesTeachersTalentsAndAds() throws Exception {
        login("talent@example.com");
        for (int i = 0; i < 10; i++) { // the teachers fill more than a page
            backend.insert("user", JSONObject.parseObject("{nikeName:'老师" + i + "',userType:2}"));
        }
        MainFragmentActivity host = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View hub = host.getFragmentManager().findFragmentById(R.id.content).getView();
        assertTrue(host.getFragmentManager().findFragmentById(R.id.content) instanceof ShareFragment);
        TextView topic = (TextView) hub.findViewById(R.id.topicName);
        waitFor("types", () -> topic.getText().toString().equals("亲子话题"));
        assertEquals("涂鸦", ((TextView) hub.findViewById(R.id.voiceName)).getText().toString());
        // Climbs from the topic tile until the parent is vPager, so page becomes the pager page
        // that holds the tiles and the ad gallery.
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
        // A page holds ten teachers; the footer click below loads the next page, which brings the
        // count to eleven.
        waitFor("teachers", () -> rows(teachers) == 10);
        // following the first teacher leaves the others' buttons working (a tall screen shows several)
        waitFor("rows shown", () -> teachers.getChildCount() > 5);
        // These are child views, not adapter positions: the first three children come before the
        // teachers, so child 3 is the first teacher.
        View first = teachers.getChildAt(3);
        assertEquals("王老师", ((TextView) first.findViewById(R.id.expertName)).getText().toString());
        first.findViewById(R.id.attentionbtn).performClick();
        waitFor("followed", () -> first.findViewById(R.id.already_attentionbtn).getVisibility() == View.VISIBLE);
        FollowTest.followButtonsWork(teachers);
        teachers.performItemClick(null, 4, 0);
        // Position 4 opens the home of user 2, the teacher followed above.
        assertEquals("2", follow(host, MyHomeActivity.class).getIntent().getStringExtra("userId"));
        ListAdapter all = teachers.getAdapter();
        // The last adapter item is the footer; pressing its content asks for the next page.
        all.getView(all.getCount() - 1, null, teachers).findViewById(R.id.xlistview_footer_content).performClick();
        waitFor("the next page", () -> rows(teachers) == 11);

        EditText words = (EditText) hub.findViewById(R.id.searchTeacher);
        words.setText("油画");
        hub.findViewById(R.id.search).performClick();
        waitFor("nobody", () -> rows(teachers) == 0);
        words.setText("水彩");
        hub.findViewById(R.id.search).performClick();
        // The keyword 油画 matches no teacher and 水彩 matches one, and each search replaces the
        // list's rows.
        waitFor("found", () -> rows(teachers) == 1);

        hub.findViewById(R.id.talent).performClick();
        ViewGroup pager = (ViewGroup) hub.findViewById(R.id.vPager);
        ListView talents = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View list = pager.getChildAt(i).findViewById(R.id.list);
            // Takes a pager page's list other than the teacher list. If several match, the last
            // one wins; if none matches, talents stays null.
            talents = list != null && list != teachers ? (ListView) list : talents;
        }
        // Copied into an effectively final local so the lambda can read it.
        ListView found = talents;
        waitFor("talents", () -> rows(found) == 1);
        assertEquals("小画家", ((UserInfo) row(found, 0)).getNikeName());
    }
}
