package com.norbelix.midou.jobs.works;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job tests of works: logs a seed user in through LoginActivity and follows started screens. */
abstract class WorksTestBase extends JobTestBase {

    /** Builds the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** As next, but the detail's answer lands before the screen's first layout, as it may on a device. */
    <T extends Activity> T nextAnswered(Activity from, Class<T> type) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).create().start().postCreate(null).resume();
        ListView list = (ListView) c.get().findViewById(R.id.listView);
        waitFor("answer", () -> ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.nickName)).length() > 0);
        return c.visible().get();
    }

    /**
     * Builds and shows a screen while the replacement holds its answers back, so that, as on a
     * device, the first layout comes before the first answer.
     */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        synchronized (backend) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** A work of the given user, stored in the replacement. */
    JSONObject work(int userId, String title, int worksType, int fileType, String urls) {
        JSONObject s = new JSONObject();
        s.put("userId", userId);
        s.put("worksTitle", title);
        s.put("worksType", worksType);
        s.put("fileType", fileType);
        s.put("fileUrls", urls.replace("${base}", backend.base));
        s.put("description", "说明");
        s.put("descriptionType", 0);
        s.put("topicType", 0);
        s.put("uploadDate", "2015-05-01 10:00:00");
        return backend.insert("sharing", s);
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
    }
}
