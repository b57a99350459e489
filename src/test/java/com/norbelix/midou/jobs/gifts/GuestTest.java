/*
 * Walks a guest, who never logs in, through three actions that need an account: exchanging a gift
 * picked from a batch list, collecting a goods item and following an institution. Each press must
 * lead from its screen to LoginActivity. Afterwards the exchange, collect and follow tables of the
 * backend must together hold no record.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftDetailActivity;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.GoodsDetailActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.LoginActivity;

import org.junit.Test;

/** Exchanging, collecting and following ask a guest to log in first, and send nothing. */
public class GuestTest extends GiftsBase {

    @Test
    public void guestsAreSentToLogIn() throws Exception {
        GiftListActivity batch = openBatch();
        ((ListView) batch.findViewById(R.id.giftList)).performItemClick(null, 2, 0);
        GiftDetailActivity gift = follow(batch, GiftDetailActivity.class);
        // The exchange button is pressed only once the score text is filled, so the click acts on
        // a loaded gift.
        waitFor("detail", () -> ((TextView) gift.findViewById(R.id.exchangeScore)).getText().length() > 0);
        gift.findViewById(R.id.exchange).performClick();
        follow(gift, LoginActivity.class);

        GoodsDetailActivity goods = open(GoodsDetailActivity.class, new Intent().putExtra("id", 1001));
        goods.findViewById(R.id.collectgoods).performClick();
        follow(goods, LoginActivity.class);

        InstitutionHomeActivity home = open(InstitutionHomeActivity.class,
                new Intent().putExtra("mAuthorId", "3").putExtra("organizationCode", "ORG-0001"));
        home.findViewById(R.id.attentionbtn).performClick();
        follow(home, LoginActivity.class);
        // One sum covers all three tables, so a single stored record in any of them (say one
        // collect) makes it 1 and fails the test.
        assertEquals(0, backend.find("exchange", e -> true).size() + backend.find("collect", c -> true).size()
                + backend.find("follow", f -> true).size());
    }
}
