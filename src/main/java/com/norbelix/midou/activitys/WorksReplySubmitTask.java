/*
 * Submits activity.commentText through submitAssessment with true and the replyUserId that
 * WorksReplyInputListener stores.
 */
package com.norbelix.midou.activitys;

class WorksReplySubmitTask implements Runnable {

    final WorksDetailActivity activity;

    WorksReplySubmitTask(WorksDetailActivity worksdetailactivity) {
        this.activity = worksdetailactivity;
    }

    @Override
    public void run() {
        activity.submitAssessment(activity.commentText, true, activity.replyUserId);
    }
}
