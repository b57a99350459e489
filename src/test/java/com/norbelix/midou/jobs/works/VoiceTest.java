/*
 * Checks voice works. A voice detail plays its audio, pages its comments and takes praises and new
 * comments. The comment input switches between voice and keyboard. Failed comment posts give the
 * commit button back. A voice row in a list opens a popup player. voiceList and audioDetail set up
 * the backend work and open the screen. The audio URL is registered with ShadowMediaPlayer with a
 * 2000 ms duration, and playback is advanced by idling the main looper for a given number of
 * milliseconds.
 */
package com.norbelix.midou.jobs.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.AudioDetailActivity;
import com.norbelix.midou.activitys.ShareList;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VoiceTest extends WorksTestBase {

    /**
     * The voice file URL set by voiceList, which the media info is registered under.
     */
    String voice;

    /**
     * Registers the URL with ShadowMediaPlayer, so preparing it succeeds with a 2000 ms duration.
     * Then adds a fileType 2 work of type 3 with description 小星星, opens the type 3 list, and waits
     * until a row with a play button is shown.
     */
    ShareList voiceList() throws Exception {
        voice = backend.base + "/files/song.amr";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(2000, 0));
        work(1, "我唱的歌", 3, 2, voice).put("description", "小星星");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareList.class)
                .putExtra("worksType", 3).putExtra("worksTypeName", "声乐").putExtra("mAuthorId", "");
        ShareList list = open(ShareList.class, intent);
        ListView view = (ListView) list.findViewById(R.id.listView);
        waitFor("list", () -> view.getAdapter().getCount() == 3 && view.findViewById(R.id.playVoice) != null);
        return list;
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, so icons can be
     * compared with R.drawable values.
     */
    static int image(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Moves the main looper's clock forward by `ms` and runs the tasks that fall due. Playback
     * progress depends on this.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A voice work from a list opens its detail, which plays to the end; it is praised. */
    @Test
    public void voiceWorkDetailPlays() throws Exception {
        login("teacher@example.com");
        ShareList list = voiceList();
        // Looks up the voice work by fileType 2 to get its id for the comment rows.
        int id = backend.find("sharing", s -> s.getIntValue("fileType") == 2).get(0).getIntValue("id");
        for (int i = 0; i < 20; i++) { // two pages of comments
            backend.insert("assess", new JSONObject().fluentPut("sharingId", id).fluentPut("userId", 4).fluentPut("assessType", 1)
                    .fluentPut("txtAssess", "好" + i).fluentPut("assessDate", "2015-05-02 10:00:00"));
        }
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, 1, 0);
        AudioDetailActivity detail = next(list, AudioDetailActivity.class);
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.nickName)).length() > 0);
        ListView comments = (ListView) detail.findViewById(R.id.listView);
        // The adapter count includes header and footer views, so every expected count adds `extra`
        // to the 10 rows per page.
        int extra = comments.getHeaderViewsCount() + comments.getFooterViewsCount();
        waitFor("comments", () -> comments.getAdapter().getCount() == 10 + extra);
        CommentsTest.more(comments);
        waitFor("page 2", () -> comments.getAdapter().getCount() == 20 + extra);
        assertEquals("小星星", ((TextView) detail.findViewById(R.id.worksTitle)).getText().toString());
        ImageView play = (ImageView) detail.findViewById(R.id.play);
        click(play);
        // 1200 ms into the 2000 ms clip, the icon shows pause and the seek bar has moved.
        idleFor(1200);
        assertEquals(R.drawable.pause, image(play));
        assertTrue(((SeekBar) detail.findViewById(R.id.skbProgress)).getProgress() > 0);
        // The total reaches 2200 ms, past the 2000 ms duration, so playback has ended and the play
        // icon is back.
        idleFor(1000);
        assertEquals(R.drawable.play, image(play));
        click(detail.findViewById(R.id.praiseLayout));
        waitFor("praised", () -> "1".equals(((TextView) detail.findViewById(R.id.praiseNum)).getText().toString()));
        assertEquals(1, backend.find("sharing", s -> s.getIntValue("fileType") == 2).get(0).getIntValue("okTimes"));

        View commit = detail.findViewById(R.id.commite);
        // Looks the box up under the commit button's parent, because comment rows use the same id.
        EditText box = (EditText) ((View) commit.getParent()).findViewById(R.id.textCommentary); // comment rows use the id too
        for (String text : new String[] {"好听", "再唱一首"}) { // The commit button is on again for the next comment
            click(detail.findViewById(R.id.speak));
            box.setText(text);
            assertTrue(commit.isEnabled());
            click(commit);
            // Waits until the comment is stored and the box is cleared.
            waitFor(text, () -> backend.first("assess", a -> text.equals(a.getString("txtAssess"))) != null && box.length() == 0);
            // Posting reloads the comments from page 1, so the count falls back to 10 plus the
            // extra views.
            waitFor("page 1 again", () -> comments.getAdapter().getCount() == 10 + extra);
            CommentsTest.more(comments); // paging goes on from page 1
            waitFor("page 2 again", () -> comments.getAdapter().getCount() == 20 + extra);
        }
    }

    /** The detail of a new voice work, opened by a logged-in teacher. */
    AudioDetailActivity audioDetail() throws Exception {
        login("teacher@example.com");
        // Opens the detail directly by worksId, with no list in between.
        int id = work(1, "我唱的歌", 3, 2, backend.base + "/files/song.amr").getIntValue("id");
        return open(AudioDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class).putExtra("worksId", "" + id));
    }

    /** On a voice work, after switching to voice and back to typing, the voice button is there again. */
    @Test
    public void voiceModeComesBackAfterTyping() throws Exception {
        AudioDetailActivity d = audioDetail();
        // Waits until the voice button has its listener, the sign that the screen has finished its
        // setup.
        waitFor("detail", () -> d.findViewById(R.id.voice).hasOnClickListeners());
        click(d.findViewById(R.id.voice));
        click(d.findViewById(R.id.keyboard));
        assertEquals(View.VISIBLE, d.findViewById(R.id.voice).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.keyboard).getVisibility());
    }

    /** A comment the server refuses (the work is gone) gives the commit button back and closes the input; one answered with an error status gives it back and says it failed. */
    @Test
    public void failedCommentsGiveButtonBack() throws Exception {
        AudioDetailActivity d = audioDetail();
        waitFor("detail", () -> d.findViewById(R.id.speak).hasOnClickListeners());
        View commit = d.findViewById(R.id.commite);
        EditText text = (EditText) ((View) commit.getParent()).findViewById(R.id.textCommentary);
        click(d.findViewById(R.id.speak));
        text.setText("好听");
        // Deletes the work this screen shows, so the server refuses the next comment.
        backend.delete("sharing", s -> s.getString("id").equals(d.getIntent().getStringExtra("worksId")));
        click(commit);
        // Polls until the commit button is enabled again after the refusal.
        waitFor("back on", commit::isEnabled);
        // Runs any pending main-thread tasks before the cancel button's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, d.findViewById(R.id.cancel).getVisibility()); // as after any answer
        click(d.findViewById(R.id.speak));
        text.setText("好听");
        // Points the server address at a path where every request gets 404, so the second post
        // fails with an error status.
        System.setProperty("midou.server", backend.base + "/gone"); // every path answers 404
        click(commit);
        waitFor("back on after the error", commit::isEnabled);
        assertEquals("评论失败", toast());
    }

    /** A voice row's play button opens the popup player, which plays the work and closes. */
    @Test
    public void popupPlayerPlaysFromList() throws Exception {
        ShareList list = voiceList();
        // Clicks the first play button in the list, which shows the popup player as the latest
        // dialog.
        click(list.findViewById(R.id.listView).findViewById(R.id.playVoice));
        Dialog player = ShadowDialog.getLatestDialog();
        assertEquals("小星星", ((TextView) player.findViewById(R.id.title)).getText().toString());
        // 1200 ms of playback moves the popup's seek bar past zero.
        idleFor(1200);
        assertTrue(((SeekBar) player.findViewById(R.id.skbProgress)).getProgress() > 0);
        click(player.findViewById(R.id.close));
        assertFalse(player.isShowing());
    }
}
