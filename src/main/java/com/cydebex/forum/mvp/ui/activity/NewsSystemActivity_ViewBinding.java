/*
 * Connects NewsSystemActivity to its layout: it finds the four annotated views, sends btn_left
 * clicks to onLeftClick and tv_right clicks to onRightBtnClick, and binds btn_right and tv_title
 * as plain fields. unbind clears all four fields and both listeners, and may run only once.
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

public class NewsSystemActivity_ViewBinding implements Unbinder {
  private NewsSystemActivity target;

  private View btnLeftView;
  private View tvRightView;

  @UiThread
  public NewsSystemActivity_ViewBinding(NewsSystemActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSystemActivity_ViewBinding(final NewsSystemActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A required lookup throws if the id is missing, naming the field and method; castView throws
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap on
    // back reaches onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // btn_right gets no click handler here, since the right-side click belongs to tv_right.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightBtnClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // Repeated taps in quick succession on clear-all reach onRightBtnClick, and so cleanNotice,
    // only once.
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
    NewsSystemActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Both anonymous listeners capture target, so they are removed along with the field
    // references.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
