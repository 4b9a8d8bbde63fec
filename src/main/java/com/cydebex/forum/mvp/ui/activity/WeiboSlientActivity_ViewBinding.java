/*
 * Connects WeiboSlientActivity's annotated fields to views in its layout and wires btn_left to
 * onLeftClick and tv_right to onClick; unbind undoes both. The one-argument constructor searches
 * from the window's decor view, so the layout must already be set.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class WeiboSlientActivity_ViewBinding implements Unbinder {
  private WeiboSlientActivity target;

  /**
   * Kept so unbind can remove the click listener set on the btn_left view.
   */
  private View view7f0b00b0;

  /**
   * Kept so unbind can remove the listener on the tv_right view, the submit control.
   */
  private View view7f0b00c0;

  @UiThread
  public WeiboSlientActivity_ViewBinding(WeiboSlientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboSlientActivity_ViewBinding(final WeiboSlientActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, so a layout change surfaces here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view7f0b00b0 = view;
    // DebouncingOnClickListener briefly ignores further clicks after one is handled before
    // forwarding to onLeftClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view7f0b00c0 = view;
    // Same debounced forwarding for tv_right, which leads to onClick and the ban request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlTime = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_time, "field 'mFlTime'", TagFlowLayout.class);
    target.myTags = Utils.findRequiredViewAsType(source, R.id.my_tags_count, "field 'myTags'", TagFlowLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboSlientActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mFlTime = null;
    target.myTags = null;
    target.ll_time = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    view7f0b00b0.setOnClickListener(null);
    view7f0b00b0 = null;
    view7f0b00c0.setOnClickListener(null);
    view7f0b00c0 = null;
  }
}
