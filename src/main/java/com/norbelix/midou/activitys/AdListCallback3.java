/*
 * Receives the ad list reply and fills one tab's ad gallery. verifyResult stores the parsed list
 * in owner.adList, and onResult reads it back from there, so the two share state through the
 * fragment rather than through the result object. tabType is fixed at construction and chooses the
 * adapter and point row: 1 for share type, 2 for teacher, 3 for talent.
 */
package com.norbelix.midou.activitys;

import com.alibaba.fastjson.JSON;
import com.norbelix.midou.entitys.AdInfo;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.util.ResultCallback;

class AdListCallback3 implements ResultCallback {
	final ShareFragment owner;
	final int tabType;

	AdListCallback3(ShareFragment baseFragment,
			int type) {
		owner = baseFragment;
		tabType = type;
	}

	@Override
	public void onResult(BaseResultJson result, boolean flag, Object obj) {

		// Nothing is shown when the request failed or the list is null or empty. Otherwise the ads
		// are appended to the chosen adapter, and one point view is added for each item the
		// adapter now holds; for example, 3 ads into an empty adapter add 3 points.
		if (!flag || owner.adList == null || owner.adList.size() <= 0)
			return;
		switch (tabType) {
		case 1:
			owner.shareTypeGalleryAdapter.addItems(owner.adList);
			owner.shareTypeGalleryAdapter.notifyDataSetChanged();

			ShareFragment.addPointViews(owner,
					owner.shareTypeGalleryAdapter.getCount(), owner.shareTypePoints);
			break;
		case 2:
			owner.teacherGalleryAdapter.addItems(owner.adList);
			owner.teacherGalleryAdapter.notifyDataSetChanged();

			ShareFragment.addPointViews(owner,
					owner.teacherGalleryAdapter.getCount(), owner.teacherPoints);
			break;
		case 3:
			owner.talentGalleryAdapter.addItems(owner.adList);
			owner.talentGalleryAdapter.notifyDataSetChanged();

			ShareFragment.addPointViews(owner,
					owner.talentGalleryAdapter.getCount(), owner.talentPoints);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean verifyResult(BaseResultJson result, Object obj) {

		int status = result.status;
		// adList changes only on status 0: it is parsed from the data, or cleared when there is
		// none, so onResult never shows a previous list again.
		if (status == 0) {
			if (result.data != null)
				owner.adList = JSON.parseArray(
						result.data, AdInfo.class);
			else
				owner.adList = null;
		}
		if (status == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean verifyInput(String s, Object obj) {
		// The input check returns the fragment's destroyed flag as it is at call time.
		return owner.destroyed;
	}
}
