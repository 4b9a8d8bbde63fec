/*
 * Wires LoginFragment to its inflated layout. The constructor looks up each view by ID, stores the
 * typed views in the fragment's fields, and routes clicks from nine views into the fragment's
 * onClick. unbind reverses this by clearing the fields and removing the listeners.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private LoginFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment, so unbind can still remove
   * listeners after the fragment's fields are nulled.
   */
  private View vClearView;
  private View btnLoginView;
  private View btnRegistView;
  private View ivWechatView;
  private View ivQqView;
  private View ivWeiboView;
  private View tvLoginDescView;
  private View vVisiableView;
  private View llParentView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this ID, so layout
    // and fields must stay in step.
    view = Utils.findRequiredView(source, R.id.v_clear, "field 'mVClear' and method 'onClick'");
    target.mVClear = view;
    vClearView = view;
    // The debouncing listener drops another click that arrives before clicks are re-enabled on the
    // next main-thread pass, so double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields get no click listener; they are only assigned.
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", AutoCompleteTextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    // castView checks the view's type and fails with the field description on a mismatch.
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onClick'");
    target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = Utils.castView(view, R.id.iv_qq, "field 'mIvQq'", ImageView.class);
    ivQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "field 'mIvWeibo' and method 'onClick'");
    target.mIvWeibo = Utils.castView(view, R.id.iv_weibo, "field 'mIvWeibo'", ImageView.class);
    ivWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_desc, "field 'mTvLoingHelpDesc' and method 'onClick'");
    target.mTvLoingHelpDesc = Utils.castView(view, R.id.tv_login_desc, "field 'mTvLoingHelpDesc'", TextView.class);
    tvLoginDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_visiable, "field 'mVvisiable' and method 'onClick'");
    target.mVvisiable = view;
    vVisiableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The parent layout has no field; it is bound only so taps outside the inputs reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'onClick'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVClear = null;
    target.mEtId = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mBtnRegist = null;
    target.mIvWechat = null;
    target.mIvQq = null;
    target.mIvWeibo = null;
    target.mTvLoingHelpDesc = null;
    target.mVvisiable = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    vClearView.setOnClickListener(null);
    vClearView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQqView.setOnClickListener(null);
    ivQqView = null;
    ivWeiboView.setOnClickListener(null);
    ivWeiboView = null;
    tvLoginDescView.setOnClickListener(null);
    tvLoginDescView = null;
    vVisiableView.setOnClickListener(null);
    vVisiableView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}
