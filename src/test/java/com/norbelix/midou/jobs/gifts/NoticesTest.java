/*
 * Seeds notices and an exchange in the backend, logs in and starts MainActivity. It then checks
 * that the left menu's badge shows the unread count, that opening the notices hides the badge, and
 * that each listed notice opens its own detail screen. The notice helper writes one notice for
 * user 1, with the type and the object it points to. In the list, row 1 (the type-2 notice) leads
 * to an information page, row 2 (type 1) to the gift exchange and row 3 to a system notice.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftNoticeDetailActivity;
import com.norbelix.midou.activitys.InformationDetailActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.PlatformNoticeActivity;
import com.norbelix.midou.activitys.SystemNoticeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The unread badge, notices (system, gift exchange, news) and their details. */
public class NoticesTest extends GiftsBase {

    /**
     * objectId means what the type refers to: the stored exchange's id for type 1, an information
     * id for type 2 in the test below.
     */
    void notice(int type, Object objectId) {
        JSONObject n = new JSONObject();
        n.put("userId", 1);
        n.put("type", type);
        n.put("objectId", objectId);
        n.put("title", "t" + type);
        n.put("buildDate", "2015-07-01 10:00:00");
        backend.insert("notice", n);
    }

    @Test
    public void noticesOpenTheirSystemGiftAndNewsDetails() throws Exception {
        JSONObject exchange = new JSONObject();
        exchange.put("userId", "1");
        exchange.put("presentId", 1);
        exchange.put("content", "兑换 水彩笔套装 ×1");
        exchange.put("exchangeDate", "2015-07-01 10:00:00");
        // insert returns the stored record, and its id becomes the notice's objectId, which ties
        // the notice to this exchange.
        notice(1, backend.insert("exchange", exchange).get("id"));
        notice(2, 3);
        login("talent@example.com");
        // the main screen logs in again and counts the unread notices for the left menu's badge
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View[] menu = new View[1];
        // Each poll presses the menu button again and keeps the newest dialog's view in a
        // one-element array, because the lambda cannot assign a local variable.
        waitFor("badge", () -> {
            main.findViewById(R.id.home_menu).performClick();
            menu[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            return ((TextView) menu[0].findViewById(R.id.noticeRemind)).getText().toString().equals("3");
        });
        menu[0].findViewById(R.id.notice).performClick();
        assertEquals(View.GONE, menu[0].findViewById(R.id.noticeRemind).getVisibility());
        PlatformNoticeActivity notices = follow(main, PlatformNoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.list);
        waitFor("notices", () -> rows(list) == 3);

        list.performItemClick(null, 1, 0);
        assertEquals("3", follow(notices, InformationDetailActivity.class).getIntent().getStringExtra("informationId"));

        list.performItemClick(null, 2, 0);
        GiftNoticeDetailActivity gift = follow(notices, GiftNoticeDetailActivity.class);
        TextView score = (TextView) gift.findViewById(R.id.score);
        // The score fills in after the screen opens, so the test waits on it before reading the
        // other fields.
        waitFor("gift notice", () -> score.getText().toString().equals("兑换积分：30"));
        assertEquals("通知内容：水彩笔套装", ((TextView) gift.findViewById(R.id.giftname)).getText().toString());
        assertEquals("兑换 水彩笔套装 ×1", ((TextView) gift.findViewById(R.id.content)).getText().toString());

        list.performItemClick(null, 3, 0);
        SystemNoticeDetailActivity system = follow(notices, SystemNoticeDetailActivity.class);
        assertEquals("上传作品，请老师点评。", ((TextView) system.findViewById(R.id.system_informes)).getText().toString());
    }
}
