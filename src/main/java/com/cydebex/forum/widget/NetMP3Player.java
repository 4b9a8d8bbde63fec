/*
 * Wraps one reusable MediaPlayer for streaming a single audio URL at a time. playUrlMP3 stops any
 * current sound, resets the player, and wires its prepared, completion and error callbacks. It
 * then takes transient audio focus and prepares asynchronously. stop() resets the player, gives up
 * focus and tells the listener; destoryPlayer releases the player.
 */
package com.cydebex.forum.widget;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one remote (or local) audio file at a time. {@link #isPlaying()} is already true while the
 * stream is still preparing, so a second tap can stop a slow download. The listener hears
 * {@code onPlay} when sound starts and {@code onStop} whenever playback ends: finished, stopped or
 * failed.
 */
public class NetMP3Player {

    private static final String TAG = "NetMP3Player";

    public interface PlayerListener {
        void onPlay();

        void onStop();
    }

    private final AudioManager mAudioManager;
    private MediaPlayer mPlayer;
    private PlayerListener mListener;
    /**
     * True from just before prepareAsync until stop(); stop() does nothing while this is false, so
     * onStop fires once per playback.
     */
    private boolean mActive;

    public NetMP3Player(Application application) {
        mAudioManager = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setPlayerListener(PlayerListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return mActive;
    }

    public void playUrlMP3(String url) {
        stop();
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        MediaPlayer player = mPlayer;
        try {
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                // A prepare that finishes after stop(), or after a newer play has begun on a new
                // player, is ignored.
                if (!mActive || mp != mPlayer) {
                    return;
                }
                mp.start();
                if (mListener != null) {
                    mListener.onPlay();
                }
            });
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "play error " + what + "/" + extra + ": " + url);
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mActive = true;
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            stop();
        }
    }

    public void stop() {
        if (!mActive) {
            return;
        }
        mActive = false;
        if (mPlayer != null) {
            try {
                // stop() throws IllegalStateException in the preparing state; reset() still
                // returns the player to idle for reuse.
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // stopping while still preparing
            }
            mPlayer.reset();
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
        }
        if (mListener != null) {
            mListener.onStop();
        }
    }

    public void destoryPlayer() {
        // Cleared first so the final stop() does not call onStop on a listener that is going away.
        // After release, a later play creates a new MediaPlayer.
        mListener = null;
        stop();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
