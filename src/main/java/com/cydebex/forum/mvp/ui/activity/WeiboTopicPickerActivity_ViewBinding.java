/*
 * Connects WeiboTopicPickerActivity's four annotated fields to views found from the given root and
 * routes btn_left clicks to onLeftClick; tv_right and btn_right are bound with no click handler.
 * The one-argument constructor searches the window's decor view, and unbind clears the fields and
 * the listener.
 */
package com.cydebex.forum.mvp.ui.activity;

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

public class WeiboTopicPickerActivity_ViewBinding implements Unbinder {
  private WeiboTopicPickerActivity target;

  /**
   * Holds the btn_left view so unbind can detach its listener after the target fields are cleared.
   */
  private View view7f0b00b0;

  @UiThread
  public WeiboTopicPickerActivity_ViewBinding(WeiboTopicPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboTopicPickerActivity_ViewBinding(final WeiboTopicPickerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks that id or the view
    // has a different type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view7f0b00b0 = view;
    // Debounced listener, so clicks arriving right after a handled one are ignored before
    // onLeftClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboTopicPickerActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Removing the listener drops the anonymous class that refers to the activity.
    view7f0b00b0.setOnClickListener(null);
    view7f0b00b0 = null;
  }
}
