/*
 * Binds MyEnrollDateActivity's title bar. The constructor looks up the title text, left button,
 * right button and right text, and assigns them to the activity's fields. It also connects the two
 * buttons to onLeftClick and onRightBtnClick through debounced listeners. unbind reverses all of
 * it once, and calling it again throws IllegalStateException.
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

public class MyEnrollDateActivity_ViewBinding implements Unbinder {
  private MyEnrollDateActivity target;

  /**
   * Held so unbind can clear the left button's listener; btnRightView serves the same role for the
   * right button.
   */
  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public MyEnrollDateActivity_ViewBinding(MyEnrollDateActivity target) {
    // Binding against the decor view lets the title bar ids be found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEnrollDateActivity_ViewBinding(final MyEnrollDateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The same view fills the mBtnLeft field and carries the click listener. Its description names
    // both uses, so a lookup failure message mentions each one.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    // Debounced, so clicks arriving before the listener re-enables on the main thread are ignored
    // and the fragment's handler runs once per tap.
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
    MyEnrollDateActivity target = this.target;
    // Guards against a double unbind: target is cleared just below, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Detaching listeners keeps views that outlive the binding from still calling into the
    // finished activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
