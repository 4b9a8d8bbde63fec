package com.cydebex.forum.baseadapterlib;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.Space;

import com.cydebex.forum.baseadapterlib.entity.MultiItemEntity;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows take their layout from the entry's item type
 * ({@link MultiItemEntity#getItemType()}, registered with {@link #addItemType}); convert can tell
 * the type from {@code helper.getItemViewType()}.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item == null ? Integer.MIN_VALUE : item.getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = mLayouts.get(viewType, 0);
        if (layoutResId == 0) {
            // A type without a layout (or a null entry) gets an empty row rather than a crash.
            Space space = new Space(parent.getContext());
            space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(space);
        }
        return createBaseViewHolder(inflate(layoutResId, parent));
    }
}
