/*
 * Opens the screen for a tapped ad in an ad gallery. The AdInfo at the tapped position is read
 * from the gallery's own adapter, and its object type picks which activity to start with its
 * object id, using the fragment's context.
 */
package com.norbelix.midou.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.views.GuideGallery;

class AdItemClickListener2 implements AdapterView.OnItemClickListener {
	final ShareFragment fragment;
	final GuideGallery gallery;

	AdItemClickListener2(ShareFragment shareMainFragment,
			GuideGallery g) {
		fragment = shareMainFragment;
		gallery = g;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		AdInfo ad = (AdInfo) gallery
				.getAdapter().getItem(position);

		// Ads with an object id of zero or below are ignored. Types 0, 1, 2 and 4 all open the
		// same home screen, which also receives the type.
		if (ad.getObjectId() > 0) {
			switch (ad.getObjectType()) {
			case 0:
			case 1:// 个人
			case 2:
			case 4:
				MyHomeActivity.launch(fragment.context,
						false, "" + ad.getObjectId(), ad.getObjectType());
				break;
			case 8:// 商品详情
				GoodsDetailActivity.start(fragment.context, ad.getObjectId(),
						"");
				break;
			case 6:// 命名详情
				NamingActivityDetail.start(fragment.context, ""
						+ ad.getObjectId(), 0, false);
				break;
			case 5:// 文化详情
				InformationDetailActivity.start(fragment.context, ""
						+ ad.getObjectId());
				break;
			case 7:// 礼品活动
				GiftListActivity.startByBatchId(
						fragment.context, ad.getObjectId(), true);
				break;
			case 3:
				InstitutionHomeActivity.startWithCode(fragment.context,
						"" + ad.getObjectId(), "norbelix");

				break;

			// Any other type, for example 9, does nothing.
			default:
				break;
			}
		}
	}
}
