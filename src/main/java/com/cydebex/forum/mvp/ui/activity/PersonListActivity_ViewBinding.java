/*
 * Finds the activity's title, back button, right button and right text under a root view, which is
 * the window's decor view by default, and assigns them to its fields. Clicks on both buttons go to
 * onRightBtnClick through debouncing listeners, and that method tells them apart by view id.
 * unbind clears the fields and removes both listeners.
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

public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public PersonListActivity_ViewBinding(PersonListActivity target) {
    // The layout must already be set so the decor view contains the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonListActivity_ViewBinding(final PersonListActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Throws if btn_left is missing or is not an ImageView, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onRightBtnClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    viewBtnRight = view;
    // Same handler as the back button; onRightBtnClick opens the gender sheet for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    // Bound as a field only, with no click listener.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonListActivity target = this.target;
    // A second unbind call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
