/*
 * Connects a PrivacySettingActivity to its inflated layout. The constructor finds the title text
 * view and three SuperTextView rows by id and writes them into the activity's fields, then routes
 * back-button clicks to onLeftClick. unbind reverses this once, nulling those fields and removing
 * the listener.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null from construction until unbind; null means the bindings have been
   * cleared.
   */
  private PrivacySettingActivity target;

  private View btnLeftView;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStvAddFriendVerifyTYpe = Utils.findRequiredViewAsType(source, R.id.stv_add_friend_verify, "field 'mStvAddFriendVerifyTYpe'", SuperTextView.class);
    target.mStvFindMeByLoc = Utils.findRequiredViewAsType(source, R.id.stv_find_me_by_loc, "field 'mStvFindMeByLoc'", SuperTextView.class);
    target.mStvFindMeByPhone = Utils.findRequiredViewAsType(source, R.id.stv_find_me_by_phone, "field 'mStvFindMeByPhone'", SuperTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onLeftClick'");
    // The view is stored only so unbind can detach its listener later.
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A second unbind fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStvAddFriendVerifyTYpe = null;
    target.mStvFindMeByLoc = null;
    target.mStvFindMeByPhone = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
