/*
 * Base RecyclerView holder that binds its views in the constructor and can auto-size them. Clicks
 * on the whole item view go to a single listener along with the holder's position. Subclasses fill
 * the holder through setData.
 */
package com.cydebex.forum.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydebex.forum.utils.ThirdViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected OnViewClickListener mOnViewClickListener = null;

    public abstract void setData(T data, int type);

    public BaseHolder(View surfaceView) {
        super(surfaceView);
        surfaceView.setOnClickListener(this);
        // Auto-sizing happens only when USE_AUTOLAYOUT equals 1.
        if (ThirdViewUtil.USE_AUTOLAYOUT == 1)
            AutoUtils.autoSize(surfaceView);
        ThirdViewUtil.bindTarget(this, surfaceView);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, item clicks are ignored.
        if (mOnViewClickListener != null)
            mOnViewClickListener.onViewClick(v, getPosition());
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        mOnViewClickListener = listener;
    }

    protected void onRelease() {
    }

    public interface OnViewClickListener {
        public void onViewClick(View view, int position);
    }
}
