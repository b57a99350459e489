/*
 * Walks from a topic list to its thread and on to one reply's detail, then praises and collects
 * that reply. The test builds the topic and its reply in the backend first. The reply is linked to
 * the topic through topicId and topicType. Each screen is then opened from a click on the one
 * before, and the test waits on list counts and backend rows.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.ShareList;
import com.norbelix.midou.activitys.TopicDetailActivity;
import com.norbelix.midou.activitys.TopicList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TopicTest extends WorksTestBase {

    /** A topic opens its thread; a reply opens its detail, where it is praised and collected. */
    @Test
    public void topicThreadAndReply() throws Exception {
        login("teacher@example.com");
        // The topic is a work by user 2 of type 1, the type the ShareList intent below asks for.
        int topic = work(2, "周末画什么", 1, 0, "${base}/files/art.png").getIntValue("id");
        // The reply is a work by user 1; topicId and topicType attach it to the topic, and its
        // description is asserted on the detail.
        JSONObject reply = work(1, "画小猫", 1, 0, "${base}/files/art.png");
        reply.put("topicId", topic);
        reply.put("topicType", 1);
        reply.put("description", "我的回答");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareList.class)
                .putExtra("worksType", 1).putExtra("worksTypeName", "亲子话题").putExtra("mAuthorId", "");
        ShareList shares = open(ShareList.class, intent);
        ListView list = (ListView) shares.findViewById(R.id.listView);
        // The topic list reaches 3 adapter rows.
        waitFor("topics", () -> list.getAdapter().getCount() == 3);
        // Position 1 is the row that opens the topic thread.
        list.performItemClick(null, 1, 0);
        TopicList thread = next(shares, TopicList.class);
        ListView replies = (ListView) thread.findViewById(R.id.listView);
        // The thread reaches 4 rows; position 2 is the row that opens the reply's detail.
        waitFor("thread", () -> replies.getAdapter().getCount() == 4);
        replies.performItemClick(null, 2, 0);
        TopicDetailActivity detail = nextAnswered(thread, TopicDetailActivity.class);
        waitFor("reply", () -> detail.findViewById(R.id.nickName) != null);
        assertEquals("小画家", ((TextView) detail.findViewById(R.id.nickName)).getText().toString());
        assertEquals("我的回答", ((TextView) detail.findViewById(R.id.textDescription)).getText().toString());
        click(detail.findViewById(R.id.praiseLayout));
        click(detail.findViewById(R.id.collectLayout));
        // The praise counts on the reply's own okTimes (1). The icon check reuses
        // WorksDetailTest.image, which compares the drawable's source resource id with
        // R.drawable.praiseed.
        waitFor("praised", () -> reply.getIntValue("okTimes") == 1 && WorksDetailTest.image(detail, R.id.praise) == R.drawable.praiseed);
        waitFor("collected", () -> backend.first("collect", c -> c.getIntValue("objectId") == reply.getIntValue("id")) != null);
    }
}
