/*
 * Tracks the touch and fling phases of each nested scroll that the base behavior accepts, and
 * records whether any vertical movement happened. When a phase stops, the listener is called only
 * if the other phase is not still running and the content actually moved. The three flags are
 * shared across the callbacks, so a touch followed by a fling produces a single report, at the
 * fling's end.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout behavior that reports when a nested scroll that moved the content has come to
 * rest: after the finger is lifted, or after the fling that followed it has ended. The host uses
 * it to snap a half-collapsed header open or shut.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    public interface OnStopListener {
        void onStop();
    }

    private OnStopListener mOnStopListener;
    /**
     * True from an accepted touch-type nested scroll start until its stop.
     */
    private boolean mTouchScrolling;
    /**
     * True from an accepted non-touch (fling) start until its stop.
     */
    private boolean mFlinging;
    /**
     * Set by any nonzero vertical delta, whether pre-scroll, consumed or unconsumed; cleared when
     * a touch scroll starts and when a stop is reported, so one gesture reports at most once.
     */
    private boolean mMoved;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStopListener(OnStopListener listener) {
        mOnStopListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        boolean started = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        if (started) {
            if (type == ViewCompat.TYPE_TOUCH) {
                mTouchScrolling = true;
                // Only a touch start resets the movement flag, so a fling that follows keeps the
                // movement of the drag before it.
                mMoved = false;
            } else {
                mFlinging = true;
            }
        }
        return started;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if (dy != 0) {
            mMoved = true;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (dyConsumed != 0 || dyUnconsumed != 0) {
            mMoved = true;
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Whichever phase ends last reports the stop. If a fling has already started when the
        // touch stop arrives, the touch stop is skipped and the fling's stop reports instead.
        if (type == ViewCompat.TYPE_TOUCH) {
            mTouchScrolling = false;
            if (!mFlinging) {
                dispatchStop();
            }
        } else {
            mFlinging = false;
            if (!mTouchScrolling) {
                dispatchStop();
            }
        }
    }

    private void dispatchStop() {
        // If the listener is null, the flag stays set until the next touch start resets it.
        if (mMoved && mOnStopListener != null) {
            mMoved = false;
            mOnStopListener.onStop();
        }
    }
}
