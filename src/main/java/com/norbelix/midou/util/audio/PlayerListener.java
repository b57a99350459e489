package com.norbelix.midou.util.audio;

/** Told by {@link VoicePlayer} when a sound has played to its end. */
public interface PlayerListener {
	void onCompletion();
}
