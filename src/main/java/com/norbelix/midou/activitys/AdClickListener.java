/*
 * Turns a tap on a gallery ad into navigation. The tapped AdInfo is read back from the gallery's
 * own adapter, and its object type picks which screen opens with the ad's object id. Every launch
 * uses the host fragment's context.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.views.GuideGallery;

class AdClickListener implements AdapterView.OnItemClickListener {

    final GiftFragment host;
    final GuideGallery gallery;

    AdClickListener(GiftFragment host, GuideGallery gallery) {
        this.host = host;
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        AdInfo adInfo = (AdInfo) gallery.getAdapter().getItem(position);
        // An ad whose object id is zero or less opens nothing. For positive ids, types 0, 1, 2 and
        // 4 share the user-home launch, which also receives the type. Any type not listed falls to
        // default and is ignored.
        if (adInfo.getObjectId() > 0) {
            switch (adInfo.getObjectType()) {
                case 8:
                    GoodsDetailActivity.start(host.context, adInfo.getObjectId(), "");
                    break;
                case 7:
                    GiftListActivity.startByBatchId(host.context, adInfo.getObjectId(), true);
                    break;
                case 6:
                    // Ids are passed as strings built by concatenation, so object id 15 becomes
                    // "15".
                    NamingActivityDetail.start(host.context, adInfo.getObjectId() + "", 0, false);
                    break;
                case 5:
                    InformationDetailActivity.start(host.context, adInfo.getObjectId() + "");
                    break;
                case 4:
                case 2:
                case 1:
                case 0:
                    MyHomeActivity.launch(host.context, false, adInfo.getObjectId() + "", adInfo.getObjectType());
                    break;
                case 3:
                    InstitutionHomeActivity.startWithCode(host.context, adInfo.getObjectId() + "", "examplesoft");
                    break;
                default:
                    break;
            }
        }
    }
}
