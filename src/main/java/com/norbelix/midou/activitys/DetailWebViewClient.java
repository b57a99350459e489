package com.norbelix.midou.activitys;

/**
 * Keeps links of the article inside the web view and shows the loading dialog while a page loads.
 */
class DetailWebViewClient extends WebPageClient {

	DetailWebViewClient(InformationDetailActivity activity) {
		super(activity.loadingDialog);
	}
}
