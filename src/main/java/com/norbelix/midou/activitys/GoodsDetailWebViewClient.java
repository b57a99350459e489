package com.norbelix.midou.activitys;

/**
 * Keeps links of the goods page inside the web view and shows the loading dialog while a page loads.
 */
class GoodsDetailWebViewClient extends WebPageClient {

	GoodsDetailWebViewClient(GoodsDetailActivity activity) {
		super(activity.loadingDialog);
	}
}
