/*
 * Binds UserPwdEditActivity's title bar, description, input and button views to its fields. It
 * also routes taps on the left button, the OK button and the ll_parent background to onLeftClick,
 * onOkClick and clickBackground. Each clickable view is kept in its own field so unbind can remove
 * its listener after the activity's fields are set to null. unbind may run only once after
 * construction; a second call throws IllegalStateException.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class UserPwdEditActivity_ViewBinding implements Unbinder {
  private UserPwdEditActivity target;

  /**
   * The left button, kept so unbind can remove the onLeftClick listener.
   */
  private View view2131296348;

  /**
   * The OK button, kept so unbind can remove the onOkClick listener.
   */
  private View view2131296355;

  /**
   * The background container. The activity has no field for it, so this is the only reference
   * unbind has when removing its listener.
   */
  private View view2131296791;

  @UiThread
  public UserPwdEditActivity_ViewBinding(UserPwdEditActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPwdEditActivity_ViewBinding(final UserPwdEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // When one view is both a field and a click target, it is found once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtPasswordOne = Utils.findRequiredViewAsType(source, R.id.et_password_one, "field 'mEtPasswordOne'", EditText.class);
    target.mEtPasswordTwo = Utils.findRequiredViewAsType(source, R.id.et_password_two, "field 'mEtPasswordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onOkClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296355 = view;
    // Debouncing drops quick repeated taps, so a burst of presses does not run both onOkClick
    // steps back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
    target.mTitleBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mTitleBar'");
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // ll_parent is looked up only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'clickBackground'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackground(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPwdEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mEtPasswordOne = null;
    target.mEtPasswordTwo = null;
    target.mBtnOk = null;
    target.mTitleBar = null;
    target.mTvDesc = null;

    // Removing each listener stops the kept views from calling back into the released activity.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
