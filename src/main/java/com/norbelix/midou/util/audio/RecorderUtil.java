package com.norbelix.midou.util.audio;

import android.content.Context;
import android.media.MediaRecorder;

import com.norbelix.midou.util.StringUtils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records from the microphone into the voice file of StringUtils.getOutputMediaFile(2). The
 * recorder is reset, not released, on stop, so that callers can use it again.
 */
public class RecorderUtil {

	/** Returns false when the recorder could not start. */
	public static boolean startRecording(Context context, MediaRecorder recorder) {
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			RandomAccessFile file = new RandomAccessFile(
					StringUtils.getOutputMediaFile(2), "rw");
			try {
				// the file is made here, as MediaRecorder does for a path; prepare() takes the fd
				file.setLength(0);
				recorder.setOutputFile(file.getFD());
				recorder.prepare();
			} finally {
				file.close();
			}
			recorder.start();
			return true;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			recorder.reset();
			return false;
		}
	}

	/** Returns false when nothing was recorded, e.g. after a very short press. */
	public static boolean stopRecording(MediaRecorder recorder) {
		boolean recorded = true;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop() throws when nothing was recorded
			recorded = false;
		}
		recorder.reset();
		return recorded;
	}
}
