/*
 * Keeps the parent's measurement and redoes only the layout, so rows wrap where the parent's
 * height assumes but each child is centred vertically in its row. For each row a first pass finds
 * the children that fit and the row height, and a second pass places them.
 */
package com.cydebex.forum.widget.flowlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of TagFlowLayout: the wrapping rows of widget.flowlayout.FlowLayout, with children centred
 * vertically in their row.
 */
public class FlowLayout extends com.cydebex.forum.widget.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int y = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        while (start < count) {
            // collect one row: [start, end)
            int x = getPaddingLeft(), lineHeight = 0, end = start;
            // GONE children are skipped but still fall inside [start, end), and the second pass
            // skips them again.
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // A break needs at least one child already in the row, so end always passes start
                // and the outer loop ends.
                if (x > getPaddingLeft() && x + w > right) break;
                x += w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            x = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) continue;
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                int left = x + lp.leftMargin;
                // In a 40px row a 24px child, margins included, is pushed down (40 - 24) / 2 =
                // 8px.
                int top = y + (lineHeight - h) / 2 + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            y += lineHeight;
            start = end;
        }
    }
}
