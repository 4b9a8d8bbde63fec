/*
 * Wires MyDateInfoActivity to its layout. The constructor finds the title, both buttons and the
 * right-hand text in the source view and stores them in the activity's fields. It also hooks
 * btn_left to onLeftClick and btn_right to onRightBtnClick. unbind undoes this exactly once,
 * nulling the fields and removing both listeners; a second call throws.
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

public class MyDateInfoActivity_ViewBinding implements Unbinder {
  private MyDateInfoActivity target;

  /**
   * Kept only so unbind can detach the listener set on the left button; the same holds for
   * btnRightView and the right button.
   */
  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public MyDateInfoActivity_ViewBinding(MyDateInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDateInfoActivity_ViewBinding(final MyDateInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name in its message when the id is missing or the view has
    // another type, so layout mismatches surface at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener ignores further clicks until it has re-enabled itself on the main
    // thread. A fast double tap therefore calls onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDateInfoActivity target = this.target;
    // Nulling target right after this check makes unbind one-shot, and any repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes that capture target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
