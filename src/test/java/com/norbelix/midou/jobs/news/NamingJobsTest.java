/*
 * Tests the competition screens against the backend, each through the screens a user would use.
 * openList and openDetail are the shared ways in: a fresh MainActivity, its competitionAward tile,
 * then a row of the competition list. That list's adapter holds two headers, the competitions and
 * a footer, so row 2 is the first competition. openContest adds competition 3, an open works
 * contest that the entering tests reach as row 4. The list test also pages and refreshes. The
 * detail tests cover the sponsor page, entering a work, signing up, entries, winners and news. The
 * last test drives an entry's detail screen, and the comments helper counts the comment rows of
 * its list.
 */
package com.norbelix.midou.jobs.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.MotionEvent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CameraSixPhotoAndUpload;
import com.norbelix.midou.activitys.CompetitionAwardActivity;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.NamingActivityDetail;
import com.norbelix.midou.activitys.NamingActivityWorks;
import com.norbelix.midou.activitys.NamingActivityWorksDetail;
import com.norbelix.midou.activitys.NamingInformationDetailActivity;
import com.norbelix.midou.activitys.NamingInformationListActivity;
import com.norbelix.midou.activitys.NamingSignUpActitivy;
import com.norbelix.midou.activitys.SelectWorksToJoinActivity;
import com.norbelix.midou.activitys.WebActivity;
import com.norbelix.midou.activitys.WinnerList;
import com.norbelix.midou.activitys.WorksDetailActivity;
import com.norbelix.midou.entitys.CommentaryInfo;
import com.norbelix.midou.entitys.ShareInfo;
import com.norbelix.midou.entitys.WinnerInfo;
import com.norbelix.midou.widgets.XListView;
import com.norbelix.midou.util.AppConstants;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Competitions ("naming activities"). */
public class NamingJobsTest extends NewsTestBase {

    /** The competitions list from the home screen's "competitionAward". */
    CompetitionAwardActivity openList() throws Exception {
        // Built fresh on each call, so every list starts from a new home screen.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tile may not exist yet when setup returns, so the click waits for it.
        waitFor("home", () -> main.findViewById(R.id.competitionAward) != null);
        click(main, R.id.competitionAward);
        return follow(main, CompetitionAwardActivity.class);
    }

    /** A competition's detail, opened from the list (row 2 is the first competition). */
    NamingActivityDetail openDetail(int row) throws Exception {
        CompetitionAwardActivity list = openList();
        XListView listView = (XListView) list.findViewById(R.id.listView);
        // The count is the number of rows plus three, and row r is competition r - 1, so the count
        // must exceed r + 1. For row 4 that means at least six items, which is three competitions.
        waitFor("competitions", () -> listView.getAdapter().getCount() > row + 1); // two headers, the rows, footer
        clickItem(listView, row);
        NamingActivityDetail detail = follow(list, NamingActivityDetail.class);
        TextView name = (TextView) detail.findViewById(R.id.name_activity);
        // Waits on the competition's name as the sign that its detail has loaded.
        waitFor("detail", () -> name.getText().length() > 0);
        return detail;
    }

    /** The list with its ad banner (an ad of a present batch opens the gifts), go-to-top, refresh and paging; a full event's row, here or on the home grid, tells its detail. */
    @Test
    public void competitionsWithAdBanner() throws Exception {
        backend.get("activity", 2).put("joinNumber", 2); // its two places taken
        CompetitionAwardActivity list = openList();
        XListView listView = (XListView) list.findViewById(R.id.listView);
        // Five items are two headers, the two seeded competitions and the footer.
        waitFor("competitions", () -> listView.getAdapter().getCount() == 5);
        Gallery ads = (Gallery) list.findViewById(R.id.ad);
        waitFor("ads", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2);
        ads.performItemClick(null, 0, 0);
        assertEquals(GiftListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Position 3 is the second competition, activity 2, whose two places were filled above, so
        // the intent carries type 2 and isFull.
        clickItem(listView, 3);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("namingActivityId"));
        assertEquals(2, detail.getIntExtra("type", 0));
        assertTrue(detail.getBooleanExtra("isFull", false));
        scrollToEnd(listView); // the go-to-top button shows, and takes the list to its top
        // Row 3 is selected first, so the jump back to position 1 is a real change.
        listView.setSelection(3);
        // The go-to-top button sits in a dialog, reached as the latest one shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.goToTop).performClick();
        assertEquals(1, listView.getSelectedItemPosition()); // the first row under the pull header
        for (int n = 0; n < 10; n++) { // ten more competitions: a pull to refresh, then a second page
            // Each new row is an ended type-1 contest with an empty icon, named 赛0 to 赛9.
            backend.insert("activity", JSON.parseObject("{\"name\":\"赛" + n + "\",\"type\":1,\"allEnd\":1,\"icon\":\"\"}"));
        }
        // The pull reloads from the first page, which shows ten of the twelve competitions.
        pullDown(listView);
        waitFor("refreshed", () -> listView.getAdapter().getCount() == 13); // two headers, ten rows, footer
        scrollToEnd(listView);
        // Fifteen items are two headers, all twelve competitions and the footer, so the second
        // page brings the last two.
        waitFor("second page", () -> listView.getAdapter().getCount() == 15);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the home grid's row tells it too
        waitFor("home", () -> main.findViewById(R.id.moreNaming) != null);
        // Two parents up from the moreNaming link lies the block whose listView is the home grid
        // of contests.
        GridView grid = (GridView) ((View) main.findViewById(R.id.moreNaming).getParent().getParent()).findViewById(R.id.listView);
        waitFor("home contests", () -> grid.getAdapter().getCount() == 2);
        // Position 1 of the two-item grid is the full event.
        grid.performItemClick(null, 1, 1);
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isFull", false));
    }

    /** An ended contest, opened from the list's ad (type 6), shows dates, prizes, rules, winners, and the sponsor's page. */
    @Test
    public void competitionDetailAndSponsor() throws Exception {
        // An extra ad that points at competition 1 through objectType 6; it becomes the third ad,
        // at position 2.
        backend.insert("ad", JSON.parseObject("{moduleField:3,image:'',objectType:6,objectId:1}"));
        CompetitionAwardActivity list = openList();
        Gallery ads = (Gallery) list.findViewById(R.id.ad);
        waitFor("ads", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 3);
        ads.performItemClick(null, 2, 2);
        NamingActivityDetail detail = follow(list, NamingActivityDetail.class);
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.name_activity)).length() > 0);
        assertEquals("春季少儿绘画大赛", ((TextView) detail.findViewById(R.id.name_activity)).getText().toString());
        // The start and end dates are joined by an em dash.
        assertEquals("2015-03-01—2015-04-30", ((TextView) detail.findViewById(R.id.date)).getText().toString());
        assertEquals("一等奖一名", ((TextView) detail.findViewById(R.id.prize)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.winnerList).getVisibility());
        // An ended contest hides the attend button but shows the winner list.
        assertEquals(View.GONE, detail.findViewById(R.id.attend).getVisibility());
        click(detail, R.id.enter_the_shop);
        WebActivity web = follow(detail, WebActivity.class);
        // The sponsor page's URL is built on the backend's base address with page id 4.
        assertEquals(backend.base + "/huaer/page/info.html?id=4", web.getIntent().getStringExtra("url"));
    }

    /** An open works contest (type 1), as the backend's data would hold it. */
    void openContest() {
        // A userEndDate far ahead, with allEnd and userEnd at 0, keeps the contest open. Id 3
        // places it after the two seeded competitions, as row 4.
        JSONObject a = JSON.parseObject("{\"id\":3,\"name\":\"夏季写生赛\",\"type\":1,\"startDate\":\"2015-06-01\","
                + "\"userEndDate\":\"2030-06-30\",\"allEnd\":0,\"userEnd\":0,\"icon\":\"\",\"creater\":\"\"}");
        backend.insert("activity", a);
    }

    /** Enter a contest with one of my works; entering it twice is refused. */
    @Test
    public void enterWithMyWork() throws Exception {
        openContest();
        login("talent@example.com");
        NamingActivityDetail detail = openDetail(4);
        click(detail, R.id.attend);
        SelectWorksToJoinActivity select = follow(detail, SelectWorksToJoinActivity.class);
        // The confirm button shows once the user's works are loaded.
        waitFor("my works", () -> select.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        click(select, R.id.confirm);
        // The toast is the on-screen sign that the entry went in; the backend check follows.
        waitFor("entered", () -> "作品已提交，请等待审核".equals(toast()));
        // One entry links contest 3 with sharing 1, the work of the logged-in account.
        assertEquals(1, backend.find("entry", e -> e.getIntValue("activityId") == 3 && e.getIntValue("sharingId") == 1).size());

        // A new select screen on the same intent, so the second confirm offers the same work
        // again.
        SelectWorksToJoinActivity again = start(SelectWorksToJoinActivity.class, select.getIntent());
        waitFor("my works", () -> again.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        click(again, R.id.confirm);
        waitFor("refused", () -> "该作品已经参加过比赛".equals(toast()));
    }

    /** Without works, "new works" opens the upload screen; its new work is then entered. */
    @Test
    public void enterWithNewWork() throws Exception {
        openContest();
        login("teacher@example.com");
        NamingActivityDetail detail = openDetail(4);
        click(detail, R.id.attend);
        SelectWorksToJoinActivity select = follow(detail, SelectWorksToJoinActivity.class);
        click(select, R.id.newWorks);
        // The dialog's picture option starts the upload screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.picture).performClick();
        // Only the started intent is taken here; the upload screen itself is not run.
        Intent upload = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(CameraSixPhotoAndUpload.class.getName(), upload.getComponent().getClassName());
        // what the upload screen stores (its own job), then its result
        backend.insert("sharing", JSON.parseObject("{\"userId\":2,\"worksType\":2,\"worksTitle\":\"新作\",\"fileType\":0,\"fileUrls\":\"\"}"));
        // Result code 1 with no data makes the select screen reload, and the newly stored work
        // lets confirm show.
        shadowOf(select).receiveResult(upload, 1, null);
        waitFor("new work", () -> select.findViewById(R.id.confirm).getVisibility() == View.VISIBLE);
        click(select, R.id.confirm);
        waitFor("entered", () -> backend.find("entry", e -> e.getIntValue("activityId") == 3).size() == 1);
    }

    /** Sign up for an offline event with the profile's values and the form. */
    @Test
    public void signUpForEvent() throws Exception {
        login("talent@example.com");
        // Row 3 is the second competition, activity 2, the offline event.
        NamingActivityDetail detail = openDetail(3);
        assertEquals("我要报名", ((TextView) detail.findViewById(R.id.attend)).getText().toString());
        click(detail, R.id.attend);
        NamingSignUpActitivy form = follow(detail, NamingSignUpActitivy.class);
        // The female choice is already set from the logged-in user's profile.
        assertTrue(((RadioButton) form.findViewById(R.id.female)).isChecked());
        ((EditText) form.findViewById(R.id.phone)).setText("13800000000");
        ((EditText) form.findViewById(R.id.address)).setText("成都市");
        click(form, R.id.submit);
        waitFor("signed up", () -> "报名成功".equals(toast()));
        // The signup record links activity 2 and user 1, the account logged in above.
        assertEquals(1, backend.find("signup", x -> x.getIntValue("activityId") == 2 && x.getIntValue("userId") == 1).size());
        assertEquals("13800000000", backend.get("user", 1).getString("phone"));
        // joinNumber now reads 1, and the profile keeps the phone typed into the form.
        assertEquals(1, backend.get("activity", 2).getIntValue("joinNumber"));
        assertTrue(((RadioButton) start(NamingSignUpActitivy.class, form.getIntent()).findViewById(R.id.female)).isChecked()); // the form again
    }

    /** A user with no sex set (an institution) gets the form; it asks for the sex and sends nothing. */
    @Test
    public void signUpAsksForMissingSex() throws Exception {
        login("studio@example.com");
        NamingActivityDetail detail = openDetail(3);
        click(detail, R.id.attend);
        NamingSignUpActitivy form = follow(detail, NamingSignUpActitivy.class);
        ((EditText) form.findViewById(R.id.age)).setText("2010-01-01");
        click(form, R.id.submit);
        // The first submit stops at the missing sex; the signup appears only after the second
        // submit.
        assertEquals("请选择性别", toast());
        ((RadioButton) form.findViewById(R.id.male)).setChecked(true);
        ((EditText) form.findViewById(R.id.phone)).setText("13900000000");
        ((EditText) form.findViewById(R.id.address)).setText("春熙路");
        click(form, R.id.submit);
        waitFor("signed up", () -> backend.find("signup", x -> x.getIntValue("userId") == 3).size() == 1);
        // The chosen sex is written back to the studio account, user 3.
        assertEquals("男", backend.get("user", 3).getString("sex"));
    }

    /** An ended contest's entries and winners; each opens the work. */
    @Test
    public void entriesAndWinners() throws Exception {
        // Row 2 is the first competition, the ended contest.
        NamingActivityDetail detail = openDetail(2);
        click(detail, R.id.worklist);
        NamingActivityWorks works = follow(detail, NamingActivityWorks.class);
        XListView entries = (XListView) works.findViewById(R.id.list);
        waitFor("entries", () -> entries.getAdapter().getCount() == 3);
        // The single entry, sharing 1, sits at position 1.
        assertEquals(1, ((ShareInfo) entries.getAdapter().getItem(1)).getId());
        clickItem(entries, 1);
        Intent work = shadowOf(works).getNextStartedActivity();
        assertEquals(WorksDetailActivity.class.getName(), work.getComponent().getClassName());

        click(detail, R.id.winnerList);
        WinnerList winners = follow(detail, WinnerList.class);
        XListView list = (XListView) winners.findViewById(R.id.activityList);
        // Three items again, with the one winner at position 1.
        waitFor("winners", () -> list.getAdapter().getCount() == 3);
        WinnerInfo first = (WinnerInfo) list.getAdapter().getItem(1);
        assertEquals("一等奖", first.getPrizeStatus());
        clickItem(list, 1);
        assertEquals(WorksDetailActivity.class.getName(), shadowOf(winners).getNextStartedActivity().getComponent().getClassName());
    }

    /** A contest's news list and one article of it. */
    @Test
    public void contestNews() throws Exception {
        NamingActivityDetail detail = openDetail(2);
        click(detail, R.id.naming_information);
        NamingInformationListActivity news = follow(detail, NamingInformationListActivity.class);
        XListView list = (XListView) news.findViewById(R.id.naming_information_List);
        waitFor("news", () -> list.getAdapter().getCount() == 3);
        clickItem(list, 1);
        NamingInformationDetailActivity article = follow(news, NamingInformationDetailActivity.class);
        TextView title = (TextView) article.findViewById(R.id.titleName);
        waitFor("article", () -> title.getText().toString().equals("大赛评审说明"));
        // Opening the article counts one page view on information 4.
        assertEquals(1, backend.get("information", 4).getIntValue("pageView"));
    }

    /** A contest entry's detail (started by the host): praise within the contest, collect, voice and text comments, save the image. */
    @Test
    public void contestEntryDetail() throws Exception {
        login("teacher@example.com");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with storage
        Robolectric.buildActivity(MainActivity.class).setup(); // the app's start makes its folders
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NamingActivityWorksDetail.class)
                .putExtra("worksId", "1").putExtra("activityId", "1");
        // The screen is started straight from an intent that names work 1 in contest 1.
        NamingActivityWorksDetail detail = start(NamingActivityWorksDetail.class, intent);
        TextView nick = (TextView) detail.findViewById(R.id.nickName);
        waitFor("entry", () -> nick.getText().toString().equals("小画家"));
        TextView description = (TextView) detail.findViewById(R.id.textDescription);
        // Text and visibility are checked in one assertion, so a failure shows both.
        assertEquals("我画的花 " + View.VISIBLE, description.getText() + " " + description.getVisibility()); // a text description
        click(detail, R.id.praiseLayout);
        // The praise is counted on the entry record, whose okTimes must reach 6.
        waitFor("praised", () -> backend.get("entry", 1).getIntValue("okTimes") == 6);
        click(detail, R.id.collectLayout);
        waitFor("collected", () -> backend.find("collect", c -> c.getIntValue("objectId") == 1 && c.getIntValue("userId") == 2).size() == 1);
        // a voice comment: hold "speak" for three seconds, then the text box
        click(detail, R.id.voice);
        View speak = detail.findViewById(R.id.speak);
        // The press, three seconds of looper time and the release make one recording, stored with
        // voiceLength 3.0.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The voice comment is found as the assess record with a non-null soundAssess.
        waitFor("voice comment", () -> backend.find("assess", a -> a.getString("soundAssess") != null).size() == 1);
        waitFor("voice toast", () -> detail.getString(R.string.hint_commit_audio_scusess).equals(toast()));
        JSONObject voice = backend.find("assess", a -> a.getString("soundAssess") != null).get(0);
        // The fields are joined into one string: assessType 2, a voice length of 3.0 and sharing
        // 1.
        assertEquals("2 3.0 1", voice.getString("assessType") + " " + voice.getString("voiceLength") + " " + voice.getString("sharingId"));
        ListView list = (ListView) detail.findViewById(R.id.listView);
        click(detail, R.id.keyboard);
        ((EditText) detail.findViewById(R.id.textCommentary)).setText("好画");
        // The text comment lands in the same list, which then holds both the voice comment and the
        // text comment.
        click(detail, R.id.commite);
        // The text comment is stored with txtAssess set to the typed words.
        waitFor("text comment", () -> backend.find("assess", a -> "好画".equals(a.getString("txtAssess"))).size() == 1);
        waitFor("both listed", () -> comments(list) == 2); // head, two comments, footer
        // save the image: long press, confirm
        detail.findViewById(R.id.photograph).performLongClick();
        // Pressing ok in the confirm dialog starts the save.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The toast carries the saved file's path after its fixed prefix.
        String path = toast().replace("图片保存在：", "");
        // The path, which is also the failure message, must lie under the app's save folder and
        // name a non-empty file.
        assertTrue(path, path.startsWith(AppConstants.saveDir) && new File(path).length() > 0);
    }

    /** The comments the list shows, once each (its other rows are the list's own head and foot). */
    static int comments(ListView list) {
        // Counts by item type, so the head and foot rows, whatever they return, never add to n; a
        // list of head, two comments and foot gives 2.
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof CommentaryInfo) {
                n++;
            }
        }
        return n;
    }
}
