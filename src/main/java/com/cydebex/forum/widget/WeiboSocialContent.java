/*
 * setData keeps a single grey box as this view's only child and reuses the line views inside it.
 * Surplus lines are removed from the end, missing ones are appended, and each line then gets the
 * comment at its index. Each line captures its index when created, and because lines are only
 * added or removed at the end, line i always belongs to comment i. The listeners are read at tap
 * time, so they can be set before or after setData.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.utils.DisplayUtil;

import java.util.List;

/**
 * The comment block under a weibo in a list: one line per comment ("author: text" or "author 回复
 * target: text", names and @/#/links tappable) on a light grey box. Tapping or long-pressing a
 * line reports its position in the list given to {@link #setData(List)}. Hidden while there is no
 * comment.
 */
public class WeiboSocialContent extends LinearLayout {

    /**
     * position is the comment's index in the list last passed to setData, and view is the tapped
     * line.
     */
    public interface OnReplyItemClickListener {
        void onClick(int position, View view);
    }

    public interface OnReplyItemLongClickListener {
        boolean onLongClick(int position, View view);
    }

    private OnReplyItemClickListener mClickListener;
    private OnReplyItemLongClickListener mLongClickListener;

    public WeiboSocialContent(Context context) {
        this(context, null);
    }

    public WeiboSocialContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboSocialContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The view starts hidden, and setData shows it once there is at least one comment.
        setVisibility(GONE);
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnReplyItemLongClickListener(OnReplyItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /** Shows the given comments, one line each; null or empty hides the block. */
    public void setData(List<WeiboBean.CommentBean> comments) {
        // An empty list leaves the existing box and lines in place, only hidden, ready for the
        // next call.
        int count = comments == null ? 0 : comments.size();
        setVisibility(count == 0 ? GONE : VISIBLE);
        if (count == 0) {
            return;
        }
        if (getChildCount() == 0) {
            // The grey box sits inside this view's own padding.
            addView(newBox(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LinearLayout box = (LinearLayout) getChildAt(0);
        while (box.getChildCount() > count) {
            box.removeViewAt(box.getChildCount() - 1);
        }
        while (box.getChildCount() < count) {
            box.addView(newLine(box.getChildCount()), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < count; i++) {
            WeiboBean.CommentBean comment = comments.get(i);
            ((SpanTextView) box.getChildAt(i)).setContent(comment.getRealContent(), comment.getContent_match_keywords());
        }
    }

    private LinearLayout newBox() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(getResources().getColor(R.color.colorContentViewBackground));
        bg.setCornerRadius(dp(4));
        box.setBackground(bg);
        // The box has vertical padding only; each line adds its own 8dp sides, so the pressed
        // highlight spans the box's full width.
        box.setPadding(0, dp(4), 0, dp(4));
        return box;
    }

    private SpanTextView newLine(int position) {
        SpanTextView line = new SpanTextView(getContext());
        line.setTextSize(14);
        line.setTextColor(getResources().getColor(R.color.colorTextGray4));
        // This adds 2dp between the wrapped lines of a long comment.
        line.setLineSpacing(dp(2), 1f);
        line.setPadding(dp(8), dp(3), dp(8), dp(3));
        StateListDrawable bg = new StateListDrawable();
        // Only the pressed state has a drawable; in any other state the line stays transparent on
        // the grey box.
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x14000000));
        line.setBackground(bg);
        // The click does nothing while no click listener is set.
        line.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick(position, v);
            }
        });
        // Without a long-click listener, this returns false, so the long press is not consumed.
        line.setOnLongClickListener(v -> mLongClickListener != null && mLongClickListener.onLongClick(position, v));
        return line;
    }

    private int dp(float value) {
        return DisplayUtil.dip2px(getContext(), value);
    }
}
