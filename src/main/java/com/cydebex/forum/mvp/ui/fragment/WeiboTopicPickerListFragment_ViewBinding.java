/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout by id and clears them on unbind. The
 * superclass binds its own views first, and findRequiredViewAsType fails when a view is missing or
 * has another type.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment_ViewBinding;

public class WeiboTopicPickerListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private WeiboTopicPickerListFragment target;

    @UiThread
    public WeiboTopicPickerListFragment_ViewBinding(WeiboTopicPickerListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WeiboTopicPickerListFragment target = this.target;
        // A second unbind throws because the first one nulls target; the fragment's fields are
        // cleared before the base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mRefreshLayout = null;

        super.unbind();
    }
}
