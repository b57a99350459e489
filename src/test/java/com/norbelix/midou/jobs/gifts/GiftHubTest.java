package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.widget.ListView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.GiftFragment;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.GoodsActivity;
import com.norbelix.midou.views.GuideGallery;

import org.junit.Test;

/** Job 71: the points-exchange hub with gift batches, shops and ads. */
public class GiftHubTest extends GiftsBase {

    @Test
    public void hubListsBatchesShopsAndAdsAndOpensThem() throws Exception {
        menu(R.id.scoreExchange);
        Fragment hub = main.getFragmentManager().findFragmentById(R.id.content);
        waitFor("hub", () -> main.getFragmentManager().findFragmentById(R.id.content) instanceof GiftFragment
                && main.getFragmentManager().findFragmentById(R.id.content).isVisible());
        hub = main.getFragmentManager().findFragmentById(R.id.content);
        ListView batches = (ListView) hub.getView().findViewById(R.id.listView);
        waitFor("batches", () -> batches.getAdapter().getCount() >= 4);
        GuideGallery ads = (GuideGallery) batches.getAdapter().getView(1, null, batches).findViewById(R.id.ad);
        waitFor("ads", () -> ads.getAdapter().getCount() == 2);
        System.err.println("ADS " + ads.getAdapter().getCount());

        batches.performItemClick(null, 2, 0);
        follow(main, GiftListActivity.class);

        click(hub.getView(), R.id.competitive_products);
        ListView shops = (ListView) hub.getView().findViewById(R.id.list);
        waitFor("shops", () -> shops.getAdapter().getCount() >= 4);
        shops.performItemClick(null, 2, 0);
        follow(main, GoodsActivity.class);
    }
}
