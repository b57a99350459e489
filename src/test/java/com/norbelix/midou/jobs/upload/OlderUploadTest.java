/*
 * Drives the one-photo and four-photo upload screens from choosing photos and a description
 * through to the upload, then checks the sharing row the backend stored. Photos come in through
 * pickFromGallery, which answers the screen's gallery request, or through takePhoto. Descriptions
 * are either typed or recorded with talk. Each test logs in first. The failure test points the
 * midou.server property at port 1 on the loopback address and restores it afterwards.
 */
package com.norbelix.midou.jobs.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.CameraFourAndUpload;
import com.norbelix.midou.activitys.CameraOnePhotoAndUpload;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The one-photo and four-photo upload screens, which the host starts with their extras. */
public class OlderUploadTest extends UploadTestBase {

    /**
     * The screen must have just asked for a result with ACTION_GET_CONTENT; the request is
     * answered with RESULT_OK and the album entry for name as data, and Robolectric routes that
     * result back to the matching request.
     */
    void pickFromGallery(Activity a, String name) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(album(a, name)));
    }

    @Test
    public void onePhotoWithTypeAndVoiceDescriptionIsStored() throws Exception {
        login("talent@example.com");
        CameraOnePhotoAndUpload one = Robolectric.buildActivity(CameraOnePhotoAndUpload.class,
                new Intent().putExtra("startType", 1)).setup().get();
        pickFromGallery(one, "one.jpg");
        // Committing before any work type is chosen only shows the select-type hint.
        one.findViewById(R.id.commite).performClick();
        assertEquals(one.getString(R.string.hint_select_works_type), toast());
        one.findViewById(R.id.draw).performClick();
        // Talking on the speak view supplies a voice description.
        talk(one.findViewById(R.id.speak), 3000);
        one.findViewById(R.id.commite).performClick();

        // The upload counts as done once the share dialog with its QQ button is showing.
        waitFor("upload", () -> ShadowDialog.getLatestDialog().findViewById(R.id.shareToQQ) != null);
        // worksType 1 is what the draw choice stored.
        JSONObject work = backend.first("sharing", s -> s.getIntValue("worksType") == 1);
        assertEquals("1", work.getString("userId"));
        // descriptionType 1 marks the voice description.
        assertEquals(1, work.getIntValue("descriptionType"));
        // fileUrls joins the photos with semicolons, so one photo gives one part.
        assertEquals(1, work.getString("fileUrls").split(";").length);
    }

    @Test
    public void typeFromTheDialogAndTextDescription() throws Exception {
        login("talent@example.com");
        CameraOnePhotoAndUpload one = Robolectric.buildActivity(CameraOnePhotoAndUpload.class,
                new Intent().putExtra("startType", 1)).setup().get();
        pickFromGallery(one, "two.jpg");
        one.findViewById(R.id.keyboard).performClick();
        ((EditText) one.findViewById(R.id.message)).setText("一只猫");
        // confirm opens the dialog whose grid offers the four work types.
        one.findViewById(R.id.confirm).performClick();
        GridView types = ShadowDialog.getLatestDialog().findViewById(R.id.shareType);
        assertEquals(4, types.getAdapter().getCount());
        // Position 3 stores worksType 4, because positions count from 0 and types from 1.
        types.performItemClick(null, 3, 3);
        ShadowDialog.getLatestDialog().findViewById(R.id.publish).performClick();

        // The row is looked up by its unique description, both while waiting and afterwards.
        waitFor("upload", () -> backend.first("sharing", s -> "一只猫".equals(s.getString("description"))) != null);
        JSONObject work = backend.first("sharing", s -> "一只猫".equals(s.getString("description")));
        assertEquals(4, work.getIntValue("worksType"));
        assertEquals(1, work.getString("fileUrls").split(";").length);
    }

    @Test
    public void fourPhotoScreenGroupsItsPhotosWithTheText() throws Exception {
        login("talent@example.com");
        CameraFourAndUpload four = Robolectric.buildActivity(CameraFourAndUpload.class).setup().get();
        GridView grid = (GridView) four.findViewById(R.id.gridView);
        for (String name : new String[] {"p1.jpg", "p2.jpg", "p3.jpg", "p4.jpg"}) {
            // The add tile is always last, at count minus 1, so each round appends one photo.
            grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.localPhoto).performClick();
            pickFromGallery(four, name);
        }
        // After the fourth photo no add tile is left, so the grid counts 4 and not 5.
        assertEquals(4, grid.getAdapter().getCount());
        four.findViewById(R.id.keyboard).performClick();
        // In keyboard mode an empty message is refused with the input-text hint.
        four.findViewById(R.id.commite).performClick();
        assertEquals(four.getString(R.string.hint_input_text_for_works), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) four.findViewById(R.id.message)).setText("四格画");
        four.findViewById(R.id.commite).performClick();

        waitFor("upload", four::isFinishing);
        JSONObject work = backend.first("sharing", s -> "四格画".equals(s.getString("description")));
        assertEquals("1", work.getString("userId"));
        assertEquals(4, work.getString("fileUrls").split(";").length);
    }

    @Test
    public void fourPhotoScreenKeepsGalleryAndCameraPhotosAndWantsARecording() throws Exception {
        login("talent@example.com");
        CameraFourAndUpload four = Robolectric.buildActivity(CameraFourAndUpload.class).setup().get();
        GridView grid = (GridView) four.findViewById(R.id.gridView);
        // On an empty grid the add tile is at position 0; after one photo it moves to position 1.
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.localPhoto).performClick();
        pickFromGallery(four, "g1.jpg");
        grid.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraPhoto).performClick();
        takePhoto(four);
        assertEquals(3, grid.getAdapter().getCount()); // both photos and the add tile
        four.findViewById(R.id.commite).performClick(); // voice is the screen's first mode
        assertEquals(four.getString(R.string.hint_recorder_an_audio_for_works), toast());
        talk(four.findViewById(R.id.speak), 3000);
        four.findViewById(R.id.commite).performClick();

        waitFor("upload", four::isFinishing);
        // With no text to search by, the newest sharing row is taken as this upload.
        JSONObject work = backend.table("sharing").get(backend.table("sharing").size() - 1);
        assertEquals(1, work.getIntValue("descriptionType"));
        // Two parts: the gallery photo and the camera photo.
        assertEquals(2, work.getString("fileUrls").split(";").length);
    }

    @Test
    public void fourPhotoScreenStaysWhenTheUploadFails() throws Exception {
        login("talent@example.com");
        CameraFourAndUpload four = Robolectric.buildActivity(CameraFourAndUpload.class).setup().get();
        ((GridView) four.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraPhoto).performClick();
        takePhoto(four);
        four.findViewById(R.id.keyboard).performClick();
        ((EditText) four.findViewById(R.id.message)).setText("没传上");
        // The server property is saved, then pointed at port 1 on the loopback address so the
        // upload ends in the error toast.
        String server = System.getProperty("midou.server");
        System.setProperty("midou.server", "http://127.0.0.1:1");
        four.findViewById(R.id.commite).performClick();
        waitFor("failed upload", () -> four.getString(R.string.hint_upload_error).equals(toast()));
        // A failed upload leaves the screen open, while the successful uploads finish it.
        assertFalse(four.isFinishing());

        System.setProperty("midou.server", server); // the photo is still there to send again
        four.findViewById(R.id.commite).performClick();
        waitFor("upload", four::isFinishing);
        // The resent upload still holds exactly the one photo.
        assertEquals(1, backend.first("sharing", s -> "没传上".equals(s.getString("description"))).getString("fileUrls").split(";").length);
    }
}
