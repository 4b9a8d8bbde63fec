/*
 * Binds RegisterOrFindPwdActivity's title-bar and root fields to views found by id, and sends
 * back-button clicks to onLeftClick. unbind clears everything. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. A missing id or a wrong
 * view type fails with the quoted field description. initData relies on these fields being set
 * first, since it changes their visibility and backgrounds.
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

public class RegisterOrFindPwdActivity_ViewBinding implements Unbinder {
  private RegisterOrFindPwdActivity target;

  /**
   * Kept so unbind can detach the listener after mBtnLeft itself is nulled.
   */
  private View view2131296348;

  @UiThread
  public RegisterOrFindPwdActivity_ViewBinding(RegisterOrFindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrFindPwdActivity_ViewBinding(final RegisterOrFindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // Clicks arriving while an earlier one is still pending are ignored, so one tap finishes the
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // No type is given, so any view class carrying this id is accepted as a plain View.
    target.mTitleBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mTitleBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrFindPwdActivity target = this.target;
    // A repeated unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mLlRoot = null;
    target.mTitleBar = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
