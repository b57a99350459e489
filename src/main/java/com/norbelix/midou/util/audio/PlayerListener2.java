package com.norbelix.midou.util.audio;

/** Told by {@link VoicePlayer2}, on the main thread, when a voice starts and stops playing. */
public interface PlayerListener2 {
	void onPlayStart();

	void onPlayStop();
}
