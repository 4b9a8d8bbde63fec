/*
 * Video player built on JZVideoPlayerStandard with its own layout and changed click and completion
 * handling. A tap on the surface container toggles between fullscreen and normal. In a list, when
 * E0575Util.isAllowVideoAutoPlay returns false and the player was idle or finished, a click opens
 * fullscreen instead. Fullscreen playback loops on completion, entering fullscreen sets volume to
 * full on both channels, and the tiny window is disabled.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.E0575Util;

public class E0575VideoPlayer extends JZVideoPlayerStandard {

    public E0575VideoPlayer(Context context) {
        super(context);
    }

    public E0575VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }

    public boolean interceptComplete() {
        return false;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void onClick(View v) {
        // state before the click is handled: not yet started or already finished
        boolean hadPlay = (currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == CURRENT_STATE_NORMAL);
        // hadPlay must be read before this call, since the base click handling can move
        // currentState on, for example from normal toward preparing.
        super.onClick(v);
        int i = v.getId();
        // The early return keeps the surface toggle below from acting on the same click after
        // fullscreen has already been opened.
        if (currentScreen == SCREEN_WINDOW_LIST && !E0575Util.isAllowVideoAutoPlay(getContext()) && hadPlay) {
            startWindowFullscreen();
            return;
        }
        // Clicks on other views get only the base handling done above.
        if (R.id.surface_container == i) {
            switchFullAndNormal();
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onAutoCompletion() {
        // loop playback while in fullscreen
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            // Seeking to 0 and starting again replaces the base completion handling, so fullscreen
            // playback repeats until the user leaves fullscreen.
            JZMediaManager.seekTo(0);
            JZMediaManager.start();
        } else {
            super.onAutoCompletion();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        // Set after super.startWindowFullscreen so it applies once the fullscreen player is set
        // up; 1f is full volume on the left and right channels.
        JZMediaManager.instance().jzMediaInterface.setVolume(1f, 1f);
    }

    /**
     * Empty body, so requests for the tiny floating window do nothing.
     */
    @Override
    public void startWindowTiny() {
    }

    /**
     * Chooses by currentScreen: a fullscreen player leaves fullscreen, any other screen mode
     * enters it.
     */
    private void switchFullAndNormal() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            autoQuitFullscreen();
        } else {
            startWindowFullscreen();
        }
    }
}
