package com.cydebex.forum.baseadapterlib.loadmore;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

import com.cydebex.forum.baseadapterlib.BaseViewHolder;

/**
 * The footer a BaseQuickAdapter shows while it can load more. Its layout holds three parts, of
 * which one is visible at a time: loading, load failed (tap to retry) and no more data.
 */
public abstract class LoadMoreView {
    /** Waiting at the end of the list; the next bind starts a load. */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadEndGone;

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** When true, the footer is removed at the end of the data instead of showing the end part. */
    public final void setLoadEndGone(boolean gone) {
        mLoadEndGone = gone;
    }

    public final boolean isLoadEndGone() {
        return mLoadEndGone;
    }

    public void convert(BaseViewHolder holder) {
        boolean loading = mLoadMoreStatus == STATUS_DEFAULT || mLoadMoreStatus == STATUS_LOADING;
        holder.setVisible(getLoadingViewId(), loading);
        holder.setVisible(getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        holder.setVisible(getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getLoadFailViewId();

    @IdRes
    public abstract int getLoadEndViewId();
}
