package com.norbelix.midou.util.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays a voice clip from a URL or a file. It may be called from any thread: the player works on
 * the main thread, and its listener and callback are told there when playing starts, ends or
 * fails.
 */
public class VoicePlayer2 implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

	public interface PlayCallback {
		void playStart();

		void playEnd();

		void playError();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer mediaPlayer;
	private PlayerListener2 listener;
	private PlayCallback playCallback;
	private String path;

	public void setListener(PlayerListener2 listener) {
		this.listener = listener;
	}

	public void setPlayCallback(PlayCallback playCallback) {
		this.playCallback = playCallback;
	}

	/** Plays the clip at path; the view is the one the caller shows the clip in. */
	public void play(String path, ImageView view) {
		this.path = path;
		play();
	}

	/** Plays the last clip again from its start. */
	public void play() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				stopPlayer();
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(VoicePlayer2.this);
				mediaPlayer.setOnCompletionListener(VoicePlayer2.this);
				mediaPlayer.setOnErrorListener(VoicePlayer2.this);
				try {
					mediaPlayer.setDataSource(path);
					mediaPlayer.prepareAsync();
				} catch (IOException e) {
					onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
			}
		});
	}

	public void stop() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (stopPlayer()) {
					ended();
				}
			}
		});
	}

	/** Releases the player; true when it was playing. */
	private boolean stopPlayer() {
		boolean playing = mediaPlayer != null && mediaPlayer.isPlaying();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		return playing;
	}

	private void ended() {
		if (listener != null) {
			listener.onPlayStop();
		}
		if (playCallback != null) {
			playCallback.playEnd();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		if (listener != null) {
			listener.onPlayStart();
		}
		if (playCallback != null) {
			playCallback.playStart();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopPlayer();
		ended();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		stopPlayer();
		if (listener != null) {
			listener.onPlayStop();
		}
		if (playCallback != null) {
			playCallback.playError();
		}
		return true;
	}
}
