/*
 * Connects WeiboListActivity's annotated fields and click method to views in its layout with
 * Butter Knife. The constructor looks up the title, left and right views under the given root and
 * assigns them to the activity's fields. It attaches debouncing click listeners to both buttons,
 * which route clicks to the single onClick method. unbind reverses this, clearing the fields and
 * listeners, and may run only once.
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

public class WeiboListActivity_ViewBinding implements Unbinder {
  private WeiboListActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field has been cleared.
   */
  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public WeiboListActivity_ViewBinding(WeiboListActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboListActivity_ViewBinding(final WeiboListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A required lookup throws if the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not call finish or open the share
    // menu twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of nulling
   * fields on a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeiboListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
