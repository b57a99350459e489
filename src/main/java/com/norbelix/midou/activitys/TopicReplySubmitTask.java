package com.norbelix.midou.activitys;

class TopicReplySubmitTask implements Runnable {

    final TopicDetailActivity activity;

    TopicReplySubmitTask(TopicDetailActivity topicdetailactivity) {
        this.activity = topicdetailactivity;
    }

    @Override
    public void run() {
        // Submits the pending comment text as a reply to the user in targetUserId.
        activity.submitAssess(activity.commentText, true, activity.targetUserId);
    }
}
