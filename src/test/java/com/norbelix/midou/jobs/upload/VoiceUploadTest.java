/*
 * Tests RecordAudioAndUpload, which is reached from the works-joining list through the voice
 * option of the new-works dialog. One test uploads a voice work with a cover photo picked through
 * a content intent, a type chosen from a popup list, a title and a press-to-talk recording. It
 * then checks the stored row, the disabled commit button and the QQ share link. The other shows
 * that a missing title is refused first, then a recording too small to count.
 */
package com.norbelix.midou.jobs.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.RecordAudioAndUpload;
import com.norbelix.midou.activitys.SelectWorksToJoinActivity;
import com.tencent.tauth.Tencent;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A voice work recorded with press-to-talk, its type from the popup, title and cover. */
public class VoiceUploadTest extends UploadTestBase {

    /**
     * Logs in, taps new works on the joining list, chooses voice, and builds the recording screen
     * from the intent it started.
     */
    RecordAudioAndUpload open() throws Exception {
        login("talent@example.com");
        SelectWorksToJoinActivity join = Robolectric.buildActivity(SelectWorksToJoinActivity.class,
                new Intent().putExtra("namingActivityId", "1")).setup().get();
        join.findViewById(R.id.newWorks).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.voice).performClick();
        return follow(join, RecordAudioAndUpload.class);
    }

    @Test
    public void recordedVoiceWorkWithTypeTitleAndCoverIsStored() throws Exception {
        RecordAudioAndUpload rec = open();
        rec.findViewById(R.id.imageView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.localPhoto).performClick();
        Intent pick = shadowOf(rec).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer carries the album photo's content uri, which the screen loads as the
        // cover bitmap.
        shadowOf(rec).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album(rec, "cover.jpg")));
        assertTrue(((ImageView) rec.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
        ((EditText) rec.findViewById(R.id.worksTitle)).setText("小兔子的故事");
        rec.findViewById(R.id.typeSelect).performClick();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        // The popup lists four works types.
        assertEquals(4, menu.getAdapter().getCount());
        menu.performItemClick(null, 1, 1);
        // Position 1 shows this label and is stored as worksType 2, one above the position.
        assertEquals("水彩", ((TextView) rec.findViewById(R.id.typeSelect)).getText().toString());
        talk(rec.findViewById(R.id.speak), 4000);
        rec.findViewById(R.id.commite).performClick();

        waitFor("upload", () -> shadowOf(rec).getResultCode() == 1);
        JSONObject work = backend.first("sharing", s -> "小兔子的故事".equals(s.getString("worksTitle")));
        // fileType 2 marks an audio work.
        assertEquals(2, work.getIntValue("fileType"));
        assertEquals(2, work.getIntValue("worksType"));
        assertEquals("1", work.getString("userId"));
        assertTrue(work.getString("fileUrls").length() > 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After a successful upload the commit button stays disabled.
        assertTrue(!rec.findViewById(R.id.commite).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.shareToQQ).performClick();
        // The shared link ends with the stored work's id.
        assertTrue(Tencent.lastShare.getString("targetUrl").endsWith("imageId=" + work.getIntValue("id")));
    }

    /**
     * The title check runs before the recording check, so the first commit gets the title hint.
     */
    @Test
    public void voiceWorkNeedsTitleThenARecording() throws Exception {
        RecordAudioAndUpload rec = open();
        rec.findViewById(R.id.commite).performClick();
        assertEquals(rec.getString(R.string.hint_input_title), toast());
        ((EditText) rec.findViewById(R.id.worksTitle)).setText("没录上");
        // The button is held past a second, but the 50-byte file still fails the recording check
        // and nothing is stored.
        talk(rec.findViewById(R.id.speak), 50);
        rec.findViewById(R.id.commite).performClick();
        assertEquals(rec.getString(R.string.hint_recorder_an_audio_for_works), toast());
        assertEquals(null, backend.first("sharing", s -> "没录上".equals(s.getString("worksTitle"))));
    }
}
