package com.cydebex.forum.widget.flowlayoutlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.cydebex.forum.R;

import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap on a tag changes its selection, then calls the
 * OnTagClickListener. The attribute max_select limits the selection: -1 (default) any number,
 * 0 no selection by tap, 1 a single tag (a tap on another tag moves the selection), n at most n
 * (further taps are ignored). Before a tap selects a tag, OnSelectListener.onSelectableCheck must
 * agree; after any change by tap, onSelected gets the selected positions and the tapped one.
 * Selected tags are drawn in the checked and selected states.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet, int changePosition);

        /** Asked before a tap selects a tag; false refuses it. */
        boolean onSelectableCheck();
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mAdapter;
    private int mMaxSelect;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mMaxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        if (mAdapter != null) mAdapter.setOnDataChangedListener(null);
        mAdapter = adapter;
        if (adapter != null) adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /** Rebuilds all tag views from the adapter's data and selection. */
    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams childLp = tag.getLayoutParams();
            MarginLayoutParams lp = new MarginLayoutParams(
                    childLp != null ? childLp.width : LayoutParams.WRAP_CONTENT,
                    childLp != null ? childLp.height : LayoutParams.WRAP_CONTENT);
            if (childLp instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) childLp;
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            holder.setOnClickListener(v -> onTagTapped(holder, position));
            addView(holder, lp);
        }
        onSelectionChanged();
    }

    /** Shows the adapter's current selection on the existing tag views. */
    @Override
    public void onSelectionChanged() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) ((TagView) child).setChecked(mAdapter != null && mAdapter.isSelected(i));
        }
    }

    private void onTagTapped(TagView view, int position) {
        if (mAdapter == null || position >= mAdapter.getCount()) return;
        if (mMaxSelect != 0 && changeSelection(position) && mOnSelectListener != null) {
            mOnSelectListener.onSelected(mAdapter.getSelectedPositions(), position);
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(view.getTagView(), position, this);
        }
    }

    /** Applies a tap to the selection; true if it changed. */
    private boolean changeSelection(int position) {
        if (mAdapter.isSelected(position)) {
            mAdapter.toggle(position, false);
        } else {
            Set<Integer> selected = mAdapter.getSelectedPositions();
            if (mMaxSelect > 1 && selected.size() >= mMaxSelect) return false;
            if (mOnSelectListener != null && !mOnSelectListener.onSelectableCheck()) return false;
            if (mMaxSelect == 1) {
                for (Integer pos : selected) mAdapter.toggle(pos, false);
            }
            mAdapter.toggle(position, true);
        }
        onSelectionChanged();
        return true;
    }

    /** Holds one tag view and carries its checked and selected state. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked == checked && isSelected() == checked) return;
            mChecked = checked;
            setSelected(checked);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) mergeDrawableStates(state, CHECKED_STATE);
            return state;
        }
    }
}
