package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.WorksDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class CommentsTest extends WorksTestBase {

    JSONObject comment(int userId, String text, String sound) {
        JSONObject a = new JSONObject();
        a.put("sharingId", 1);
        a.put("userId", userId);
        a.put("assessType", sound == null ? 1 : 0);
        a.put("txtAssess", text);
        a.put("soundAssess", sound);
        a.put("voiceLength", sound == null ? null : "3.0");
        a.put("assessDate", "2015-05-02 10:00:00");
        return backend.insert("assess", a);
    }

    WorksDetailActivity detail() {
        return open(WorksDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WorksDetailActivity.class).putExtra("worksId", "1"));
    }

    /** The first view in the comment list that shows the text, with the list scrolled to the last comment. */
    static View shown(WorksDetailActivity d, String text) {
        ListView list = (ListView) d.findViewById(R.id.listView);
        list.setSelection(list.getCount() - 2); // the last comment (the footer is no selectable row)
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Scrolls to the list's footer and taps it to load the next page. */
    static void more(ListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        click(list.findViewById(R.id.xlistview_footer_content));
    }

    static View row(View inRow) {
        while (!(inRow.getParent() instanceof ListView)) {
            inRow = (View) inRow.getParent();
        }
        return inRow;
    }

    /** A work's comments are listed; a commenter's icon opens the commenter's home. */
    @Test
    public void commentsListedAndCommenterHome() throws Exception {
        comment(4, "色彩很大胆", null);
        WorksDetailActivity d = detail();
        waitFor("comment", () -> shown(d, "色彩很大胆") != null);
        click(row(shown(d, "李教授")).findViewById(R.id.headIcon));
        Intent home = shadowOf(d).getNextStartedActivity();
        assertEquals(MyHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("4", home.getStringExtra("userId"));
    }

    /** A text comment goes to the work's author and is listed; a tap on a commenter's name replies to them. */
    @Test
    public void textCommentAndReply() throws Exception {
        login("teacher@example.com");
        for (int i = 0; i < 21; i++) {
            comment(4, "色彩很大胆" + i, null);
        }
        WorksDetailActivity d = detail();
        ListView list = (ListView) d.findViewById(R.id.listView);
        int extra = list.getHeaderViewsCount() + list.getFooterViewsCount();
        waitFor("comments", () -> list.getAdapter().getCount() == 10 + extra);
        more(list);
        waitFor("page 2", () -> list.getAdapter().getCount() == 20 + extra);
        click(d.findViewById(R.id.speak));
        input(d).setText("画得好");
        click(d.findViewById(R.id.commite));
        waitFor("listed", () -> list.getAdapter().getCount() == 10 + extra); // page 1 again, the new comment first
        more(list); // paging goes on from page 1
        waitFor("page 2 again", () -> list.getAdapter().getCount() == 20 + extra);
        JSONObject stored = backend.first("assess", a -> "画得好".equals(a.getString("txtAssess")));
        assertEquals("2", stored.getString("userId"));
        assertEquals("1", stored.getString("targetId"));

        click(shown(d, "李教授"));
        assertEquals("回复:李教授", input(d).getHint().toString());
        input(d).setText("谢谢");
        assertTrue(d.findViewById(R.id.commite).isEnabled()); // on again for the next comment
        click(d.findViewById(R.id.commite));
        waitFor("reply", () -> backend.first("assess", a -> "回复：李教授\n谢谢".equals(a.getString("txtAssess"))) != null);
        assertEquals("4", backend.first("assess", a -> "回复：李教授\n谢谢".equals(a.getString("txtAssess"))).getString("targetId"));
    }

    /** A comment the server refuses (the work is gone) gives the commit button back on the main thread and closes the input; one answered with an error status gives it back and says it failed. */
    @Test
    public void failedCommentsGiveButtonBack() throws Exception {
        login("teacher@example.com");
        WorksDetailActivity d = detail();
        waitFor("detail", () -> d.findViewById(R.id.speak).hasOnClickListeners());
        click(d.findViewById(R.id.speak));
        input(d).setText("画得好");
        backend.delete("sharing", s -> s.getIntValue("id") == 1);
        click(d.findViewById(R.id.commite));
        waitFor("back on", () -> d.findViewById(R.id.commite).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, d.findViewById(R.id.cancel).getVisibility()); // the input closes as after any answer
        click(d.findViewById(R.id.speak));
        input(d).setText("画得好");
        System.setProperty("midou.server", backend.base + "/gone"); // every path answers 404
        click(d.findViewById(R.id.commite));
        waitFor("back on after the error", () -> d.findViewById(R.id.commite).isEnabled());
        assertEquals("评论失败", toast());
    }

    /** The comment box of the bottom bar (comment rows use the same id for their text). */
    static EditText input(WorksDetailActivity d) {
        return (EditText) d.findViewById(R.id.bottomBar).findViewById(R.id.textCommentary);
    }

    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    /** Holding "speak" in voice mode records; a long enough clip is posted, uploaded and listed, a short one dropped. */
    @Test
    public void voiceCommentRecordedAndUploaded() throws Exception {
        login("teacher@example.com");
        WorksDetailActivity d = detail();
        waitFor("detail", () -> d.findViewById(R.id.voice).hasOnClickListeners());
        click(d.findViewById(R.id.voice));
        touch(d.findViewById(R.id.speak), MotionEvent.ACTION_DOWN);
        touch(d.findViewById(R.id.speak), MotionEvent.ACTION_UP);
        assertEquals("录音太短，多说两句吧!", ShadowToast.getTextOfLatestToast());
        touch(d.findViewById(R.id.speak), MotionEvent.ACTION_DOWN);
        Thread.sleep(2600);
        touch(d.findViewById(R.id.speak), MotionEvent.ACTION_UP);
        waitFor("uploaded", () -> {
            JSONObject a = backend.first("assess", x -> x.getIntValue("userId") == 2);
            return a != null && a.getString("soundAssess") != null;
        });
        JSONObject stored = backend.first("assess", x -> x.getIntValue("userId") == 2);
        assertEquals("0", stored.getString("assessType"));
        assertTrue(Float.parseFloat(stored.getString("voiceLength")) >= 2);
        waitFor("listed", () -> shown(d, stored.getString("voiceLength") + "″") != null);
        assertEquals(1, backend.find("assess", x -> true).size());
    }

    /** After switching to typing, the voice button is there again to go back to recording. */
    @Test
    public void voiceModeComesBackAfterTyping() throws Exception {
        login("teacher@example.com");
        WorksDetailActivity d = detail();
        waitFor("detail", () -> d.findViewById(R.id.voice).hasOnClickListeners());
        click(d.findViewById(R.id.voice));
        click(d.findViewById(R.id.keyboard));
        assertEquals(View.VISIBLE, d.findViewById(R.id.voice).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.keyboard).getVisibility());
    }

    /** A voice comment plays in the full-screen animation dialog, which closes at the end. */
    @Test
    public void voiceCommentPlays() throws Exception {
        String sound = backend.base + "/files/comment.aac";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        comment(4, null, sound);
        WorksDetailActivity d = detail();
        waitFor("voice row", () -> shown(d, "3.0″") != null);
        click(row(shown(d, "3.0″")).findViewById(R.id.voiceCommentary));
        waitFor("playing", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.voiceImage) != null);
        Dialog playing = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(playing.isShowing());
    }
}
