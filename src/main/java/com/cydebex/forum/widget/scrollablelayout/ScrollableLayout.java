package com.cydebex.forum.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical LinearLayout whose first child is a header that scrolls away: the layout itself
 * scrolls by up to the header's height (maxY), the children below it (tab strip, pager) staying
 * as tall as the layout minus what remains above them. Dragging up first collapses the header,
 * then the current page's scrollable view (see getHelper) scrolls; dragging down first scrolls
 * that view to its top, then expands the header. Flings carry over the same way. Every change of
 * the layout's scroll is reported to the OnScrollListener as (currentY, maxY).
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private static final int DIRECTION_UP = 1;
    private static final int DIRECTION_DOWN = 2;

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private OnScrollListener mOnScrollListener;

    private View mHeadView;
    private int mMaxY;
    private int mCurY;

    private float mDownX, mDownY, mLastY;
    /** Gesture state: undecided, vertical (may be taken), horizontal (left to the children). */
    private boolean mDecided, mVertical;
    /** The layout, not its children, is moving with the finger. */
    private boolean mDragging;
    private boolean mDownInHeader;
    private int mFlingDirection;
    private int mLastScrollerY;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** True when the header is fully scrolled away. */
    public boolean isSticked() {
        return mCurY >= mMaxY;
    }

    public boolean isHeadTop() {
        return mCurY <= 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) mHeadView = getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeadView == null && getChildCount() > 0) mHeadView = getChildAt(0);
        if (mHeadView != null && mHeadView.getVisibility() != GONE) {
            measureChildWithMargins(mHeadView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) mHeadView.getLayoutParams();
            mMaxY = mHeadView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        } else {
            mMaxY = 0;
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // the content below the header is laid out as if the header were already gone
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + mMaxY, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
        }
        if (mCurY > mMaxY) scrollTo(0, mMaxY);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollTo(0, mCurY + y);
    }

    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(mMaxY, y));
        mCurY = target;
        super.scrollTo(0, target);
        if (mOnScrollListener != null) mOnScrollListener.onScroll(target, mMaxY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mCurY = t;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastY = y;
                mDecided = false;
                mVertical = false;
                mDragging = false;
                mDownInHeader = mHeadView != null && y + mCurY < mHeadView.getBottom();
                mScroller.forceFinished(true);
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDecided) {
                    float dx = Math.abs(x - mDownX), dy = Math.abs(y - mDownY);
                    if (dx > mTouchSlop || dy > mTouchSlop) {
                        mDecided = true;
                        mVertical = dy > dx;
                    }
                }
                float delta = mLastY - y; // > 0: finger moves up, content scrolls towards the end
                mLastY = y;
                if (!mVertical) break;
                if (mDragging) {
                    if (delta > 0 && isSticked()) {
                        // header gone: hand the rest of the gesture to the page
                        mDragging = false;
                        MotionEvent down = MotionEvent.obtain(ev);
                        down.setAction(MotionEvent.ACTION_DOWN);
                        super.dispatchTouchEvent(down);
                        down.recycle();
                        break;
                    }
                    scrollBy(0, Math.round(delta));
                    return true;
                }
                if (wantsDrag(delta)) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    scrollBy(0, Math.round(delta));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = mDragging;
                mDragging = false;
                if (mVertical && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float velocityY = -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) startFling(velocityY, wasDragging);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (wasDragging) return true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean wantsDrag(float delta) {
        if (delta > 0) return !isSticked();
        if (delta < 0) return !isHeadTop() && (mDownInHeader || mHelper.isTop());
        return false;
    }

    /** velocityY > 0 moves content towards the end (finger flung up). */
    private void startFling(float velocityY, boolean layoutWasDragging) {
        mFlingDirection = velocityY > 0 ? DIRECTION_UP : DIRECTION_DOWN;
        if (mFlingDirection == DIRECTION_UP && !layoutWasDragging) return; // the page flings itself
        mScroller.fling(0, mCurY, 0, Math.round(velocityY), 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        mLastScrollerY = mCurY;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!mScroller.computeScrollOffset()) return;
        int currY = mScroller.getCurrY();
        if (mFlingDirection == DIRECTION_UP) {
            if (isSticked()) {
                // the header is gone: the page takes the rest of the fling
                int distance = mScroller.getFinalY() - currY;
                int duration = Math.max(0, mScroller.getDuration() - mScroller.timePassed());
                mHelper.smoothScrollBy(Math.round(mScroller.getCurrVelocity()), distance, duration);
                mScroller.forceFinished(true);
                return;
            }
            scrollTo(0, currY);
        } else {
            // expand only once the page is back at its top
            if (mHelper.isTop() || mDownInHeader) scrollTo(0, mCurY + (currY - mLastScrollerY));
            if (mCurY <= 0) {
                mScroller.forceFinished(true);
                return;
            }
        }
        mLastScrollerY = currY;
        postInvalidateOnAnimation();
    }
}
