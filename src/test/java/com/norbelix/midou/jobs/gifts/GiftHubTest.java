/*
 * Checks the points-exchange hub without logging in: its batch rows, its ad gallery and the photo
 * and voice upload buttons. An ad tap opens a gift batch, and the test checks that this batch
 * loads the status and title that let its gifts be exchanged and shared. Each started activity is
 * taken from the intent the previous screen recorded.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CameraOnePhotoAndUpload;
import com.norbelix.midou.activitys.GiftDetailActivity;
import com.norbelix.midou.activitys.GiftListActivity;
import com.norbelix.midou.activitys.RecordAudioAndUpload;
import com.norbelix.midou.views.GuideGallery;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The points-exchange hub with gift batches, shops and ads. */
public class GiftHubTest extends GiftsBase {

    @Test
    public void hubListsBatchesAndAdsAndAnAdOpensItsBatch() throws Exception {
        View hub = openHub();
        ListView batches = (ListView) hub.findViewById(R.id.listView);
        // Adapter position 1 holds the ad gallery and position 2 the first batch.
        View first = batches.getAdapter().getView(2, null, batches);
        assertEquals("第一期积分兑换", ((TextView) first.findViewById(R.id.byStagesName)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iWantExchange).getVisibility());
        GuideGallery ads = (GuideGallery) batches.getAdapter().getView(1, null, batches).findViewById(R.id.ad);
        waitFor("ads", () -> ads.getAdapter().getCount() == 2);

        // the first ad is of type 7: the batch, whose header comes from the server
        ads.performItemClick(null, 0, 0);
        GiftListActivity batch = follow(main, GiftListActivity.class);
        ListView gifts = (ListView) batch.findViewById(R.id.giftList);
        waitFor("rules", () -> ((TextView) gifts.getAdapter().getView(1, null, gifts).findViewById(R.id.giftRuls))
                .getText().toString().equals("每人每件限兑一次"));
        waitFor("gifts", () -> rows(gifts) == 2);
        // the header brings the batch's status and title: its gifts can be exchanged and it can be shared
        waitFor("exchangeable", () -> gifts.getAdapter().getView(2, null, gifts).findViewById(R.id.exchange).getVisibility() == View.VISIBLE);
        // Clearing the last share means the title checked below can only come from this share.
        Tencent.lastShare = null;
        click(batch.getWindow().getDecorView(), R.id.share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.shareToQQ);
        assertEquals("第一期积分兑换", Tencent.lastShare.getString("title"));
        // Position 2 is the first gift after the list header.
        gifts.performItemClick(null, 2, 0);
        View exchange = follow(batch, GiftDetailActivity.class).findViewById(R.id.exchange);
        waitFor("exchange offered", () -> exchange.getVisibility() == View.VISIBLE);

        // The hub's photo and voice buttons start the camera upload and audio recording screens.
        hub.findViewById(R.id.picture).performClick();
        assertEquals(CameraOnePhotoAndUpload.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.voice).performClick();
        assertEquals(RecordAudioAndUpload.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
