/*
 * Stores the activity's four views in its fields and gives only the left button a debouncing click
 * listener, which calls onLeftClick. The right button and the right text view are bound as plain
 * fields without handlers. unbind clears all four fields and detaches the left listener, and may
 * run only once per binding.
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

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  private View btnLeftView;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the left button id is missing; the description string names both
    // the field and its click method.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    // Kept so that unbind can remove the listener after the target has been released.
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick(clicked);
      }
    });
    // No listener is attached to the right button, because this activity declares no click handler
    // for it.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyActivity target = this.target;
    // A second unbind call throws here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Detaching the listener drops its reference to the target activity along with the field
    // references cleared above.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
