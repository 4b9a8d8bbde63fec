/*
 * Connects GetOrSendGiftActivity's annotated fields to views in its layout and routes clicks on
 * the left button to onLeftClick. The constructor fills every field and attaches the listener, and
 * unbind undoes both and may run only once per instance.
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

public class GetOrSendGiftActivity_ViewBinding implements Unbinder {
  private GetOrSendGiftActivity target;

  /**
   * Kept so that unbind can still detach the click listener after mBtnLeft has been nulled on the
   * activity.
   */
  private View btnLeftView;

  @UiThread
  public GetOrSendGiftActivity_ViewBinding(GetOrSendGiftActivity target) {
    // Searches the whole window's view tree, so the bound ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetOrSendGiftActivity_ViewBinding(final GetOrSendGiftActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the quoted field and method names
    // go into the error message.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the first
    // one, so a double tap calls finish once.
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
    GetOrSendGiftActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
