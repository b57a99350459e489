/*
 * Reuses one MediaPlayer, which is reset for each play call and prepared asynchronously.
 * onPrepared starts playback and posts a progress task on the main looper that repeats every
 * second. Pause, stop, release and completion each remove that task, so it never outlives
 * playback.
 */
package com.norbelix.midou.util.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays a sound from a URL or a file and moves a SeekBar along with it. The listener hears of
 * the end of the sound on the main thread.
 */
public class VoicePlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {

	/** Read by the seek bar listeners (getDuration, seekTo). */
	public MediaPlayer mediaPlayer = new MediaPlayer();

	private final SeekBar seekBar;
	private final PlayerListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable progressUpdate = new Runnable() {
		@Override
		public void run() {
			int duration = mediaPlayer.getDuration();
			if (duration > 0) {
				// Widened to long before multiplying so that max times position cannot overflow an
				// int; with max 100, position 30000 ms and duration 120000 ms the bar shows 25.
				seekBar.setProgress((int) ((long) seekBar.getMax()
						* mediaPlayer.getCurrentPosition() / duration));
			}
			handler.postDelayed(this, 1000);
		}
	};

	public VoicePlayer(SeekBar seekBar, PlayerListener listener) {
		this.seekBar = seekBar;
		this.listener = listener;
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
	}

	public void play(String url) {
		handler.removeCallbacks(progressUpdate);
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
			// A source that cannot be opened is reported as a completion, so the listener resets
			// as it does after a normal end.
			onCompletion(mediaPlayer);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		handler.post(progressUpdate);
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			handler.removeCallbacks(progressUpdate);
		}
	}

	public void resume() {
		mediaPlayer.start();
		handler.post(progressUpdate);
	}

	public void stop() {
		handler.removeCallbacks(progressUpdate);
		mediaPlayer.stop();
	}

	public void release() {
		handler.removeCallbacks(progressUpdate);
		mediaPlayer.release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		handler.removeCallbacks(progressUpdate);
		listener.onCompletion();
	}
}
