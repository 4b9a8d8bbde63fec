/*
 * Binds TCVideoChooseActivity's title bar, OK button and RecyclerView to its fields. btn_left and
 * btn_ok each get a debounced listener, and both forward to the same onClick method. btn_right and
 * tv_right are bound without listeners. unbind nulls every field, removes both listeners and
 * throws if called again.
 */
package com.cydebex.forum.mvp.ui.activity;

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

public class TCVideoChooseActivity_ViewBinding implements Unbinder {
  private TCVideoChooseActivity target;

  private View btnLeftView;
  private View btnOkView;

  @UiThread
  public TCVideoChooseActivity_ViewBinding(TCVideoChooseActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoChooseActivity_ViewBinding(final TCVideoChooseActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons land in one onClick, which receives the clicked view and can tell them
        // apart by id.
        target.onClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The title bar is bound as a plain View, so no type cast is checked.
    target.mLlBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mLlBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TCVideoChooseActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mBtnOk = null;
    target.mRecyclerView = null;
    target.mLlBar = null;

    // Listeners are removed through the stored views so the activity is no longer referenced after
    // unbinding.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
