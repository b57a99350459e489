package com.norbelix.midou.activitys;

/**
 * Keeps links of the course page inside the web view and shows the loading dialog while a page loads.
 */
class CourseWebViewClient extends WebPageClient {

	CourseWebViewClient(CourseDetailActivity activity) {
		super(activity.loadingDialog);
	}
}
