/*
 * Runnable that resubmits the activity's pending commentText as a reply to replyUserId, passing
 * true to uploadAssess.
 */
package com.norbelix.midou.activitys;

class CommentRefreshRunnable implements Runnable {
	final NamingActivityWorksDetail	activity;
	
	CommentRefreshRunnable(NamingActivityWorksDetail activity) {
			this.activity = activity;
		}

	@Override
	public void run() {
		activity.uploadAssess(activity.commentText, true,activity.replyUserId);
	}
}
