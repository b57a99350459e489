/*
 * Opens the screen for an ad tapped in either home gallery, choosing the target from the ad's
 * object type and passing its object id as text.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.views.GuideGallery;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment home;
	final GuideGallery gallery;

	AdItemClickListener(HomeFragment home, GuideGallery gallery) {
		this.home = home;
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdInfo ad = (AdInfo) this.gallery.getAdapter().getItem(position);
		// Ads with an object id of zero or less do nothing on tap, and so do types outside 0 to 9.
		// Type 9 uses the link URL rather than the id. Example: type 4 with id 12 launches
		// MyHomeActivity with "12" and type 4.
		if (ad.getObjectId() > 0)
			switch (ad.getObjectType()) {
			case 0:
			case 1:
			case 2:
			case 4:
				MyHomeActivity.launch(this.home.context, false, "" + ad.getObjectId(), ad.getObjectType());
				break;
			case 6:
				NamingActivityDetail.start(this.home.context, "" + ad.getObjectId(), 0, false);
				break;
			case 3:
				InstitutionHomeActivity.startWithCode(this.home.context, "" + ad.getObjectId(), "norbelix");
				break;
			case 5:
				InformationDetailActivity.start(this.home.context, "" + ad.getObjectId());
				break;
			case 7:
				GiftListActivity.startByBatchId(this.home.context, ad.getObjectId(), true);
				break;
			case 8:
				GoodsDetailActivity.start(this.home.context, ad.getObjectId(), "");
				break;
			case 9:
				WebActivity.start(this.home.context, ad.getLinkUrl(), "示例平台");
				break;
			}
	}
}
