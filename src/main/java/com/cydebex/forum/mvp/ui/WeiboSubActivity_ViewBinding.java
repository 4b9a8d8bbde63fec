/*
 * Binds WeiboSubActivity's annotated fields to the views of its layout and routes back-arrow
 * clicks to onLeftBtnClick; unbind clears it all. Only btn_left gets a listener, so it is the only
 * view kept for unbinding.
 */
package com.cydebex.forum.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class WeiboSubActivity_ViewBinding implements Unbinder {
  private WeiboSubActivity target;

  private View leftView;

  @UiThread
  public WeiboSubActivity_ViewBinding(WeiboSubActivity target) {
    // With no root given, views are searched from the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboSubActivity_ViewBinding(final WeiboSubActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an error naming the field when the id is missing or of another
    // type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftBtnClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    leftView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRvMain = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboSubActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    // Clearing these fields drops the activity's references to the views.
    target.mRvMain = null;

    // Removing the listener drops its reference to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
