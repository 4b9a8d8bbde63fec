/*
 * Binds the refresh layout, the content container and the recycler view of MyPhotoFragment to its
 * fields by id. unbind nulls those fields again and drops the fragment reference, so a second
 * unbind throws.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;

public class MyPhotoFragment_ViewBinding implements Unbinder {
  private MyPhotoFragment target;

  @UiThread
  public MyPhotoFragment_ViewBinding(MyPhotoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must provide all three.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'mRvList'", RecyclerView.class);
    target.mPrlRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContent = null;
    target.mRvList = null;
    target.mPrlRefresh = null;
  }
}
