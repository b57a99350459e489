/*
 * Shows a bottom-anchored audio player panel that leaves the window behind it usable. getInstance
 * keeps one static instance and reuses it, with the new close listener, while the same context
 * asks again. show() builds the views and a VoicePlayer bound to the seek bar and the completion
 * callback. startPlayback, switchTrack and the listeners then drive that player, while started and
 * playing record whether a track is loaded and whether it is running. dismiss() releases the
 * player and clears the static instance, so the next getInstance builds a new one.
 */
package com.norbelix.midou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norbelix.midou.R;
import com.norbelix.midou.activitys.OnCloseListener;
import com.norbelix.midou.util.audio.PlayerListener;
import com.norbelix.midou.util.audio.VoicePlayer;

public class VoicePlayerDialog {
    private View rootView = null;
    private Context context = null;
    private String path;

    private PlayerListener playerCallback = new VoicePlayerCallback(this);

    private TextView titleView;
    SeekBar progressBar;
    ImageView playButton;
    VoicePlayer player;

    boolean playing = false;
    boolean started = false;
    private Dialog dialog;
    /**
     * Held statically, so the shared instance keeps its context referenced until dismiss() clears
     * it.
     */
    private static VoicePlayerDialog instance;

    OnCloseListener host;

    private VoicePlayerDialog(Context context, OnCloseListener closeListener) {
        this.context = context;
        this.host = closeListener;
    }

    public static VoicePlayerDialog getInstance(Context context, OnCloseListener closeListener) {
        VoicePlayerDialog instance;
        // Reuse is decided by reference identity of the context; a different context gets a new
        // instance, which replaces the static one.
        if (VoicePlayerDialog.instance != null && VoicePlayerDialog.instance.context == context) {
            instance = VoicePlayerDialog.instance;
            instance.host = closeListener;
        } else {
            instance = new VoicePlayerDialog(context, closeListener);
            VoicePlayerDialog.instance = instance;
        }
        return instance;
    }

    public void dismiss() {
        // Does nothing if show() never ran or dismiss() already ran, so a second call does no
        // work.
        if (dialog != null) {
            if (player != null) {
                player.release();
                player = null;
            }
            dialog.cancel();
            dialog = null;
            instance = null;
        }
    }

    /**
     * show() must run before startPlayback or switchTrack, since they use the views and player
     * created here; showing alone does not start playback.
     */
    public void show(String path, String title) {
        dialog = new Dialog(context, R.style.UploaDialogStyle);
        rootView = LayoutInflater.from(context).inflate(R.layout.play_voice, null);
        playButton = (ImageView) rootView.findViewById(R.id.play);
        titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(title);
        progressBar = (SeekBar) rootView.findViewById(R.id.skbProgress);
        progressBar.setOnSeekBarChangeListener(new VoiceSeekListener(this));
        player = new VoicePlayer(progressBar, playerCallback);
        playButton.setOnClickListener(new VoicePlayClickListener(this));
        rootView.findViewById(R.id.close).setOnClickListener(new VoiceCloseListener(this));
        this.path = path;
        dialog.show();
        dialog.setContentView(rootView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // lets touches and focus pass to the window behind the player
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Resets the bar to 0, plays the stored path, marks playback as started and running, and shows
     * the pause icon.
     */
    public void startPlayback() {
        progressBar.setProgress(0);
        player.play(this.path);
        started = true;
        playing = true;
        playButton.setImageResource(R.drawable.pause);
    }

    /**
     * Stops the current track and shows the new title, then restarts through startPlayback with
     * the new path; it needs show() to have run first.
     */
    public void switchTrack(String path, String title) {
        this.path = path;
        player.stop();
        playButton.setImageResource(R.drawable.play);
        titleView.setText(title);
        startPlayback();
    }
}
