/*
 * Wraps the caller's adapter in HeaderAdapter, which puts columns() cells in front of the items
 * for each header: a FullWidthLayout holding the header, then SpacerViews that copy its height.
 * Headers, the wrapper and the column count are shared, so a header or adapter change notifies the
 * wrapper and the grid lays out again. onMeasure then adds up real row heights itself when the
 * height is not exact.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items. Each header takes a whole row: its first
 * cell holds the header stretched over the grid's width, the other cells of that row are
 * invisible spacers of the same height. Positions seen by item click listeners count those cells.
 * With a wrap_content height the grid measures every row (plain GridView assumes all rows are as
 * tall as the first one, i.e. the header).
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Headers in display order; each one becomes one grid row.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private HeaderAdapter mAdapter;
    /**
     * Fallback for columns() while getNumColumns() is not yet positive.
     */
    private int mRequestedColumns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A header added before setAdapter is picked up when the wrapper is created.
     */
    public void addHeaderView(View view) {
        mHeaders.add(view);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.detach();
        }
        mAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Also called from GridView's constructor (android:numColumns), before field initializers.
        mRequestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /** Columns per row; the requested count until the first measure has settled it. */
    int columns() {
        int n = getNumColumns();
        if (n <= 0) {
            n = mRequestedColumns;
        }
        // Never returns less than 1, so the divisions and modulos below cannot hit zero. Example:
        // an unmeasured auto-fit grid (-1) gives 1.
        return n > 0 ? n : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // For exact heights, no adapter or no cells, GridView's own measurement stands.
        if (mode == MeasureSpec.EXACTLY || mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int cols = columns();
        // Before GridView has a column width, the content width is split evenly. Example: 1080px
        // with no padding and 3 columns gives 360.
        int columnWidth = getColumnWidth() > 0 ? getColumnWidth()
                : (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / cols;
        int height = getListPaddingTop() + getListPaddingBottom();
        int count = mAdapter.getCount();
        // UNSPECIFIED leaves the height unbounded.
        int limit = mode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightMeasureSpec) : Integer.MAX_VALUE;
        for (int row = 0; row * cols < count; row++) {
            int rowHeight = 0;
            // Spacers are skipped: they only copy the header's height, which is already counted.
            for (int i = row * cols; i < Math.min(count, (row + 1) * cols); i++) {
                if (mAdapter.isSpacer(i)) {
                    continue;
                }
                // With no convertView, inner items get fresh views on every pass; header cells
                // come back as their cached wrappers.
                View child = mAdapter.getView(i, null, this);
                if (child.getLayoutParams() == null) {
                    child.setLayoutParams(generateDefaultLayoutParams());
                }
                // A header is measured across the full content width, not one column.
                int childWidth = mAdapter.isHeader(i) ? getMeasuredWidth() - getListPaddingLeft() - getListPaddingRight() : columnWidth;
                int lpHeight = child.getLayoutParams().height;
                // A fixed layout height is measured exactly; anything else is left unconstrained.
                int hSpec = lpHeight > 0 ? MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), hSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            // Example: 2 headers, 3 columns and 7 items give 13 cells in 5 rows, so height is
            // padding plus 5 row heights plus 4 spacings.
            height += rowHeight + (row > 0 ? getVerticalSpacing() : 0);
            // Under AT_MOST, the grid stops at the limit instead of growing past it.
            if (height >= limit) {
                height = limit;
                break;
            }
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /** Holds a header and stretches it over the whole grid width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Overrides the single-column width GridView passes in. Before the grid has a width,
            // the incoming spec is kept.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - getListPaddingLeft() - getListPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Fills the rest of a header row; as tall as the header so the row keeps the header's height. */
    private static class SpacerView extends View {
        View mHeaderCell;

        SpacerView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the height last measured for the header cell of its row, and the width GridView
            // gives it.
            int h = mHeaderCell == null ? 0 : mHeaderCell.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mInner;
        /**
         * One wrapper per header index, reused on every getView, so each header keeps a single
         * parent.
         */
        private final List<FullWidthLayout> mHeaderCells = new ArrayList<>();
        /**
         * Forwards changes in the inner adapter to the grid.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        HeaderAdapter(ListAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(mObserver);
        }

        void detach() {
            mInner.unregisterDataSetObserver(mObserver);
        }

        /**
         * Example: 2 headers and 3 columns occupy positions 0–5.
         */
        private int headerCells() {
            return mHeaders.size() * columns();
        }

        boolean isHeader(int position) {
            // With 3 columns, positions 0 and 3 are headers, while 1, 2, 4 and 5 are spacers.
            return position < headerCells() && position % columns() == 0;
        }

        boolean isSpacer(int position) {
            return position < headerCells() && position % columns() != 0;
        }

        @Override
        public int getCount() {
            return headerCells() + mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Header cells return null and id −1; items shift down, so position 6 maps to inner
            // position 0.
            return position < headerCells() ? null : mInner.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : mInner.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // With any header present, not all items are enabled: header and spacer cells are
            // disabled through isEnabled.
            return mHeaders.isEmpty() && mInner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && mInner.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // One extra type for spacers, numbered after the inner types so they never clash.
            return mInner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeader(position)) {
                // IGNORE_ITEM_VIEW_TYPE keeps header wrappers out of recycling, so they are never
                // passed to the inner adapter as convertView.
                return IGNORE_ITEM_VIEW_TYPE;
            }
            if (isSpacer(position)) {
                return mInner.getViewTypeCount();
            }
            return mInner.getItemViewType(position - headerCells());
        }

        private FullWidthLayout headerCell(int index) {
            // Pads with nulls so an index for a header added later is valid.
            while (mHeaderCells.size() <= index) {
                mHeaderCells.add(null);
            }
            FullWidthLayout cell = mHeaderCells.get(index);
            View header = mHeaders.get(index);
            if (cell == null) {
                cell = new FullWidthLayout(getContext());
                mHeaderCells.set(index, cell);
            }
            // A view can have only one parent, so the header is removed from any other group
            // before it moves into this cell.
            if (header.getParent() != cell) {
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                cell.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return cell;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cols = columns();
            if (position < headerCells()) {
                FullWidthLayout cell = headerCell(position / cols);
                if (position % cols == 0) {
                    return cell;
                }
                // Reuses a recycled spacer and points it at the header cell of the current row.
                SpacerView spacer = convertView instanceof SpacerView ? (SpacerView) convertView : new SpacerView(getContext());
                spacer.mHeaderCell = cell;
                return spacer;
            }
            return mInner.getView(position - headerCells(), convertView, parent);
        }
    }
}
