package com.cydebex.forum.widget.scrollablelayout;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Knows the scrollable view of the page now shown under a ScrollableLayout's header: whether it
 * is scrolled to its top, and how to hand it a fling the layout could not use up.
 */
public class ScrollableHelper {

    /** A page (usually a fragment) that has a vertically scrolling view, or null while it has none. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    public View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** True when there is no scrollable view or it cannot scroll further up. */
    public boolean isTop() {
        View view = getScrollableView();
        return view == null || !view.isShown() || !view.canScrollVertically(-1);
    }

    /** Starts a fling of the scrollable view; velocityY > 0 scrolls its content towards the end. */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View view = getScrollableView();
        if (view == null) return;
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocityY);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        }
    }
}
