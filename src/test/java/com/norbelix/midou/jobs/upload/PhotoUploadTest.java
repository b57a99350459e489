/*
 * Drives the photo upload screen CameraSixPhotoAndUpload from each screen that opens it (the
 * works-joining list, the topic list and a topic thread), then checks both what it shows and what
 * the test backend stores. Photos come from inherited helpers: album writes real JPEG files behind
 * MediaStore rows, and takePhoto answers the camera intent. follow builds the activity that was
 * started for a result and remembers its intent, and back returns the finished activity's result
 * to the starter using that remembered intent. Because of this, each back must pair with the
 * follow just before it. Network work finishes asynchronously, so the outcome is always awaited
 * with waitFor.
 */
package com.norbelix.midou.jobs.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CameraSixPhotoAndUpload;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.SelectImageActivity;
import com.norbelix.midou.activitys.SelectWorksToJoinActivity;
import com.norbelix.midou.activitys.ShareList;
import com.norbelix.midou.activitys.TopicList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photo works, new topics and topic replies through CameraSixPhotoAndUpload. */
public class PhotoUploadTest extends UploadTestBase {

    /**
     * A full photo work: two album photos, a chosen type and a recorded voice description. It also
     * covers the points toast, the share dialog and the reload of the starter's list.
     */
    @Test
    public void albumPhotosWithTypeAndVoiceAreStoredThenPointsAndShare() throws Exception {
        login("talent@example.com");
        // The naming activity id selects whose works list SelectWorksToJoinActivity loads.
        Intent start = new Intent().putExtra("namingActivityId", "1");
        SelectWorksToJoinActivity join = Robolectric.buildActivity(SelectWorksToJoinActivity.class, start).setup().get();
        ListView mine = (ListView) join.findViewById(R.id.worksList);
        // Header and footer rows count in the adapter, so each expected count adds them to the
        // number of data rows.
        int extra = mine.getHeaderViewsCount() + mine.getFooterViewsCount();
        // The logged-in user is expected to have exactly one work before the upload.
        waitFor("my works", () -> mine.getAdapter().getCount() == extra + 1);
        join.findViewById(R.id.newWorks).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picture).performClick();
        // The intent is kept so that step 90 can hand the upload screen's result back to this same
        // request.
        Intent upload = shadowOf(join).getNextStartedActivityForResult().intent;
        // Photos must exist before the upload screen is built, because building it already starts
        // the album picker and its scan.
        album(join, "a.jpg", "b.jpg");
        CameraSixPhotoAndUpload six = Robolectric.buildActivity(CameraSixPhotoAndUpload.class, upload).setup().get();

        // Setting up the upload screen with this intent starts SelectImageActivity at once,
        // without any click.
        SelectImageActivity select = follow(six, SelectImageActivity.class);
        waitFor("album scan", () -> ((GridView) select.findViewById(R.id.id_gridView)).getAdapter() != null);
        GridView grid = (GridView) select.findViewById(R.id.id_gridView);
        // Taps the first two album cells to select them.
        for (int i = 0; i < 2; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
        }
        select.findViewById(R.id.selectImages).performClick();
        back(six, select);
        // Three cells means the two chosen photos plus one further cell left for adding more.
        assertEquals(3, ((GridView) six.findViewById(R.id.gridView)).getAdapter().getCount());

        GridView types = (GridView) six.findViewById(R.id.worksType);
        // Position 2 is stored as worksType 3 (checked below), so stored type ids run one above
        // the grid position.
        types.performItemClick(null, 2, 2);
        six.findViewById(R.id.inputDescripton).performClick();
        six.findViewById(R.id.voice).performClick();
        // 3000 bytes held for 1.5 s passes both the length and size checks that a recording must
        // meet.
        talk(six.findViewById(R.id.speak), 3000);
        six.findViewById(R.id.confirm).performClick();

        // Result code 1 is what the screen sets after a successful upload.
        waitFor("upload", () -> shadowOf(six).getResultCode() == 1);
        // descriptionType 1 marks a voice description, whose text is the recorded file's name.
        List<JSONObject> works = backend.find("sharing", s -> s.getIntValue("descriptionType") == 1);
        assertEquals(1, works.size());
        JSONObject work = works.get(0);
        assertTrue(work.getString("description").endsWith("VOI_midou.aac"));
        assertEquals("1", work.getString("userId"));
        assertEquals(3, work.getIntValue("worksType"));
        // The two photo URLs are stored as one string separated by semicolons.
        assertEquals(2, work.getString("fileUrls").split(";").length);
        TextView score = ShadowToast.getLatestToast().getView().findViewById(R.id.messageScore);
        assertEquals(six.getString(R.string.hint_score10), score.getText().toString());
        // The seeded user's remaining score rises from 50 by the ten points that the toast
        // announces.
        assertEquals(50 + 10, backend.get("user", 1).getIntValue("remainScore"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNotNull(share.findViewById(R.id.shareToQQ));
        // Handing over the upload screen's result makes the works list reload, so the count goes
        // from one data row to two.
        shadowOf(join).receiveResult(upload, shadowOf(six).getResultCode(), null);
        waitFor("my works reload", () -> mine.getAdapter().getCount() == extra + 2);
    }

    /**
     * No login happens here, so both the new-topic and reply buttons lead to LoginActivity instead
     * of the upload screen.
     */
    @Test
    public void topicScreensSendAGuestToLoginFirst() throws Exception {
        ShareList list = Robolectric.buildActivity(ShareList.class, new Intent().putExtra("worksType", 1)).setup().get();
        list.findViewById(R.id.newTopic).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        TopicList thread = Robolectric.buildActivity(TopicList.class, new Intent().putExtra("topicId", 1)).setup().get();
        thread.findViewById(R.id.respondTopic).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
    }

    /** A camera's capital-lettered photo is listed, past a photo still indexed in a folder gone from disk. */
    @Test
    public void albumListsCapitalNamesPastAGoneFolder() throws Exception {
        // The first row is only indexed in MediaStore and no file is written for it, so its Gone/
        // folder never exists on disk. The scan must skip it and still count the real photo.
        login("talent@example.com");
        // startType 1 makes the screen open the album picker directly.
        CameraSixPhotoAndUpload six = Robolectric.buildActivity(CameraSixPhotoAndUpload.class,
                new Intent().putExtra("startType", 1)).setup().get();
        ContentValues gone = new ContentValues();
        gone.put(MediaStore.Images.Media.DISPLAY_NAME, "old.jpg");
        gone.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        gone.put(MediaStore.Images.Media.RELATIVE_PATH, "Gone/");
        six.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);
        album(six, "IMG_0001.JPG");
        SelectImageActivity select = follow(six, SelectImageActivity.class);
        waitFor("album scan", () -> ((GridView) select.findViewById(R.id.id_gridView)).getAdapter() != null);
        // The total label counts only the one photo that exists on disk, whose name has an
        // upper-case extension.
        assertEquals("1张", ((TextView) select.findViewById(R.id.id_total_count)).getText().toString());
    }

    /**
     * One photo is chosen and then let go, so the first picker returns nothing and upload is
     * refused. A second picker caps the selection at six, and a full grid offers no add cell.
     */
    @Test
    public void albumStopsAtSixPhotosAndTheGridThenTakesNoMore() throws Exception {
        login("talent@example.com");
        CameraSixPhotoAndUpload six = Robolectric.buildActivity(CameraSixPhotoAndUpload.class,
                new Intent().putExtra("startType", 1)).setup().get();
        album(six, "1.jpg", "2.jpg", "3.jpg", "4.jpg", "5.jpg", "6.jpg", "7.jpg");
        SelectImageActivity none = follow(six, SelectImageActivity.class);
        GridView shown = (GridView) none.findViewById(R.id.id_gridView);
        waitFor("album scan", () -> shown.getAdapter() != null);
        View first = shown.getAdapter().getView(0, null, shown).findViewById(R.id.id_item_image);
        first.performClick();
        first.performClick(); // chosen and let go again
        none.findViewById(R.id.selectImages).performClick();
        back(six, none);
        // With nothing chosen, confirm is refused with the select-picture hint.
        six.findViewById(R.id.confirm).performClick();
        assertEquals(six.getString(R.string.hint_select_picture_to_upload), toast());
        ((GridView) six.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.localPhoto).performClick();
        SelectImageActivity select = follow(six, SelectImageActivity.class);
        // The picker is told how many photos may still be added, which is six while the grid is
        // empty.
        assertEquals(6, started.getIntExtra("remainder", 0));
        GridView grid = (GridView) select.findViewById(R.id.id_gridView);
        waitFor("album scan", () -> grid.getAdapter() != null);
        // Seven taps on seven photos: the seventh is refused with the at-most-six toast.
        for (int i = 0; i < 7; i++) {
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
        }
        assertEquals("你最多只能选择6张照片", toast());
        select.findViewById(R.id.selectImages).performClick();
        back(six, select);
        GridView pictures = (GridView) six.findViewById(R.id.gridView);
        // Six photos fill the grid exactly, with no extra add cell.
        assertEquals(6, pictures.getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        // Position 5 is a photo, so tapping it shows no new source dialog and the latest dialog
        // stays the same.
        pictures.performItemClick(null, 5, 5);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /**
     * Confirm is checked three ways: it is refused with no photo, refused with no type, and
     * reports a failed network upload. A new screen then starts with no type chosen.
     */
    @Test
    public void photoUploadNeedsPicturesAndTypeAndTellsAFailedUpload() throws Exception {
        login("talent@example.com");
        // startType 2 makes the screen open the camera directly, which the takePhoto helper then
        // answers.
        CameraSixPhotoAndUpload six = Robolectric.buildActivity(CameraSixPhotoAndUpload.class,
                new Intent().putExtra("startType", 2)).setup().get();
        six.findViewById(R.id.confirm).performClick();
        assertEquals(six.getString(R.string.hint_select_picture_to_upload), toast());
        takePhoto(six);
        GridView pictures = (GridView) six.findViewById(R.id.gridView);
        // Deleting the only photo puts the grid back to empty, so the next confirm is refused
        // again.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.delete).performClick(); // and deleted again
        six.findViewById(R.id.confirm).performClick();
        assertEquals(six.getString(R.string.hint_select_picture_to_upload), toast());
        pictures.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraPhoto).performClick();
        takePhoto(six);
        six.findViewById(R.id.confirm).performClick();
        assertEquals(six.getString(R.string.hint_select_works_type), toast());
        ((GridView) six.findViewById(R.id.worksType)).performItemClick(null, 1, 1);
        // Port 1 on the loopback address refuses the connection, so the upload fails.
        System.setProperty("midou.server", "http://127.0.0.1:1");
        six.findViewById(R.id.confirm).performClick();
        waitFor("failed upload", () -> six.getString(R.string.hint_upload_error).equals(toast()));
        // After a failed upload the result code stays 0, not the success value 1.
        assertEquals(0, shadowOf(six).getResultCode());
        six.finish();
        // This new screen has no extras; its type cell at position 1 shows the grey circle, so the
        // type chosen on the finished screen is not carried over.
        GridView types = Robolectric.buildActivity(CameraSixPhotoAndUpload.class).setup().get().findViewById(R.id.worksType);
        View type = types.getAdapter().getView(1, null, types).findViewById(R.id.typeName);
        assertEquals(R.drawable.grey_circle, shadowOf(type.getBackground()).getCreatedFromResId()); // the next upload has no type chosen yet
    }

    /** Stores n topics of another user, or with a topic id n replies to it. */
    void topics(int n, Integer topicId) {
        for (int i = 0; i < n; i++) {
            backend.insert("sharing", new JSONObject().fluentPut("userId", 2).fluentPut("worksType", 1).fluentPut("fileType", 0)
                    .fluentPut("description", "话题" + i).fluentPut("fileUrls", "").fluentPut("topicId", topicId)
                    .fluentPut("topicType", topicId == null ? 0 : 1).fluentPut("uploadDate", "2015-05-01 10:00:00"));
        }
    }

    /**
     * Eleven topics fill two pages of ten. A new topic posted from the list reloads page 1, and
     * the next page then holds the rest.
     */
    @Test
    public void newTopicWithCameraPhotoIsStoredAndListed() throws Exception {
        login("talent@example.com");
        topics(11, null);
        Intent start = new Intent().putExtra("worksType", 1).putExtra("worksTypeName", "亲子话题").putExtra("mAuthorId", "");
        ShareList list = Robolectric.buildActivity(ShareList.class, start).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        int extra = rows.getHeaderViewsCount() + rows.getFooterViewsCount();
        waitFor("page 1", () -> rows.getAdapter().getCount() == 10 + extra);
        rows.findViewById(R.id.xlistview_footer_content).performClick();
        waitFor("page 2", () -> rows.getAdapter().getCount() == 11 + extra);
        list.findViewById(R.id.newTopic).performClick();
        CameraSixPhotoAndUpload six = follow(list, CameraSixPhotoAndUpload.class);
        // When started from the topic list, the works-type grid is hidden because a topic needs no
        // type.
        assertEquals(View.INVISIBLE, six.findViewById(R.id.worksType).getVisibility());
        GridView pictures = (GridView) six.findViewById(R.id.gridView);
        pictures.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraPhoto).performClick();
        takePhoto(six);
        // Two cells: the camera photo plus the add cell.
        assertEquals(2, pictures.getAdapter().getCount());

        six.findViewById(R.id.inputDescripton).performClick();
        // Switches the description to text input, so an empty message is refused with the
        // topic-text hint.
        six.findViewById(R.id.speak).performClick();
        six.findViewById(R.id.confirm).performClick();
        assertEquals(six.getString(R.string.hint_input_text_for_topic), toast());
        ((EditText) six.findViewById(R.id.message)).setText("周末一起画什么？");
        six.findViewById(R.id.confirm).performClick();

        waitFor("upload", () -> shadowOf(six).getResultCode() == 1);
        JSONObject topic = backend.first("sharing", s -> "周末一起画什么？".equals(s.getString("description")));
        // The stored topic takes worksType 1 from the list's intent and has fileType 0.
        assertEquals(1, topic.getIntValue("worksType"));
        assertEquals(0, topic.getIntValue("fileType"));
        back(list, six);
        // Coming back reloads page 1 only, which has ten rows.
        waitFor("list reload", () -> rows.getAdapter().getCount() == 10 + extra);
        // Twelve rows after the footer tap means paging restarted at page 1. That is eleven seeded
        // topics plus the new one.
        rows.findViewById(R.id.xlistview_footer_content).performClick(); // paging goes on from page 1
        waitFor("page 2 again", () -> rows.getAdapter().getCount() == 12 + extra);
    }

    /**
     * Replies to a topic are posted from its thread; the thread lists the topic with its replies.
     */
    @Test
    public void replyToTopicIsStoredUnderTheTopicAndShownInTheThread() throws Exception {
        JSONObject topic = new JSONObject();
        topic.put("userId", 2);
        topic.put("worksType", 1);
        topic.put("description", "画一画家人");
        topic.put("fileUrls", "");
        topic.put("topicType", 0);
        topic.put("uploadDate", "2015-05-01 10:00:00");
        // insert answers the stored row, including the id the backend assigned.
        int topicId = backend.insert("sharing", topic).getIntValue("id");
        topics(10, topicId);
        login("talent@example.com");
        TopicList thread = Robolectric.buildActivity(TopicList.class,
                new Intent().putExtra("topicId", topicId).putExtra("worksTypeName", "亲子话题")).setup().get();
        ListView rows = (ListView) thread.findViewById(R.id.listView);
        int extra = rows.getHeaderViewsCount() + rows.getFooterViewsCount();
        waitFor("thread", () -> rows.getAdapter().getCount() == 10 + extra);
        rows.findViewById(R.id.xlistview_footer_content).performClick();
        // Page 2 brings the count to eleven rows, which is the topic itself plus its ten replies.
        waitFor("page 2", () -> rows.getAdapter().getCount() == 11 + extra);
        thread.findViewById(R.id.respondTopic).performClick();
        CameraSixPhotoAndUpload six = follow(thread, CameraSixPhotoAndUpload.class);
        six.findViewById(R.id.inputDescripton).performClick();
        six.findViewById(R.id.speak).performClick();
        ((EditText) six.findViewById(R.id.message)).setText("我们画了爷爷");
        six.findViewById(R.id.confirm).performClick();

        // On a reply the screen finishes, so the wait is on finishing rather than on a result
        // code.
        waitFor("reply", six::isFinishing);
        JSONObject reply = backend.first("sharing", s -> "我们画了爷爷".equals(s.getString("description")));
        // The reply is stored under the thread's topic id, with topicType 1 and the logged-in
        // user's id.
        assertEquals(topicId, reply.getIntValue("topicId"));
        assertEquals(1, reply.getIntValue("topicType"));
        assertEquals("1", reply.getString("userId"));
        back(thread, six);
        waitFor("thread reload", () -> rows.getAdapter().getCount() == 10 + extra);
        rows.findViewById(R.id.xlistview_footer_content).performClick(); // paging goes on from page 1
        // Twelve rows after reload and paging: the topic, ten earlier replies and the new one.
        waitFor("page 2 again", () -> rows.getAdapter().getCount() == 12 + extra);
    }
}
