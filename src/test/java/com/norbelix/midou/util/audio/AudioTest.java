/*
 * Drives VoicePlayer, VoicePlayer2 and RecorderUtil against Robolectric's ShadowMediaPlayer and
 * ShadowMediaRecorder. Each test first tells ShadowMediaPlayer a clip's duration, or an exception
 * to throw, for a source URL, then advances the main looper by fixed times so that progress,
 * pauses, completion and callback order can be checked at exact moments.
 */
package com.norbelix.midou.util.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.SeekBar;

import com.norbelix.midou.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * Never fetched; it only keys the media info registered with ShadowMediaPlayer.
     */
    private static final String VOICE = "http://127.0.0.1/voice.aac";

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void voicePlayerPausesResumesAndCompletes() {
        // A 2000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        final int[] completions = {0};
        VoicePlayer player = new VoicePlayer(seekBar, () -> completions[0]++);
        player.play(VOICE);
        idleFor(1000);
        assertTrue(player.mediaPlayer.isPlaying());
        // Halfway through the 2000 ms clip, the seek bar stands at 50 on its default scale of 100,
        // within 1.
        assertEquals(50, seekBar.getProgress(), 1);

        player.pause();
        // Time spent paused does not count: five seconds pass with no completion.
        idleFor(5000);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(0, completions[0]);

        player.resume();
        // About 1000 ms remain after resuming, so completion has not fired at 900 ms but has fired
        // once by 1100.
        idleFor(900);
        assertEquals(0, completions[0]);
        idleFor(200);
        assertEquals(1, completions[0]);
        player.release();
    }

    @Test
    public void voicePlayer2TellsStartEndAndErrorOnMainThread() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        String broken = "http://127.0.0.1/broken.aac";
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken), new IOException("bad"));
        final List<String> events = new ArrayList<>();
        VoicePlayer2 player = new VoicePlayer2();
        player.setListener(new PlayerListener2() {
            public void onPlayStart() { events.add("start"); }
            public void onPlayStop() { events.add("stop"); }
        });
        player.setPlayCallback(new VoicePlayer2.PlayCallback() {
            public void playStart() { events.add("playStart"); }
            public void playEnd() { events.add("playEnd"); }
            public void playError() { events.add("playError"); }
        });
        // play is called on a worker thread, yet the events only appear once the main looper runs,
        // each listener call just ahead of its matching PlayCallback call.
        Thread worker = new Thread(() -> player.play(VOICE, null));
        worker.start();
        worker.join();
        idleFor(1100);
        assertEquals(List.of("start", "playStart", "stop", "playEnd"), events);

        events.clear();
        // A source that throws never starts: only stop and then playError arrive.
        player.play(broken, null);
        idleFor(10);
        assertEquals(List.of("stop", "playError"), events);
    }

    @Test
    public void recordingLeavesItsFileAndResetsTheRecorder() {
        File voice = StringUtils.getOutputMediaFile(2);
        // Removing any earlier file lets exists() below show that this recording made it.
        voice.delete();
        MediaRecorder recorder = new MediaRecorder();
        assertTrue(RecorderUtil.startRecording(RuntimeEnvironment.getApplication(), recorder));
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        RecorderUtil.stopRecording(recorder);
        // After stopping, the recorder is back in its initial state, so it can be set up again.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadow.getState());
        assertTrue(voice.exists());
        assertTrue(voice.getName().equals("VOI_midou.aac"));
    }
}
