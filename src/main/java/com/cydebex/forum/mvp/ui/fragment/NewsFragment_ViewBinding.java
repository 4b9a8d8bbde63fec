package com.cydebex.forum.mvp.ui.fragment;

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

/**
 * Binds the title bar of NewsFragment's inflated layout and wires its right button (the contacts)
 * to onRightBtnClick. The list header's entries are not part of this layout.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View btnRightView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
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
    NewsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    // The listeners hold the fragment: each one is removed.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
