package com.norbelix.midou.jobs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InformationDetailActivity;
import com.norbelix.midou.activitys.InformationPithyActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.widgets.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 41 to 46: the news screens. */
public class NewsJobsTest extends NewsTestBase {

    /** Job 41: home "informationPithy" opens featured news; paging, then a type from the type tab. */
    @Test
    public void featuredNewsByTypeWithPaging() throws Exception {
        for (int n = 0; n < 12; n++) {
            JSONObject i = new JSONObject();
            i.put("typeId", 1);
            i.put("authorId", 3);
            i.put("title", "extra " + n);
            i.put("image", "");
            i.put("recommendOrder", 10 + n);
            backend.insert("information", i);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home", () -> main.findViewById(R.id.informationPithy) != null);
        click(main, R.id.informationPithy);
        InformationPithyActivity pithy = follow(main, InformationPithyActivity.class);
        XListView list = (XListView) pithy.findViewById(R.id.information_list);
        waitFor("first page", () -> list.getAdapter().getCount() > 10);
        int first = list.getAdapter().getCount();
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getCount() > first);

        click(pithy, R.id.search_information);
        XListView types = (XListView) pithy.findViewById(R.id.informationType_list);
        waitFor("types", () -> types.getAdapter().getCount() > 3);
        clickItem(types, 3); // header row, 精选推荐, 美术知识, 育儿心得
        waitFor("type 2 list", () -> list.getAdapter().getCount() == 3);
        Information shown = (Information) list.getAdapter().getItem(1);
        assertEquals("陪孩子画画的三个要点", shown.getTitle());
        assertEquals("育儿心得", ((android.widget.TextView) pithy.findViewById(R.id.recommend)).getText().toString());
        clickItem(list, 1);
        follow(pithy, InformationDetailActivity.class);
    }
}
