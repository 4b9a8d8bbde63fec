package com.cydebex.forum.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * One shared audio player for short clips (voice notes). Playing a new clip stops the current one;
 * playing the clip that is already playing stops it (tap to toggle). The listener is told
 * {@code onStart} / {@code startAnim} when sound starts and {@code onPause(position, false)} /
 * {@code stopAnim} when it stops for any reason.
 */
public class PlayEngine {

    private static final String TAG = "PlayEngine";

    public interface PlayListener {
        /** @param predownloadOrRemote true when the source is a remote URL */
        void onStart(boolean predownloadOrRemote);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        /** @param duration the position reached, in ms */
        void onPause(int duration, boolean isPlaying);

        void stopAnim();

        void startAnim();
    }

    private static MediaPlayer sPlayer;
    private static String sPath;
    private static PlayListener sListener;
    private static MediaPlayer.OnCompletionListener sOnCompletion;
    private static boolean sStarted;

    private PlayEngine() {
    }

    /**
     * @param onCompletion optional, called after the clip has played to its end
     */
    public static synchronized void play(String path, MediaPlayer.OnCompletionListener onCompletion, PlayListener listener) {
        boolean sameClip = sPlayer != null && path != null && path.equals(sPath);
        stop();
        if (sameClip || path == null) {
            return;
        }
        boolean remote = path.startsWith("http://") || path.startsWith("https://");
        MediaPlayer player = new MediaPlayer();
        sPlayer = player;
        sPath = path;
        sListener = listener;
        sOnCompletion = onCompletion;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                if (mp != sPlayer) {
                    return;
                }
                mp.start();
                sStarted = true;
                if (listener != null) {
                    listener.onStart(remote);
                    listener.startAnim();
                }
            });
            player.setOnBufferingUpdateListener((mp, percent) -> {
                if (mp == sPlayer && listener != null) {
                    listener.onBufferingUpdate(mp, percent);
                }
            });
            player.setOnCompletionListener(mp -> {
                if (mp != sPlayer) {
                    return;
                }
                MediaPlayer.OnCompletionListener done = sOnCompletion;
                stop();
                if (done != null) {
                    done.onCompletion(mp);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "play error " + what + "/" + extra + ": " + path);
                if (mp == sPlayer) {
                    stop();
                }
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + path, e);
            stop();
        }
    }

    private static synchronized void stop() {
        MediaPlayer player = sPlayer;
        PlayListener listener = sListener;
        if (player == null) {
            return;
        }
        int position = 0;
        if (sStarted) {
            try {
                position = player.getCurrentPosition();
                player.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        player.release();
        sPlayer = null;
        sPath = null;
        sListener = null;
        sOnCompletion = null;
        sStarted = false;
        if (listener != null) {
            listener.onPause(position, false);
            listener.stopAnim();
        }
    }

    /** Stops and releases whatever is playing. */
    public static void destory() {
        stop();
    }
}
