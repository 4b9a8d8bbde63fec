package com.cydebex.forum.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows can be reordered by dragging (an ItemTouchHelperCb reports each
 * step of a drag to onItemMove).
 */
public abstract class DragAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public DragAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Moves the entry dragged from adapter position fromPosition to toPosition (the entries in
     * between shift by one) and tells the list. Positions outside the data are ignored.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        int headers = getHeaderLayoutCount();
        int from = fromPosition - headers;
        int to = toPosition - headers;
        if (from < 0 || to < 0 || from >= mData.size() || to >= mData.size() || from == to) {
            return;
        }
        mData.add(to, mData.remove(from));
        notifyItemMoved(fromPosition, toPosition);
    }
}
