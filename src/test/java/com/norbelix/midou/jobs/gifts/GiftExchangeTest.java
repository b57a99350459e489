/*
 * Exercises a gift's detail page, exchanging points for the gift and the confirmation screen. The
 * gift is opened from a batch list; the exchange changes the user's points and the gift's stock in
 * the backend, and the app's own copy of the user is checked too. The second test tells apart
 * three refusals: the app's own balance too low, the server's balance too low, and the gift out of
 * stock. The app-side check sends nothing, while the other two wait for the server's answer.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftCompleteActivity;
import com.norbelix.midou.activitys.GiftDetailActivity;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.PerfectInformationActivity;
import com.norbelix.midou.util.AppState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A gift's detail, exchanging points for it, and the confirmation. */
public class GiftExchangeTest extends GiftsBase {

    /**
     * Position counts the list header, and the detail counts as loaded once its exchange score is
     * shown.
     */
    GiftDetailActivity openGift(GiftListActivity batch, int position) throws Exception {
        ((ListView) batch.findViewById(R.id.giftList)).performItemClick(null, position, 0);
        GiftDetailActivity detail = follow(batch, GiftDetailActivity.class);
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.exchangeScore)).getText().length() > 0);
        return detail;
    }

    @Test
    public void exchangeLowersThePointsAndConfirmsWithProfileLink() throws Exception {
        // Points the seller link of gift 1 at a page on the test backend, so the started intent
        // can be compared with it.
        backend.get("present", 1).put("sellerUrl", backend.base + "/shop.html");
        login("talent@example.com");
        // Position 2 is the first gift row, gift 1 here, priced at 30 points.
        GiftDetailActivity detail = openGift(openBatch(), 2);
        detail.findViewById(R.id.enter_the_shop).performClick();
        assertEquals(backend.base + "/shop.html", shadowOf(detail).getNextStartedActivity().getDataString());
        assertEquals("24色", ((TextView) detail.findViewById(R.id.description)).getText().toString());
        assertEquals("30", ((TextView) detail.findViewById(R.id.exchangeScore)).getText().toString());

        detail.findViewById(R.id.exchange).performClick();
        waitFor("exchange", () -> backend.find("exchange", e -> true).size() == 1);
        JSONObject me = backend.find("user", u -> u.getIntValue("id") == 1).get(0);
        // 50 points minus the 30-point price leaves 20.
        assertEquals(20, me.getIntValue("remainScore"));
        // Stock falls by one to 4 after the single exchange.
        assertEquals(4, backend.find("present", p -> p.getIntValue("id") == 1).get(0).getIntValue("sumNumber"));
        // The app must also update its own copy of the user, not only the server.
        waitFor("confirmation", () -> AppState.currentUser.remainScore == 20);

        GiftCompleteActivity done = follow(detail, GiftCompleteActivity.class);
        assertEquals("【水彩笔套装】", ((TextView) done.findViewById(R.id.giftName)).getText().toString());
        assertEquals("兑换积分：30", ((TextView) done.findViewById(R.id.giftScore)).getText().toString());
        assertEquals("成都", ((TextView) done.findViewById(R.id.area)).getText().toString());
        // The confirmation links to the profile editor for changing the delivery details.
        done.findViewById(R.id.modify).performClick();
        follow(done, PerfectInformationActivity.class);
    }

    @Test
    public void notEnoughPointsAndNotAvailableAreToldApart() throws Exception {
        // logged in after the main screen starts, so that no renewed login overwrites the balance
        ListView batches = (ListView) openHub().findViewById(R.id.listView);
        login("talent@example.com");
        batches.performItemClick(null, 2, 0);
        GiftListActivity batch = follow(main, GiftListActivity.class);
        String notEnough = RuntimeEnvironment.getApplication().getString(R.string.hint_score_no_enough);
        // the app's own balance is too low: nothing is sent
        AppState.currentUser.remainScore = 20;
        GiftDetailActivity detail = openGift(batch, 2);
        detail.findViewById(R.id.exchange).performClick();
        // No wait is needed: the refusal toast appears at once because no request is made.
        assertEquals(notEnough, toast());

        // the server holds less than the app believes
        AppState.currentUser.remainScore = 50;
        backend.find("user", u -> u.getIntValue("id") == 1).get(0).put("remainScore", 5);
        // The toast shadow is reset so the earlier identical toast cannot satisfy the wait below.
        ShadowToast.reset();
        detail.findViewById(R.id.exchange).performClick();
        waitFor("refused", () -> notEnough.equals(toast()));

        // the last one went meanwhile
        backend.find("present", p -> p.getIntValue("id") == 1).get(0).put("sumNumber", 0);
        detail.findViewById(R.id.exchange).performClick();
        String gone = RuntimeEnvironment.getApplication().getString(R.string.hint_not_that_gift);
        waitFor("gone", () -> gone.equals(toast()));
        // None of the three attempts may have created an exchange row.
        assertEquals(0, backend.find("exchange", e -> true).size());
    }
}
