/*
 * Connects WeiboNoticeListActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks up each required view by id, casts it, stores it on the activity,
 * and attaches click listeners that call onLeftClick and onRightBtnClick. unbind reverses all of
 * this and may run only once.
 */
package com.cydebex.forum.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class WeiboNoticeListActivity_ViewBinding implements Unbinder {
  private WeiboNoticeListActivity target;

  private View leftView;

  private View rightView;

  @UiThread
  public WeiboNoticeListActivity_ViewBinding(WeiboNoticeListActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboNoticeListActivity_ViewBinding(final WeiboNoticeListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an error naming the field when the id is missing or of another
    // type, rather than leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    // The clickable views are kept so unbind can remove their listeners; rightView is kept the
    // same way.
    leftView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightBtnClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboNoticeListActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Removing the listeners drops their references to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
