package com.cydebex.forum.widget;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydebex.forum.utils.E0575Util;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/**
 * Auto-play for list videos. A player (the view with id {@code playViewId} inside a list item)
 * qualifies while its vertical centre lies in the band [rangeTop, rangeBottom] of screen
 * coordinates. When scrolling comes to rest the first qualifying player starts, unless one is
 * already playing there; while scrolling, a list player that has left the band is released.
 * Auto-start also needs the user's auto-play setting ({@link E0575Util#isAllowVideoAutoPlay}).
 */
public class ScrollCalculatorHelper {

    private final int mPlayViewId;
    private final int mRangeTop;
    private final int mRangeBottom;
    private int mFirstVisible = RecyclerView.NO_POSITION;
    private int mLastVisible = RecyclerView.NO_POSITION;
    private final int[] mLocation = new int[2];

    public ScrollCalculatorHelper(int playViewId, int rangeTop, int rangeBottom) {
        mPlayViewId = playViewId;
        mRangeTop = rangeTop;
        mRangeBottom = rangeBottom;
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        mFirstVisible = firstVisibleItem;
        mLastVisible = lastVisibleItem;
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        if (current == null || current.currentScreen != JZVideoPlayer.SCREEN_WINDOW_LIST) {
            return;
        }
        if (!isPlayingState(current.currentState)) {
            return;
        }
        if (!inBand(current)) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || view.getLayoutManager() == null) {
            return;
        }
        if (!E0575Util.isAllowVideoAutoPlay(view.getContext())) {
            return;
        }
        playVideo(view);
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        int first = mFirstVisible, last = mLastVisible;
        if (first == RecyclerView.NO_POSITION || last < first) {
            // No scroll seen yet: look at whatever is attached.
            first = 0;
            last = view.getAdapter() == null ? -1 : view.getAdapter().getItemCount() - 1;
        }
        JZVideoPlayer current = JZVideoPlayerManager.getCurrentJzvd();
        for (int i = first; i <= last; i++) {
            View item = lm.findViewByPosition(i);
            if (item == null) {
                continue;
            }
            View v = item.findViewById(mPlayViewId);
            if (!(v instanceof JZVideoPlayer) || v.getVisibility() != View.VISIBLE || !v.isShown()) {
                continue;
            }
            JZVideoPlayer player = (JZVideoPlayer) v;
            if (!inBand(player)) {
                continue;
            }
            if (player == current && isPlayingState(player.currentState)) {
                return;
            }
            if (player.currentState == JZVideoPlayer.CURRENT_STATE_NORMAL
                    || player.currentState == JZVideoPlayer.CURRENT_STATE_ERROR) {
                player.startVideo();
            }
            return;
        }
    }

    private boolean inBand(View player) {
        Rect visible = new Rect();
        if (!ViewCompat.isAttachedToWindow(player) || !player.getGlobalVisibleRect(visible)) {
            return false;
        }
        player.getLocationOnScreen(mLocation);
        int center = mLocation[1] + player.getHeight() / 2;
        return center >= mRangeTop && center <= mRangeBottom;
    }

    private static boolean isPlayingState(int state) {
        return state == JZVideoPlayer.CURRENT_STATE_PLAYING
                || state == JZVideoPlayer.CURRENT_STATE_PREPARING
                || state == JZVideoPlayer.CURRENT_STATE_PREPARING_CHANGING_URL
                || state == JZVideoPlayer.CURRENT_STATE_PAUSE;
    }
}
