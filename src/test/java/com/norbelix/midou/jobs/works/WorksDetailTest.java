/*
 * Checks the work detail screen: photo pages and zoom, the author link, praising (of a work or of
 * a competition entry, plus each refused case), collecting, reporting, and sharing to four
 * targets. The detail helpers open WorksDetailActivity with a worksId, and optionally an
 * activityId, then wait until the nickname is filled. praise inserts praise rows directly, to set
 * up the already-praised and daily-quota cases. Outcomes are read from backend rows, view state
 * and toasts.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InformationDetailActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.WorksDetailActivity;
import com.norbelix.midou.widgets.MyViewPager;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class WorksDetailTest extends WorksTestBase {

    /**
     * Opens a work by id and returns once the nickname view has text, so the detail has loaded.
     */
    WorksDetailActivity detail(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("worksId", "" + id);
        WorksDetailActivity a = open(WorksDetailActivity.class, intent);
        waitFor("detail", () -> a.findViewById(R.id.nickName) != null && ((TextView) a.findViewById(R.id.nickName)).length() > 0);
        return a;
    }

    /** A photo work opened from my home shows its pages, author, counts and text, and zooms. */
    @Test
    public void photoWorkFromMyHome() throws Exception {
        login("talent@example.com");
        // Two URLs joined by ';' make the pager below show 2 pages.
        backend.get("sharing", 1).put("fileUrls", backend.base + "/files/art.png;" + backend.base + "/files/art.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class).putExtra("userId", "1");
        MyHomeActivity home = open(MyHomeActivity.class, intent);
        ListView list = (ListView) home.findViewById(R.id.worksList);
        waitFor("works", () -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 0);
        WorksDetailActivity d = nextAnswered(home, WorksDetailActivity.class);
        waitFor("detail", () -> d.findViewById(R.id.nickName) != null);
        assertEquals("小画家", ((TextView) d.findViewById(R.id.nickName)).getText().toString());
        assertEquals("我画的花", ((TextView) d.findViewById(R.id.textDescription)).getText().toString());
        // 13 is the view count the seeded work 1 shows.
        assertEquals("13", ((TextView) d.findViewById(R.id.viewCount)).getText().toString());
        assertEquals(2, ((MyViewPager) d.findViewById(R.id.viewPager)).getAdapter().getCount());
        // Tapping a picture in the pager opens a dialog whose photograph view holds a loaded
        // bitmap.
        click(d.findViewById(R.id.viewPager).findViewById(R.id.image)); // the picture tapped is zoomed
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.photograph)).getDrawable()).getBitmap());
    }

    /** Another's home: the author's icon on a work opens that author's home and works. */
    @Test
    public void authorIconOpensAnothersHome() throws Exception {
        login("talent@example.com");
        int id = work(2, "老师的画", 2, 0, "${base}/files/art.png").getIntValue("id");
        WorksDetailActivity d = detail(id);
        click(d.findViewById(R.id.userIcon));
        MyHomeActivity home = next(d, MyHomeActivity.class);
        waitFor("profile", () -> ((TextView) home.findViewById(R.id.nickName)).length() > 0);
        assertEquals("王老师", ((TextView) home.findViewById(R.id.nickName)).getText().toString());
        // The mail button is shown on another user's home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mail).getVisibility());
        ListView list = (ListView) home.findViewById(R.id.worksList);
        waitFor("works", () -> list.getAdapter().getCount() == 3);
    }

    /**
     * Like detail(id), but also passes activityId. A non-null activityId makes a praise count on
     * the competition entry rather than on the work.
     */
    WorksDetailActivity detail(int id, String activityId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class)
                .putExtra("worksId", "" + id).putExtra("activityId", activityId);
        WorksDetailActivity a = open(WorksDetailActivity.class, intent);
        waitFor("detail", () -> text(a, R.id.nickName).length() > 0);
        return a;
    }

    /** Praising another's work counts it in the replacement and on the screen; a competition entry counts in the entry. */
    @Test
    public void praiseWorkAndEntry() throws Exception {
        login("teacher@example.com");
        WorksDetailActivity d = detail(1, null);
        click(d.findViewById(R.id.praiseLayout));
        // The seeded work goes from 3 to 4 praises, both on screen and in the sharing row. The
        // praise layout is then disabled.
        waitFor("praised", () -> text(d, R.id.praiseNum).equals("4"));
        assertEquals(4, backend.get("sharing", 1).getIntValue("okTimes"));
        assertFalse(d.findViewById(R.id.praiseLayout).isEnabled());

        // With activityId "1", the praise goes to entry 1. The expected screen text is the shown
        // count plus one, and the entry row's okTimes becomes 6.
        WorksDetailActivity entry = detail(1, "1");
        String counted = String.valueOf(Integer.parseInt(text(entry, R.id.praiseNum)) + 1);
        click(entry.findViewById(R.id.praiseLayout));
        waitFor("entry praised", () -> backend.get("entry", 1).getIntValue("okTimes") == 6 && text(entry, R.id.praiseNum).equals(counted));
    }

    /**
     * A guest is sent to login and an institution may not praise; the server's codes for
     * own work (5), already praised (3) and quota used (4) get their own messages.
     */
    @Test
    public void praiseErrorsToldApart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Not logged in, so the praise click starts LoginActivity.
        WorksDetailActivity guest = detail(1, null);
        click(guest.findViewById(R.id.praiseLayout));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        login("studio@example.com");
        // The institution account's click sends nothing, so the layout stays enabled.
        click(guest.findViewById(R.id.praiseLayout));
        assertTrue(guest.findViewById(R.id.praiseLayout).isEnabled()); // no request went out

        login("talent@example.com");
        // Work 1 belongs to talent, the user logged in here, so the server refuses a praise of
        // one's own work.
        click(detail(1, null).findViewById(R.id.praiseLayout));
        waitFor("own", () -> app.getString(R.string.hint_not_praise_own).equals(toast()));

        int id = work(2, "老师的画", 2, 0, "${base}/files/art.png").getIntValue("id");
        WorksDetailActivity d = detail(id, null);
        // The row is inserted after the screen has loaded, so the screen still allows the click,
        // and the server answers with the already-praised code.
        praise(id, "2015-01-01 00:00:00"); // praised elsewhere after the screen loaded
        click(d.findViewById(R.id.praiseLayout));
        waitFor("already", () -> app.getString(R.string.hint_you_haved_praise).equals(toast()));

        backend.delete("praise", p -> true);
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Twenty praises dated today by user 1 on ids 1000 to 1019 use up the daily quota set in
        // the seed.
        for (int i = 0; i < 20; i++) { // the seed's daily quota
            praise(1000 + i, today);
        }
        click(detail(id, null).findViewById(R.id.praiseLayout));
        waitFor("quota", () -> app.getString(R.string.hint_you_praise_number_not_enough).equals(toast()));
        // The refused praise leaves the work's count at 0.
        assertEquals(0, backend.get("sharing", id).getIntValue("okTimes"));
    }

    /** Collecting a work stores it for the user and marks the icon; a second collect is told apart. */
    @Test
    public void collectWork() throws Exception {
        login("teacher@example.com");
        WorksDetailActivity d = detail(1, null);
        click(d.findViewById(R.id.collectLayout));
        // Teacher is user 2, so the collect row must carry userId 2 and objectId 1.
        waitFor("collected", () -> backend.first("collect", c -> c.getIntValue("userId") == 2 && c.getIntValue("objectId") == 1) != null);
        waitFor("icon", () -> image(d, R.id.collect) == R.drawable.collected);
        click(d.findViewById(R.id.collectLayout));
        waitFor("again", () -> d.getString(R.string.hint_alread_collented).equals(toast()));
    }

    /** A report needs text; with it, the report of the work (type 1) or article (type 2) is stored and the dialog closes. */
    @Test
    public void reportWork() throws Exception {
        login("teacher@example.com");
        WorksDetailActivity d = detail(1, null);
        click(d.findViewById(R.id.reportLayout));
        Dialog report = ShadowDialog.getLatestDialog();
        // Submitting with an empty report box shows the hint toast and stores nothing.
        click(report.findViewById(R.id.submit));
        assertEquals(d.getString(R.string.hint_report), toast());
        ((EditText) report.findViewById(R.id.report)).setText("不是原创");
        click(report.findViewById(R.id.submit));
        waitFor("stored", () -> !backend.find("report", r -> "不是原创".equals(r.getString("content"))).isEmpty());
        JSONObject row = backend.find("report", r -> true).get(0);
        // A work report stores the work's id, type 1 and the reporting user (teacher, id 2). The
        // article report below is stored with type 2.
        assertEquals("1", row.getString("objectId"));
        assertEquals("1", row.getString("type"));
        assertEquals("2", row.getString("accuserId"));
        waitFor("closed", () -> !report.isShowing());

        InformationDetailActivity article = open(InformationDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("informationId", "1"));
        click(article.findViewById(R.id.report));
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.report)).setText("广告");
        click(second.findViewById(R.id.submit));
        waitFor("article report", () -> backend.first("report", r -> "广告".equals(r.getString("content"))) != null);
        assertEquals("2", backend.first("report", r -> "广告".equals(r.getString("content"))).getString("type"));
    }

    /** The share dialog hands the work's landing page to the QQ, Qzone, WeChat and Weibo stand-ins; Weibo's answer is told. */
    @Test
    public void shareToFourTargets() throws Exception {
        ActivityController<WorksDetailActivity> controller;
        // The activity is built and set up while the backend's monitor is held.
        synchronized (backend) {
            controller = Robolectric.buildActivity(WorksDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("worksId", "1")).setup();
        }
        WorksDetailActivity d = controller.get();
        waitFor("detail", () -> text(d, R.id.nickName).length() > 0);
        click(d.findViewById(R.id.shareLayout));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.shareToQQ));
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("shareImage.shtml?imageId=1"));
        assertEquals("我画的花", Tencent.lastShare.getString("title"));
        // Cleared so the Qzone check reads a new share, not the QQ one left from before.
        Tencent.lastShare = null;
        click(share.findViewById(R.id.shareToQzone));
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("imageId=1"));
        click(share.findViewById(R.id.shareToWeichat));
        assertTrue(((WXWebpageObject) WXAPIFactory.lastReq.message.mediaObject).webpageUrl.endsWith("imageId=1"));
        click(share.findViewById(R.id.shareToWeibo));
        assertTrue(WeiboShareSDK.lastRequest.message.mediaObject.actionUrl.endsWith("imageId=1"));
        // Feeds the intent the Weibo share started back into the activity as a new intent. The
        // activity then shows the success toast.
        controller.newIntent(shadowOf(d).getNextStartedActivity()); // Weibo's answer comes back
        assertEquals(d.getString(R.string.weibosdk_demo_toast_share_success), toast());
    }

    /**
     * Inserts a praise row by user 1 on sharing `id` with the given timestamp, straight into the
     * backend.
     */
    void praise(int id, String date) {
        JSONObject praise = new JSONObject();
        praise.put("userId", "1");
        praise.put("kind", "sharing");
        praise.put("objectId", id);
        praise.put("date", date);
        backend.insert("praise", praise);
    }

    /**
     * Returns the resource id of the drawable shown by the ImageView `id` in the activity.
     * TopicTest uses it as well.
     */
    static int image(android.app.Activity a, int id) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
