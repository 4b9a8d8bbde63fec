/*
 * Lets a RecyclerView's items be reordered by long-press drag in any direction. Each move goes to
 * the DragAdapter, and the held item shrinks to 90% until it is released.
 */
package com.cydebex.forum.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.cydebex.forum.mvp.ui.adapter.DragAdapter;

public class ItemTouchHelperCb extends ItemTouchHelper.Callback {

    private DragAdapter mAdapter;

    public ItemTouchHelperCb(DragAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe directions are declared, but isItemViewSwipeEnabled returns false, so users cannot
        // swipe items and onSwiped stays empty.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.START | ItemTouchHelper.END);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the adapter has moved the item, so the drag
        // continues from the new position.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The inner if is the body of this one: only a drag or swipe start scales the item, and
        // the idle callback is skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.setScaleX(0.9f);
            viewHolder.itemView.setScaleY(0.9f);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full size once the interaction and its animation are over.
        viewHolder.itemView.setScaleY(1.0f);
        viewHolder.itemView.setScaleX(1.0f);
    }
}
