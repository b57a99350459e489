/*
 * Checks two parts of the gifts hub against the backend. The first test marks batch 1 as ended and
 * stores an exchange by user 2. It expects the batch row to hide its exchange button and to open
 * an exchange log that names that user and gift. The second test opens a shop from the hub's
 * competitive-products list and checks that the shop holds two goods. It then opens the first
 * goods page, collects the item, sees a repeat press answered with a toast, and follows the buy
 * link, which leaves as an ACTION_VIEW intent.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftExchangeListActivity;
import com.norbelix.midou.activitys.GoodsActivity;
import com.norbelix.midou.activitys.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A batch's exchange log, a shop's goods and a goods page. */
public class ShopTest extends GiftsBase {

    @Test
    public void endedBatchShowsItsExchangeLog() throws Exception {
        login("talent@example.com");
        // The record returned by get is changed in place; status 3 is what this test uses for an
        // ended batch.
        backend.get("presentBatch", 1).put("status", 3);
        JSONObject log = new JSONObject();
        log.put("userId", "2");
        log.put("presentId", 1);
        log.put("batchId", 1);
        log.put("number", 1);
        log.put("exchangeDate", "2015-06-02 10:00:00");
        backend.insert("exchange", log);

        ListView batches = (ListView) openHub().findViewById(R.id.listView);
        // The row view is built straight from the adapter at position 2, so its buttons can be
        // checked without the row being laid out.
        View row = batches.getAdapter().getView(2, null, batches);
        assertEquals(View.GONE, row.findViewById(R.id.iWantExchange).getVisibility());
        row.findViewById(R.id.exchangeList).performClick();
        GiftExchangeListActivity exchanges = follow(main, GiftExchangeListActivity.class);
        ListView list = (ListView) exchanges.findViewById(R.id.listView);
        waitFor("log", () -> rows(list) == 1);
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("王老师", ((TextView) first.findViewById(R.id.exchageName)).getText().toString());
        assertEquals("兑换礼物：水彩笔套装", ((TextView) first.findViewById(R.id.exchangeGift)).getText().toString());
    }

    /**
     * Walks to goodsList's first child, then to that body's second child, and returns its child i.
     * getChildAt gives null past the end, which the test uses to count the goods.
     */
    static View item(GoodsActivity shop, int i) {
        ViewGroup body = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.goodsList)).getChildAt(0);
        return ((ViewGroup) body.getChildAt(1)).getChildAt(i);
    }

    @Test
    public void shopGoodsOpenTheirPageToCollectAndBuy() throws Exception {
        login("talent@example.com");
        View hub = openHub();
        click(hub, R.id.competitive_products);
        ListView shops = (ListView) hub.findViewById(R.id.list);
        waitFor("shops", () -> rows(shops) == 2);
        shops.performItemClick(null, 2, 0);
        GoodsActivity shop = follow(main, GoodsActivity.class);
        waitFor("goods", () -> item(shop, 1) != null);
        // Goods 0 and 1 exist and goods 2 is null, so the shop shows exactly two goods.
        assertTrue(item(shop, 2) == null);

        item(shop, 0).performClick();
        GoodsDetailActivity goods = follow(shop, GoodsDetailActivity.class);
        WebView page = (WebView) goods.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("goodsDetail.html?goods=1001"));
        Button collect = (Button) goods.findViewById(R.id.collectgoods);
        // The hollow star means not yet collected; after the click, the filled star and one type-0
        // collect record for goods 1001 show that the collect took.
        waitFor("state", () -> collect.getText().toString().equals("☆收藏商品"));
        collect.performClick();
        waitFor("collected", () -> collect.getText().toString().equals("★收藏商品"));
        assertEquals(1, backend.find("collect", c -> c.getIntValue("type") == 0 && "1001".equals(c.getString("objectId"))).size());
        collect.performClick();
        String already = RuntimeEnvironment.getApplication().getString(R.string.hint_alread_collented);
        waitFor("already", () -> already.equals(toast()));

        goods.findViewById(R.id.linkTo).performClick();
        Intent buy = shadowOf(goods).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString().endsWith("goodsDetail.html?goods=1001"));
    }
}
