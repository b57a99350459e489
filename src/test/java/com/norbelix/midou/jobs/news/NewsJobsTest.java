/*
 * Drives the news screens end to end under Robolectric: each test starts a screen directly or from
 * MainActivity, taps its views, and waits on list counts, titles or rows in the backend's tables
 * before asserting. List counts include the XListView header and footer rows, and some lists have
 * two headers, so a list with one article under one header counts 3 and row 1 is its first
 * article. Later screens are reached with follow and driven in turn. NewsTestBase supplies start,
 * clickItem, scrollToEnd and click, and its @Before clears AppState.currentUser, so tests that act
 * as a user call login first. openHub is shared by the two hub tests.
 */
package com.norbelix.midou.jobs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InformationDetailActivity;
import com.norbelix.midou.activitys.RecordAudioAndUpload;
import com.norbelix.midou.activitys.CameraOnePhotoAndUpload;
import com.norbelix.midou.activitys.AuthorDetailActivity;
import com.norbelix.midou.activitys.ThirdPartyInformationListActivity;
import com.norbelix.midou.activitys.InformationListActivity;
import com.norbelix.midou.activitys.InformationFragment;
import com.norbelix.midou.activitys.InstitutionInformationListActivity;
import com.norbelix.midou.activitys.InformationPithyActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.entitys.Information;
import com.norbelix.midou.widgets.XListView;

import com.tencent.tauth.Tencent;

import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The news screens. */
public class NewsJobsTest extends NewsTestBase {

    /** Home "informationPithy" opens featured news; paging to its end, then a type from the type tab, paged from its page 1. */
    @Test
    public void featuredNewsByTypeWithPaging() throws Exception {
        // Every inserted row has typeId 2, authorId 3 and an empty image, and recommendOrder runs
        // from 10 to 26 across the 17 rows.
        for (int n = 0; n < 17; n++) { // two full pages of all types, two pages of type 2
            JSONObject i = new JSONObject();
            i.put("typeId", 2);
            i.put("authorId", 3);
            i.put("title", "extra " + n);
            i.put("image", "");
            i.put("recommendOrder", 10 + n);
            backend.insert("information", i);
        }
        // The flow starts on the home screen and waits for its layout before tapping
        // informationPithy.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("home", () -> main.findViewById(R.id.informationPithy) != null);
        click(main, R.id.informationPithy);
        InformationPithyActivity pithy = follow(main, InformationPithyActivity.class);
        XListView list = (XListView) pithy.findViewById(R.id.information_list);
        // A full first page of 10 plus header and footer counts more than 10, and first keeps that
        // count so the second page shows up as growth.
        waitFor("first page", () -> list.getAdapter().getCount() > 10);
        int first = list.getAdapter().getCount();
        // The faked fling reaches the last row, which makes the list load its next page.
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getCount() > first);
        // Row 5 is away from the top, so the final check can only pass if goToTop really moved the
        // list back.
        list.setSelection(5); // the go-to-top button, shown by the scroll, takes the list to its top
        ShadowDialog.getLatestDialog().findViewById(R.id.goToTop).performClick();
        assertEquals(1, list.getSelectedItemPosition()); // the first row under the pull header
        ListAdapter rows = list.getAdapter(); // to the end: a type switch must page on
        // end is the footer's text once no page is left, and the loop below stops on it.
        String end = pithy.getString(R.string.xlistview_footer_hint_last_page);
        // The last adapter row is the footer; building it afresh, with no view to reuse, shows the
        // hint text it currently holds.
        Supplier<String> footer = () -> ((TextView) rows.getView(rows.getCount() - 1,
                null, list).findViewById(R.id.xlistview_footer_hint_textview)).getText().toString();
        // Each pass scrolls to the end and waits for either more rows or the last-page hint, so
        // paging goes on until the hint appears.
        while (!end.equals(footer.get())) {
            // shown is taken before the scroll, so growth is measured against this pass only.
            int shown = rows.getCount();
            scrollToEnd(list);
            waitFor("next page", () -> rows.getCount() > shown || end.equals(footer.get()));
        }

        // search_information opens the type tab on the same screen.
        click(pithy, R.id.search_information);
        XListView types = (XListView) pithy.findViewById(R.id.informationType_list);
        // More than 3 rows makes sure position 3 exists before it is clicked.
        waitFor("types", () -> types.getAdapter().getCount() > 3);
        clickItem(types, 3); // header row, 精选推荐, 美术知识, 育儿心得
        // 12 is the header, a first page of 10 type 2 rows and the footer, so the switch restarts
        // at page 1 and does not append to the list paged to its end above.
        waitFor("type 2 list", () -> list.getAdapter().getCount() == 12);
        scrollToEnd(list);
        // 20 leaves 18 rows, so the type's second page adds 8 to the first 10.
        waitFor("its second page", () -> list.getAdapter().getCount() == 20);
        // Row 1 is the first article, right below the header.
        Information shown = (Information) list.getAdapter().getItem(1);
        assertEquals("陪孩子画画的三个要点", shown.getTitle());
        // The recommend label now names the chosen type.
        assertEquals("育儿心得", ((android.widget.TextView) pithy.findViewById(R.id.recommend)).getText().toString());
        // Tapping the row must lead to the detail screen, which follow checks by its class.
        clickItem(list, 1);
        follow(pithy, InformationDetailActivity.class);
    }

    /** An article from a news list: next and previous, praise, collect and uncollect, report, share, author. */
    @Test
    public void readArticle() throws Exception {
        // Login is needed because the base class clears the current user before every test.
        login("talent@example.com");
        InformationPithyActivity pithy = start(InformationPithyActivity.class, null);
        XListView list = (XListView) pithy.findViewById(R.id.information_list);
        waitFor("list", () -> list.getAdapter().getCount() > 3);
        // Row 1 opens the article the waits below call article 2.
        clickItem(list, 1);
        InformationDetailActivity detail = follow(pithy, InformationDetailActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.titleName);
        waitFor("article 2", () -> title.getText().toString().equals("陪孩子画画的三个要点"));
        click(detail, R.id.next);
        waitFor("article 3", () -> title.getText().toString().equals("春季少儿绘画大赛开始报名"));
        click(detail, R.id.next);
        // Next on the last article gives this toast and no new article.
        waitFor("last", () -> "这是最后一篇了。".equals(ShadowToast.getTextOfLatestToast()));
        click(detail, R.id.author); // the article shown keeps its author
        // Article 3's author id, 2, goes out as the mAuthorId extra of the activity the tap
        // started.
        assertEquals("2", shadowOf(detail).getNextStartedActivity().getStringExtra("mAuthorId"));
        click(detail, R.id.previous);
        waitFor("article 2 again", () -> title.getText().toString().equals("陪孩子画画的三个要点"));

        click(detail, R.id.praiseLayout);
        TextView praises = (TextView) detail.findViewById(R.id.prasie_num);
        waitFor("praised", () -> praises.getText().toString().equals("1"));
        // The praise both sets the shown count to 1 and stores okTimes 1 on information row 2.
        assertEquals(1, backend.get("information", 2).getIntValue("okTimes"));

        click(detail, R.id.collectLayout);
        ImageView collect = (ImageView) detail.findViewById(R.id.collect);
        // The star's state is read from the drawable's resource id: collected after the tap,
        // collect after the undo.
        waitFor("collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collected);
        // Exactly one collect row links object 2 with collect type 1.
        assertEquals(1, backend.find("collect", c -> c.getIntValue("objectId") == 2 && c.getIntValue("type") == 1).size());
        // Uncollecting goes through the star and a confirm dialog whose ok button removes the row,
        // and the wait then expects the collect table to be empty.
        click(detail, R.id.collect);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor("uncollected", () -> backend.find("collect", c -> true).isEmpty());
        waitFor("star", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect);
        assertTrue(detail.findViewById(R.id.collectLayout).isEnabled()); // it collects again

        click(detail, R.id.report);
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.report)).setText("广告");
        report.findViewById(R.id.submit).performClick();
        // The report row stores type and objectId as the strings "2" and "2".
        waitFor("reported", () -> backend.find("report", r -> "2".equals(r.getString("type")) && "2".equals(r.getString("objectId"))).size() == 1);

        click(detail, R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.shareToQQ).performClick();
        // The share is read back from Tencent.lastShare, which must mention the article's title.
        assertTrue(Tencent.lastShare.toString().contains("陪孩子画画的三个要点"));

        click(detail, R.id.author);
        // For article 2 the author tap starts InstitutionHomeActivity with author 3 in its extras,
        // while article 3's author above went out as mAuthorId 2.
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(InstitutionHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getExtras().toString().contains("3"));

        click(detail, R.id.next); // after praising and collecting, the next article takes both
        waitFor("article 3 again", () -> title.getText().toString().equals("春季少儿绘画大赛开始报名"));
        // Both layouts stay enabled on the new article.
        assertTrue(detail.findViewById(R.id.praiseLayout).isEnabled() && detail.findViewById(R.id.collectLayout).isEnabled());
    }

    /** An institution's home, "news", lists only that author's articles. */
    @Test
    public void institutionNewsList() throws Exception {
        // The extras the host would pass: author 3 and an organization code, so only author 3's
        // articles are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstitutionHomeActivity.class)
                .putExtra("mAuthorId", "3").putExtra("organizationCode", "norbelix");
        InstitutionHomeActivity home = start(InstitutionHomeActivity.class, intent);
        click(home, R.id.institution_information);
        InstitutionInformationListActivity news = follow(home, InstitutionInformationListActivity.class);
        XListView list = (XListView) news.findViewById(R.id.information_list);
        waitFor("list", () -> list.getAdapter().getCount() > 2);
        assertEquals(4, list.getAdapter().getCount()); // header, articles 1 and 2, footer
        assertEquals("如何教孩子画水彩", ((Information) list.getAdapter().getItem(1)).getTitle());
        // Row 2 is article 2, and its detail screen gets informationId "2" as a string extra.
        clickItem(list, 2);
        assertEquals("2", follow(news, InformationDetailActivity.class).getIntent().getStringExtra("informationId"));
    }

    /** The news hub from the left menu: its fragment is shown in MainActivity. */
    InformationFragment openHub() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home_menu opens a dialog whose apply button switches MainActivity to the hub fragment.
        click(main, R.id.home_menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.apply).performClick();
        // The wait needs an InformationFragment that is both added and visible.
        waitFor("hub", () -> main.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InformationFragment && f.isVisible()));
        // findFirst().get() throws when no fragment matches; the wait above has already seen one.
        return (InformationFragment) main.getFragmentManager().getFragments().stream().filter(f -> f instanceof InformationFragment).findFirst().get();
    }

    /** A type on the hub's type tab opens that type's news list. */
    @Test
    public void newsOfOneType() throws Exception {
        InformationFragment hub = openHub();
        // Hub views are found through the fragment's own view.
        hub.getView().findViewById(R.id.search_information).performClick();
        XListView types = (XListView) hub.getView().findViewById(R.id.informationType_list);
        waitFor("types", () -> types.getAdapter().getCount() > 4);
        clickItem(types, 4); // header, 精选推荐, 美术知识, 育儿心得, 赛事资讯
        // The fragment starts the list from its host, so follow watches MainActivity.
        InformationListActivity typed = follow(hub.getActivity(), InformationListActivity.class);
        // The screen's title is the chosen type's name.
        assertEquals("赛事资讯", ((TextView) typed.findViewById(R.id.title)).getText().toString());
        XListView list = (XListView) typed.findViewById(R.id.information_list);
        waitFor("list", () -> list.getAdapter().getCount() > 2);
        // 3 is header, one article and footer: the type holds just the article checked at row 1.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("春季少儿绘画大赛开始报名", ((Information) list.getAdapter().getItem(1)).getTitle());
        clickItem(list, 1);
        follow(typed, InformationDetailActivity.class);
    }

    /** The hub's news list, institution search and quick photo and voice upload. */
    @Test
    public void newsHub() throws Exception {
        InformationFragment hub = openHub();
        View root = hub.getView();
        XListView news = (XListView) root.findViewById(R.id.information_list);
        waitFor("news", () -> news.getAdapter().getCount() > 3);
        // The hub's news list opens with the same first article as the featured list.
        assertEquals("陪孩子画画的三个要点", ((Information) news.getAdapter().getItem(1)).getTitle());

        // The institution tab lives under the same root, so its list and search box are found
        // there too.
        root.findViewById(R.id.institution).performClick();
        XListView teachers = (XListView) root.findViewById(R.id.list);
        ((EditText) root.findViewById(R.id.searchTeacher)).setText("彩虹");
        root.findViewById(R.id.search).performClick();
        waitFor("search", () -> teachers.getAdapter().getCount() == 4); // two headers, one institution, footer
        // Row 2 is the only result, after the two headers.
        clickItem(teachers, 2);
        Activity main = hub.getActivity();
        // The institution found opens its home with mAuthorId "3".
        assertEquals("3", follow(main, InstitutionHomeActivity.class).getIntent().getStringExtra("mAuthorId"));

        root.findViewById(R.id.picture).performClick();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each check sees
        // only what the tap just before it started.
        assertEquals(CameraOnePhotoAndUpload.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.voice).performClick();
        assertEquals(RecordAudioAndUpload.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A third-party author's page (started by the host with its extras), the detail, follow. */
    @Test
    public void authorPageAndFollow() throws Exception {
        login("talent@example.com");
        // mAuthorId and name go in as strings, type as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdPartyInformationListActivity.class)
                .putExtra("mAuthorId", "2").putExtra("name", "王老师").putExtra("type", 2);
        ThirdPartyInformationListActivity page = start(ThirdPartyInformationListActivity.class, intent);
        assertEquals("专家主页", ((TextView) page.findViewById(R.id.title)).getText().toString());
        XListView list = (XListView) page.findViewById(R.id.informationList);
        waitFor("list", () -> list.getAdapter().getCount() == 4); // two headers, article 3, footer
        // Row 2, after the two headers, is author 2's one article.
        assertEquals("春季少儿绘画大赛开始报名", ((Information) list.getAdapter().getItem(2)).getTitle());

        // The detail button opens the author's detail screen.
        click(page, R.id.detail);
        AuthorDetailActivity detail = follow(page, AuthorDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.expertName);
        waitFor("author", () -> name.getText().toString().equals("王老师"));
        assertEquals("专家详情", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // Following the author turns the fan count to 1 and stores a follow row from user 1 to
        // author 2.
        click(detail, R.id.attentionbtn);
        waitFor("followed", () -> ((TextView) detail.findViewById(R.id.fans)).getText().toString().equals("1"));
        assertEquals(1, backend.find("follow", f -> f.getIntValue("userId") == 1 && f.getIntValue("otherId") == 2).size());
    }
}
