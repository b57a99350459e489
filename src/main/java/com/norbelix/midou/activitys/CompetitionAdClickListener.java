/*
 * Opens the screen that matches a tapped ad in the competition gallery, choosing the target
 * activity from the ad's object type and passing its object id.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.views.GuideGallery;

class CompetitionAdClickListener implements AdapterView.OnItemClickListener {
	
	final CompetitionAwardActivity activity;
	
	final GuideGallery gallery;
	
	CompetitionAdClickListener(CompetitionAwardActivity l,GuideGallery g){
		this.activity = l;
		this.gallery = g;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the gallery's own adapter at the tapped position; ads whose object
		// id is zero or less open nothing.
		AdInfo adInfo = (AdInfo) gallery.getAdapter().getItem(position);
		if (adInfo.getObjectId() > 0) {
			// Types 0, 1, 2 and 4 all go to the home screen and pass the type along. Types 7 and 8
			// pass the id as a number, the others as a string, and any other type is ignored.
			switch (adInfo.getObjectType()) {
			case 0:
			case 1:
			case 2:
			case 4:
				MyHomeActivity.launch(activity.context, false,
						"" + adInfo.getObjectId(), adInfo.getObjectType());
				break;
			case 3:
				InstitutionHomeActivity.startWithCode(activity.context,
						"" + adInfo.getObjectId(), "norbelix");
				break;
			case 5:
				InformationDetailActivity.start(activity.context,
						"" + adInfo.getObjectId());
				break;
			case 6:
				NamingActivityDetail.start(activity.context, ""
						+ adInfo.getObjectId(), 0, false);
				break;
			case 7:
				GiftListActivity.startByBatchId(activity.context, adInfo.getObjectId(),
						true);
				break;
			case 8:
				GoodsDetailActivity.start(activity.context, adInfo.getObjectId(), "");
				break;
			}
		}
	}

}
