/*
 * Connects the activity's view fields and click handlers to a view tree, and later undoes the
 * connection. The constructor finds each required view by id, casts it to the field's type and
 * stores it in the activity. Both buttons also get debouncing listeners that call onLeftClick and
 * onRightBtnClick. unbind clears those fields, detaches both listeners and may run only once per
 * binding.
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

public class DateUsersCheckActivity_ViewBinding implements Unbinder {
  private DateUsersCheckActivity target;

  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public DateUsersCheckActivity_ViewBinding(DateUsersCheckActivity target) {
    // When no root is given, the window's decor view is searched, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateUsersCheckActivity_ViewBinding(final DateUsersCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    // Kept so that unbind can detach the listener even after the target's fields are cleared.
    btnLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick(clicked);
      }
    });
    // The right button is handled like the left one; its description string names onRightBtnClick
    // for the error case.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightBtnClick(clicked);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateUsersCheckActivity target = this.target;
    // A second call throws here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
