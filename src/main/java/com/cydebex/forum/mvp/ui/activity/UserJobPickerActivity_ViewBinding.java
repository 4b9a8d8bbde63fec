/*
 * Binds the views of a UserJobPickerActivity to its fields and sends taps on the left button to
 * onLeftClick; unbind undoes both. The one-argument constructor searches the activity window's
 * decor view, and the two-argument constructor searches any root view it is given. Call unbind at
 * most once, after construction: a second call throws.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class UserJobPickerActivity_ViewBinding implements Unbinder {
  private UserJobPickerActivity target;

  /**
   * Keeps the left button so that unbind can still remove its click listener after the activity's
   * mBtnLeft field has been set to null.
   */
  private View view2131296348;

  @UiThread
  public UserJobPickerActivity_ViewBinding(UserJobPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserJobPickerActivity_ViewBinding(final UserJobPickerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // DebouncingOnClickListener passes each accepted tap to doClick, which calls the activity's
    // onLeftClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // The field mElvLocationPicker is filled from elv_job_picker. The id decides which view is
    // bound, whatever the field is called.
    target.mElvLocationPicker = Utils.findRequiredViewAsType(source, R.id.elv_job_picker, "field 'mElvLocationPicker'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJobPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a repeated unbind fails fast at the null
    // check above instead of running twice.
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mElvLocationPicker = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
