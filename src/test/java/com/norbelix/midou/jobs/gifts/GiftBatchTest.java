/*
 * Covers a gift batch screen opened from the hub: its header with rules and remaining points, the
 * score filter dialog, the all-gifts option, QQ sharing and paging. The filter keeps gifts at or
 * under the entered score and reloads from the first page. A separate 25-gift batch checks that
 * paging restarts after a filter change. The more helper loads the next page by tapping the list
 * footer.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.entitys.GiftInfo;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A gift batch with its rules, the score filter (paged from its first page), "all" and sharing. */
public class GiftBatchTest extends GiftsBase {

    @Test
    public void batchShowsRulesFiltersByScoreAndShares() throws Exception {
        login("talent@example.com");
        GiftListActivity batch = openBatch();
        ListView gifts = (ListView) batch.findViewById(R.id.giftList);
        // Adapter position 1 is the header, carrying the batch rules and the user's remaining
        // points, 50 for this account.
        View head = gifts.getAdapter().getView(1, null, gifts);
        assertEquals("每人每件限兑一次", ((TextView) head.findViewById(R.id.giftRuls)).getText().toString());
        assertEquals("50", ((TextView) head.findViewById(R.id.laveScore)).getText().toString());

        click(batch.getWindow().getDecorView(), R.id.select);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText score = (EditText) filter.findViewById(R.id.score);
        // The filter dialog starts at the user's remainder, 50.
        assertEquals("50", score.getText().toString());
        score.setText("10");
        click(filter, R.id.search);
        // With a limit of 10 only one gift is within it, and the limit 5 below leaves none.
        waitFor("filtered", () -> rows(gifts) == 1);
        assertEquals("素描本", ((GiftInfo) row(gifts, 0)).getName());

        click(batch.getWindow().getDecorView(), R.id.select);
        // All gifts clears the score limit, so both gifts return.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.allGift);
        waitFor("all", () -> rows(gifts) == 2);

        click(batch.getWindow().getDecorView(), R.id.share);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.getWindow().getDecorView(), R.id.shareToQQ);
        // Tencent.lastShare holds what was last shared to QQ, and its link must name batch 1.
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("batchId=1"));
        assertEquals("第一期积分兑换", Tencent.lastShare.getString("title"));

        // a score no gift is within empties the list
        click(batch.getWindow().getDecorView(), R.id.select);
        filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) filter.findViewById(R.id.score)).setText("5");
        click(filter, R.id.search);
        waitFor("none within 5", () -> rows(gifts) == 0);

        // a new filter pages from its own first page
        for (int i = 0; i < 25; i++) {
            // 25 one-point gifts in batch 3 fill two pages of 10 with 5 left over.
            backend.insert("present", JSONObject.parseObject("{batchId:3,name:'g" + i + "',score:1,sumNumber:1}"));
        }
        GiftListActivity big = open(GiftListActivity.class, new Intent().putExtra("batchId", 3).putExtra("status", 2));
        ListView many = (ListView) big.findViewById(R.id.giftList);
        waitFor("page 1", () -> rows(many) == 10);
        more(many);
        waitFor("page 2", () -> rows(many) == 20);
        click(big.getWindow().getDecorView(), R.id.select);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.allGift);
        // After the filter change only 10 rows remain, so the list restarted from page 1 instead
        // of keeping the 20 already loaded.
        waitFor("page 1 again", () -> rows(many) == 10);
        more(many);
        // Row 10 must be g10: page 2 is fetched again from the start. Had the page counter kept
        // going, the next load would bring g20 onward, 25 rows in all.
        waitFor("page 2 again", () -> rows(many) == 20 && "g10".equals(((GiftInfo) row(many, 10)).getName()));
    }

    /** A logged-in user with no points left sees 0 in the score filter, not the guest hint. */
    @Test
    public void filterShowsAZeroRemainder() throws Exception {
        // This account has no points left, so the remainder shown is 0.
        login("teacher@example.com");
        GiftListActivity batch = openBatch();
        click(batch.getWindow().getDecorView(), R.id.select);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("0", ((TextView) filter.findViewById(R.id.score_remainder)).getText().toString());
    }

    static void more(ListView list) {
        // The footer is the adapter's last position, and tapping its content loads the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.xlistview_footer_content).performClick();
    }
}
