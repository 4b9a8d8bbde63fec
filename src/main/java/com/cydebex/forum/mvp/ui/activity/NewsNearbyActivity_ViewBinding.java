/*
 * Connects NewsNearbyActivity to its layout: it finds the four annotated views by id, assigns them
 * to the activity's fields, and sends clicks on btn_left and btn_right to onLeftClick and
 * onRightBtnClick. It keeps both clickable views so unbind can detach their listeners, and unbind
 * clears every field and may run only once.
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

public class NewsNearbyActivity_ViewBinding implements Unbinder {
  private NewsNearbyActivity target;

  private View btnLeftView;
  private View btnRightView;

  @UiThread
  public NewsNearbyActivity_ViewBinding(NewsNearbyActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsNearbyActivity_ViewBinding(final NewsNearbyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, naming the field and method in the message;
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap on back reaches onLeftClick once.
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
    // These two are plain field bindings with no click handler, looked up and type-checked in one
    // call.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsNearbyActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mTvTitle = null;

    // The anonymous listeners capture target, so they are removed along with the field references.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
