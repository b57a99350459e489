package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.entitys.GiftInfo;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 72: a gift batch with its rules, the score filter, "all" and sharing. */
public class GiftBatchTest extends GiftsBase {

    @Test
    public void batchShowsRulesFiltersByScoreAndShares() throws Exception {
        login("talent@example.com");
        GiftListActivity batch = openBatch();
        ListView gifts = (ListView) batch.findViewById(R.id.giftList);
        View head = gifts.getAdapter().getView(1, null, gifts);
        assertEquals("每人每件限兑一次", ((TextView) head.findViewById(R.id.giftRuls)).getText().toString());
        assertEquals("50", ((TextView) head.findViewById(R.id.laveScore)).getText().toString());

        click(batch.getWindow().getDecorView(), R.id.select);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText score = (EditText) filter.findViewById(R.id.score);
        assertEquals("50", score.getText().toString());
        score.setText("10");
        click(filter, R.id.search);
        waitFor("filtered", () -> rows(gifts) == 1);
        assertEquals("素描本", ((GiftInfo) row(gifts, 0)).getName());

        click(batch.getWindow().getDecorView(), R.id.select);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.allGift);
        waitFor("all", () -> rows(gifts) == 2);

        click(batch.getWindow().getDecorView(), R.id.share);
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.getWindow().getDecorView(), R.id.shareToQQ);
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("batchId=1"));
        assertEquals("第一期积分兑换", Tencent.lastShare.getString("title"));
    }
}
