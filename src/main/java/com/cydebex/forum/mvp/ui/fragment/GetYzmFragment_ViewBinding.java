/*
 * Connects the fragment's inflated layout to its fields and click handlers. The constructor looks
 * up each required view in source, assigns the fields and attaches click listeners that forward to
 * the fragment's methods. It keeps its own references to the six clickable views so unbind can
 * detach their listeners after clearing the fragment fields. The constructor must run after
 * inflation and before the fragment touches these fields, and unbind may run only once.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class GetYzmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private GetYzmFragment target;

  /**
   * The six view fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131297427;

  private View view2131296346;

  private View view2131297423;

  private View view2131297206;

  private View view2131296350;

  private View view2131296967;

  @UiThread
  public GetYzmFragment_ViewBinding(final GetYzmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from source, so a
    // layout mismatch surfaces at bind time.
    target.mLlPassword = Utils.findRequiredView(source, R.id.ll_password, "field 'mLlPassword'");
    view = Utils.findRequiredView(source, R.id.view_eye, "field 'mSeePassword' and method 'clickEye'");
    target.mSeePassword = view;
    view2131297427 = view;
    // DebouncingOnClickListener guards against rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEye(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yzm, "field 'mBtnGetYzm' and method 'getYzm'");
    // castView checks the found view against Button and throws with the given description if it is
    // another type.
    target.mBtnGetYzm = Utils.castView(view, R.id.btn_get_yzm, "field 'mBtnGetYzm'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getYzm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_clear, "field 'mVClear' and method 'clearInput'");
    target.mVClear = view;
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearInput(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvagreement' and method 'showProtocol'");
    target.mTvagreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvagreement'", TextView.class);
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showProtocol(p0);
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogout' and method 'onLogoutClick'");
    target.mLogout = Utils.castView(view, R.id.btn_logout, "field 'mLogout'", Button.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick(p0);
      }
    });
    // The parent view is wired only for clicks and is not stored on the fragment, so this is its
    // only reference.
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'clickBackground'");
    view2131296967 = view;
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
    GetYzmFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPassword = null;
    target.mSeePassword = null;
    target.mEtPassword = null;
    target.mEtPhone = null;
    target.mBtnGetYzm = null;
    target.mVClear = null;
    target.mTvagreement = null;
    target.mDesc = null;
    target.mLogout = null;

    // Detaching listeners matters because each anonymous click class captures the fragment, so the
    // views would otherwise keep it reachable.
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
  }
}
