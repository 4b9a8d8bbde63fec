/*
 * Draws letter headers for a contact list through RecyclerView's decoration hooks, indexing mDatas
 * by adapter position. getItemOffsets reserves a band of mTitleHeight above each entry that
 * isGroupStart accepts, and onDraw paints the header into that band. onDrawOver paints the pinned
 * band last, so it covers the items. Group starts are found by comparing each entry with the one
 * before it, so the list must already be sorted by tag.
 */
package com.cydebex.forum.widget.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.cydebex.forum.mvp.model.entity.CommunicationBookBean;

import java.util.List;

/**
 * Letter headers for a contact list: a header band above the first entry of each index tag
 * group (none for "top" entries), and a band pinned at the top of the list for the group shown
 * there, pushed up by the next group's header as it arrives.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indexed by adapter position in every hook, so it must be the list the adapter shows, in the
     * same order.
     */
    private List<CommunicationBookBean> mDatas;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    /**
     * Band height of 28 dp, fixed at construction and shared by the inline and pinned headers.
     */
    private final int mTitleHeight;
    private final int mTextPaddingLeft;

    public SuspensionDecoration(Context context, List<CommunicationBookBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        mTitleHeight = Math.round(28 * density);
        mTextPaddingLeft = Math.round(12 * density);
        mBgPaint.setColor(0xFFF2F2F2);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<CommunicationBookBean> datas) {
        mDatas = datas;
        return this;
    }

    private CommunicationBookBean itemAt(int adapterPosition) {
        // Out-of-range positions, including -1 for the entry before the first, give null instead
        // of throwing.
        if (mDatas == null || adapterPosition < 0 || adapterPosition >= mDatas.size()) return null;
        return mDatas.get(adapterPosition);
    }

    private static boolean showsHeader(CommunicationBookBean bean) {
        // Top entries and entries without a tag never get a header.
        return bean != null && !bean.isTop() && !TextUtils.isEmpty(bean.getBaseIndexTag());
    }

    /** True if the entry at this position starts a tag group. */
    private boolean isGroupStart(int adapterPosition) {
        CommunicationBookBean bean = itemAt(adapterPosition);
        if (!showsHeader(bean)) return false;
        CommunicationBookBean prev = itemAt(adapterPosition - 1);
        // Tags A, A, B give headers at positions 0 and 2. An entry after a top entry gets a header
        // unless the top entry's tag happens to be the same.
        return prev == null || !bean.getBaseIndexTag().equals(prev.getBaseIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set, pushing a group's first entry down by one band; NO_POSITION,
        // as for a view being removed, gets none.
        outRect.set(0, position != RecyclerView.NO_POSITION && isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isGroupStart(position)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band sits just above the child's margin and follows its translation, so it moves
            // with item animations.
            int bottom = child.getTop() - lp.topMargin + Math.round(child.getTranslationY());
            drawTitle(c, left, right, bottom - mTitleHeight, itemAt(position).getBaseIndexTag());
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        // Child 0 is the topmost laid-out view, and the pinned band shows its group.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        CommunicationBookBean bean = itemAt(position);
        // While a top entry is the first one shown, nothing is pinned.
        if (!showsHeader(bean)) return;
        String tag = bean.getBaseIndexTag();
        int top = parent.getPaddingTop();
        // the next group's header pushes the pinned one up
        CommunicationBookBean next = itemAt(position + 1);
        // At density 2 the band is 56 px; with top padding 0 and the first child ending at 30 px
        // before a new group, the band moves to -26, so only its lower 30 px show.
        if (next != null && !tag.equals(next.getBaseIndexTag()) && first.getBottom() < top + mTitleHeight) {
            top = first.getBottom() - mTitleHeight;
        }
        c.save();
        // The clip keeps a pushed band out of the padding area, and save and restore stop the clip
        // from affecting later drawing.
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                parent.getHeight() - parent.getPaddingBottom());
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, tag);
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + mTitleHeight, mBgPaint);
        mTextPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // The baseline sits half the text's bound height below the band's middle, roughly centring
        // the letter.
        c.drawText(tag, left + mTextPaddingLeft, top + mTitleHeight / 2f + mBounds.height() / 2f, mTextPaint);
    }
}
