/*
 * Connects FindFragment's five annotated view fields to views found by id under the given root.
 * Each lookup is required and checked against the expected type. unbind nulls those fields, and a
 * second call throws IllegalStateException.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or the view has another type.
    target.mPullRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPullRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is detected by the null check
    // above.
    this.target = null;

    target.mPullRefreshLayout = null;
    target.mRvList = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
