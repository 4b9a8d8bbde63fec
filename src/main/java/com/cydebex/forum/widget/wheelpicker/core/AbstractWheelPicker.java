/*
 * Implements a single-column wheel whose position is the float mScrollY in pixels, one unit height
 * per item. A drag moves mScrollY directly; on release a fling or a 250 ms startScroll runs on the
 * Scroller, and computeScroll copies its positions into mScrollY until it stops, then snaps to an
 * item, sets mItemIndex and moves to idle. setData, setItemIndex and the spacing and text-size
 * setters recompute mScrollY from mItemIndex, so the selected item stays centred when the unit
 * height changes. onDraw recomputes the rects, lets the decor paint first inside the wheel area,
 * then clips and calls drawItems.
 */
package com.cydebex.forum.widget.wheelpicker.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel pickers: one column of text items scrolled vertically by drag and fling,
 * always coming to rest with an item in the middle. It keeps the data, the selected index, the
 * text look and the decoration, and reports to the OnWheelChangeListener: onWheelScrolling while
 * it moves, onWheelScrollStateChanged on each state change and onWheelSelected when it settles
 * on an item (also after setData / setItemIndex). Subclasses measure and draw the items through
 * drawItems, given the scroll position.
 */
public abstract class AbstractWheelPicker extends View implements IWheelPicker {

    /**
     * Idle: at rest. Dragging: a finger moves the wheel. Scrolling: the Scroller is running; only
     * in this state does computeScroll act.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangeListener {
        /** Movement since the last call, in px. */
        void onWheelScrolling(float deltaX, float deltaY);

        void onWheelSelected(int index, String data);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * mRectWheel is the drawing area (padding removed unless ignored) and mRectCurrentItem the
     * one-unit band at its vertical centre; both are refreshed on every draw.
     */
    protected final Rect mRectWheel = new Rect();
    protected final Rect mRectCurrentItem = new Rect();
    protected List<String> mData = new ArrayList<>();
    protected int mItemIndex;
    protected int mItemCount = 7;
    protected int mItemSpace;
    protected int mTextSize;
    protected int mTextColor = 0xFF999999;
    protected int mCurrentTextColor = 0xFF333333;
    /**
     * Width in px of the widest item text, refreshed by computeTextSize.
     */
    protected int mMaxTextWidth;
    protected int mTextHeight;
    /** Scroll position in px: item i is in the middle at i * getUnitHeight(). */
    protected float mScrollY;

    private AbstractWheelDecor mWheelDecor;
    private boolean mIgnorePadding;
    private OnWheelChangeListener mListener;
    private final Scroller mScroller;
    private VelocityTracker mTracker;
    private final int mTouchSlop, mMinFling, mMaxFling;
    /**
     * mDownY is where the gesture began, for the touch-slop test; mLastY is the previous move, for
     * per-event deltas.
     */
    private float mLastY, mDownY;
    private boolean mDragged;
    private int mState = SCROLL_STATE_IDLE;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        // Defaults are 16sp text and 16dp between items, converted to px.
        mTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemSpace = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        // Centre alignment lets subclasses pass the column's centre as the x of each item.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        computeTextSize();
    }

    /** Height of one item slot: text height plus item space. */
    protected int getUnitHeight() {
        // Example: text height 22 plus space 16 gives 38; the floor of 1 keeps divisions by the
        // unit away from zero.
        return Math.max(1, mTextHeight + mItemSpace);
    }

    /** Draws the visible items around the scroll position. */
    protected abstract void drawItems(Canvas canvas);

    protected void computeTextSize() {
        mTextPaint.setTextSize(mTextSize);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Rounded up so a line of text always fits the unit.
        mTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
        mMaxTextWidth = 0;
        for (String s : mData) mMaxTextWidth = Math.max(mMaxTextWidth, (int) Math.ceil(mTextPaint.measureText(s)));
    }

    @Override
    public void setData(List<String> data) {
        // Copies the list so later changes to the caller's list don't reach the wheel; null
        // becomes empty.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        computeTextSize();
        // Keeps the old index when it is still valid: index 9 with 5 new items becomes 4, and
        // empty data gives 0.
        int index = Math.max(0, Math.min(mItemIndex, mData.size() - 1));
        // Stops a running fling so it does not carry on toward a position from the old data.
        mScroller.forceFinished(true);
        mItemIndex = index;
        mScrollY = index * getUnitHeight();
        requestLayout();
        invalidate();
        // Reports even when the index is unchanged; notifySelected skips it when the data is
        // empty.
        notifySelected();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public void setItemIndex(int index) {
        mScroller.forceFinished(true);
        mItemIndex = mData.isEmpty() ? 0 : Math.max(0, Math.min(index, mData.size() - 1));
        mScrollY = mItemIndex * getUnitHeight();
        setState(SCROLL_STATE_IDLE);
        invalidate();
        notifySelected();
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    @Override
    public void setCurrentTextColor(int color) {
        mCurrentTextColor = color;
        invalidate();
    }

    @Override
    public void setItemCount(int count) {
        mItemCount = Math.max(1, count);
        requestLayout();
    }

    @Override
    public void setItemSpace(int space) {
        mItemSpace = space;
        // Re-centres the selected item for the new unit height.
        mScrollY = mItemIndex * getUnitHeight();
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextSize(int size) {
        mTextSize = size;
        computeTextSize();
        mScrollY = mItemIndex * getUnitHeight();
        requestLayout();
        invalidate();
    }

    @Override
    public void setWheelDecor(boolean ignorePadding, AbstractWheelDecor decor) {
        mIgnorePadding = ignorePadding;
        mWheelDecor = decor;
        invalidate();
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void clearCache() {
        computeTextSize();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRects();
    }

    private void updateRects() {
        if (mIgnorePadding) {
            mRectWheel.set(0, 0, getWidth(), getHeight());
        } else {
            mRectWheel.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        // Example: unit 38 and wheel centre 150 give a band from 131 to 169.
        int half = getUnitHeight() / 2;
        int cy = mRectWheel.centerY();
        mRectCurrentItem.set(mRectWheel.left, cy - half, mRectWheel.right, cy + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputing here lets setWheelDecor's padding choice take effect without a size change.
        updateRects();
        if (mWheelDecor != null) {
            canvas.save();
            canvas.clipRect(mRectWheel);
            mWheelDecor.drawDecor(canvas, mRectWheel, mRectCurrentItem, mTextPaint);
            canvas.restore();
        }
        // The decor is drawn even when there are no items.
        if (mData.isEmpty()) return;
        canvas.save();
        canvas.clipRect(mRectWheel);
        drawItems(canvas);
        canvas.restore();
    }

    /**
     * Scroll position of the last item: 10 items with unit 38 give 342.
     */
    private float maxScroll() {
        return Math.max(0, mData.size() - 1) * getUnitHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not consume touches, so they pass to views behind it.
        if (mData.isEmpty()) return false;
        if (mTracker == null) mTracker = VelocityTracker.obtain();
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent scroll containers from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Touching a moving wheel stops it where it is; the state stays scrolling until
                // the finger lifts.
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mDragged && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragged = true;
                    setState(SCROLL_STATE_DRAGGING);
                }
                if (mDragged) {
                    // Dragging up gives a positive delta, which raises mScrollY and brings later
                    // items to the middle.
                    float delta = mLastY - y;
                    // resist past the ends
                    if (mScrollY + delta < 0 || mScrollY + delta > maxScroll()) delta /= 3f;
                    mScrollY += delta;
                    // Reports how far the content moved, which is opposite to the change in
                    // mScrollY.
                    if (mListener != null) mListener.onWheelScrolling(0, -delta);
                    invalidate();
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    // a tap above or below the middle moves one item that way
                    float offset = event.getY() - mRectCurrentItem.centerY();
                    // Example with unit 38: a tap 40 px below centre gives round(1.05) = 1, the
                    // next item; a tap 15 px away gives 0.
                    int steps = Math.round(offset / getUnitHeight());
                    int base = Math.round(mScrollY / getUnitHeight());
                    // also settles a fling stopped by this touch
                    if (steps != 0 || mState != SCROLL_STATE_IDLE || mScrollY != base * getUnitHeight()) {
                        scrollToIndex(base + steps);
                    }
                    performClick();
                } else {
                    // Velocity in px per second, capped at the maximum fling; negated so positive
                    // means toward later items, like mScrollY.
                    mTracker.computeCurrentVelocity(1000, mMaxFling);
                    float velocity = -mTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        // The fling may overshoot one unit past either end, but its end point is
                        // replaced by a snapped one: final 170 with unit 38 gives round(4.47) = 4,
                        // so 152.
                        mScroller.fling(0, Math.round(mScrollY), 0, Math.round(velocity), 0, 0,
                                -getUnitHeight(), Math.round(maxScroll()) + getUnitHeight());
                        mScroller.setFinalY(snap(mScroller.getFinalY()));
                        setState(SCROLL_STATE_SCROLLING);
                        postInvalidateOnAnimation();
                    } else {
                        // Too slow to fling, so the wheel settles on the nearest item.
                        scrollToIndex(Math.round(mScrollY / getUnitHeight()));
                    }
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also settles on the nearest item.
                scrollToIndex(Math.round(mScrollY / getUnitHeight()));
                releaseTracker();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    private int snap(int y) {
        int unit = getUnitHeight();
        // Clamps to the data range; with empty data the index becomes 0.
        int index = Math.max(0, Math.min(mData.size() - 1, Math.round((float) y / unit)));
        return index * unit;
    }

    /** Animates to the item, clamped to the data. */
    protected void scrollToIndex(int index) {
        int target = Math.max(0, Math.min(mData.size() - 1, index)) * getUnitHeight();
        // A zero distance still runs the scroller and ends through computeScroll like any other
        // scroll.
        mScroller.startScroll(0, Math.round(mScrollY), 0, target - Math.round(mScrollY), 250);
        setState(SCROLL_STATE_SCROLLING);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Scroller updates are ignored unless this view started the scroll, as after forceFinished
        // in setItemIndex.
        if (mState != SCROLL_STATE_SCROLLING) return;
        if (mScroller.computeScrollOffset()) {
            float old = mScrollY;
            mScrollY = mScroller.getCurrY();
            // Uses the same sign as the drag callback: content movement, old minus new.
            if (mListener != null && old != mScrollY) mListener.onWheelScrolling(0, old - mScrollY);
            postInvalidateOnAnimation();
            return;
        }
        // Rounds and clamps the end position onto an item so the resting mScrollY is an exact
        // multiple of the unit.
        mScrollY = snap(Math.round(mScrollY));
        int index = Math.round(mScrollY / getUnitHeight());
        boolean changed = index != mItemIndex;
        mItemIndex = index;
        setState(SCROLL_STATE_IDLE);
        invalidate();
        // Reports only when the scroll ended on a different item than before.
        if (changed) notifySelected();
    }

    private void setState(int state) {
        // Repeated states are dropped, so the listener hears each change once.
        if (mState == state) return;
        mState = state;
        if (mListener != null) mListener.onWheelScrollStateChanged(state);
    }

    private void notifySelected() {
        if (mListener != null && !mData.isEmpty()) mListener.onWheelSelected(mItemIndex, mData.get(mItemIndex));
    }
}
