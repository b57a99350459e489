/*
 * Resubmits the activity's comment text and reply user id through submitAssessment with the flag
 * true, reading both fields only when the task runs.
 */
package com.norbelix.midou.activitys;

class AudioDetailRefreshTask implements Runnable {
    private final AudioDetailActivity activity;

    AudioDetailRefreshTask(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitAssessment(activity.commentText, true, activity.replyUserId);
    }
}
