// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.x), written for this app:
// a ViewGroup around one content view. Pulling down while the content is at its top (or
// autoRefresh) shows the header; past the header height it starts a refresh and calls the
// OnRefreshListener; finishRefresh hides the header again. setEnabled(false) turns both off.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only a header and the first other child as content are handled, with no footer or load-more as
 * the library offers, and pulling moves both views by translation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private int[] primaryColors;
    private int headerHeight;
    private float offset;
    private boolean refreshing, dragging;
    private float downY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Height (dp) the header must be pulled to before a refresh starts. */
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        if (header != null) header.setPrimaryColors(primaryColors);
        return this;
    }

    public boolean autoRefresh() {
        if (!isEnabled() || refreshing) return false;
        ensureHeader();
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (header != null) header.onFinish();
            animateTo(0);
        }
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        if (header != null) header.onStartRefresh();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void ensureHeader() {
        if (header != null) return;
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof RefreshHeader) header = (RefreshHeader) getChildAt(i);
        if (header == null) {
            header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this) : null;
            // Falls back to MaterialHeader when no creator is set or the creator gives null; the
            // library instead uses its BezierRadarHeader when no creator is set.
            if (header == null) header = new MaterialHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        }
        if (primaryColors != null) header.setPrimaryColors(primaryColors);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) return child;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        int w = 0, h = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(w + padW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h + padH, getSuggestedMinimumHeight()), heightMeasureSpec));
        if (header != null) header.getView().measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - padW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        View content = content();
        if (content != null) content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - headerHeight, left + v.getMeasuredWidth(), top);
        }
        setOffset(offset);
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) content.setTranslationY(value);
        if (header != null) {
            header.getView().setTranslationY(value);
            header.onMoving(headerHeight == 0 ? 0 : value / headerHeight, (int) value, headerHeight);
        }
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        if (offset == target) return;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private static boolean canScrollUp(View v) {
        if (v == null || v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(-1)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (canScrollUp(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private boolean startsDrag(float y) {
        return y - downY > touchSlop && !canScrollUp(content());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY())) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(ev.getY())) dragging = true;
                if (dragging) {
                    if (animator != null) animator.cancel();
                    float pulled = Math.max(0, ev.getY() - downY - touchSlop) * 0.5f;
                    setOffset(Math.min(pulled, headerHeight * 2f));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= headerHeight) startRefresh();
                    else animateTo(0);
                }
                return true;
        }
        return false;
    }
}
