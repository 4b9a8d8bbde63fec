package com.cydebex.forum.baseadapterlib;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of a BaseQuickAdapter: caches the views it looks up, offers chainable setters and
 * routes child clicks to the adapter's child listeners.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    /** The row view itself (same as itemView). */
    public View convertView;
    private BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
        convertView = view;
    }

    void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    /** The view with this id inside the row, or null when the row has none. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** VISIBLE or GONE. */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** VISIBLE or INVISIBLE: the view keeps its room in the row. */
    public BaseViewHolder setVisibleAndInvisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * A click on this child goes to the adapter's OnItemChildClickListener with the row's data
     * position.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(v -> {
                int position = getClickPosition();
                if (mAdapter != null && mAdapter.getOnItemChildClickListener() != null && position >= 0) {
                    mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position);
                }
            });
        }
        return this;
    }

    /**
     * A long press on this child goes to the adapter's OnItemChildLongClickListener; it is
     * consumed only when such a listener is set.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setLongClickable(true);
            view.setOnLongClickListener(v -> {
                int position = getClickPosition();
                if (mAdapter == null || mAdapter.getOnItemChildLongClickListener() == null || position < 0) {
                    return false;
                }
                mAdapter.getOnItemChildLongClickListener().onItemChildLongClick(mAdapter, v, position);
                return true;
            });
        }
        return this;
    }

    /**
     * Index of this row inside the adapter's data (adapter position minus the header row), or -1
     * while the row has no position (e.g. being removed).
     */
    public int getClickPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return mAdapter == null ? position : position - mAdapter.getHeaderLayoutCount();
    }
}
