package com.cydebex.forum.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of one size around the items of a grid (between columns, between rows and at the
 * outer edges), so every column keeps the same width. Items spanning the whole row (headers)
 * get no side gaps. For a linear list the gap goes between items.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanSize = lookup.getSpanSize(position);
            if (spanSize >= spanCount) {
                return;
            }
            int column = lookup.getSpanIndex(position, spanCount);
            // The first row of items (also the first one below a full-width header) gets a top gap.
            int first = firstInRow(lookup, position, column);
            boolean firstRow = first == 0 || lookup.getSpanSize(first - 1) >= spanCount;
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + spanSize) * mSpace / spanCount;
            outRect.top = firstRow ? mSpace : 0;
            outRect.bottom = mSpace;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = position == 0 ? 0 : mSpace;
        } else {
            outRect.top = position == 0 ? 0 : mSpace;
        }
    }

    private static int firstInRow(GridLayoutManager.SpanSizeLookup lookup, int position, int column) {
        // Walks back to the first item of the row; at most spanCount steps.
        int p = position;
        while (column > 0 && p > 0) {
            p--;
            column -= lookup.getSpanSize(p);
        }
        return p;
    }
}
