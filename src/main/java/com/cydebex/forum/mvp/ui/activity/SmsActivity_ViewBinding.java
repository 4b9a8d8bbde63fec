/*
 * Connects SmsActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each id, assigns the typed views and attaches debouncing click listeners
 * that call back into the activity. unbind reverses this by nulling the fields and removing the
 * listeners, after which the activity's null checks skip UI updates.
 */
package com.cydebex.forum.mvp.ui.activity;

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

/**
 * Holds the six clickable views so unbind can detach their listeners.
 */
public class SmsActivity_ViewBinding implements Unbinder {
  private SmsActivity target;

  private View tvSendYzmView;

  private View btnOkView;

  private View tvVoiceDescView;

  private View vClearView;

  private View llParentView;

  private View btnLeftView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public SmsActivity_ViewBinding(SmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or has the wrong type, so a layout change
   * shows up at bind time rather than as a later null field.
   */
  @UiThread
  public SmsActivity_ViewBinding(final SmsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_yzm, "field 'mTvSend' and method 'mTvSend'");
    target.mTvSend = Utils.castView(view, R.id.tv_send_yzm, "field 'mTvSend'", TextView.class);
    tvSendYzmView = view;
    // Debouncing listeners ignore repeat taps until the current click has been dispatched, which
    // keeps a quick double tap on send or OK from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mTvSend(p0);
      }
    });
    target.mTvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'mTvPhonenum'", TextView.class);
    target.mEtYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'mEtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'doOk'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOk(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_desc, "field 'mTvVoiceDesc' and method 'clickDesc'");
    target.mTvVoiceDesc = Utils.castView(view, R.id.tv_voice_desc, "field 'mTvVoiceDesc'", TextView.class);
    tvVoiceDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDesc(p0);
      }
    });
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
    target.mTitleBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mTitleBar'");
    view = Utils.findRequiredView(source, R.id.v_clear, "field 'mVClear' and method 'clearClick'");
    // v_clear is stored as a plain View because the activity only toggles its visibility.
    target.mVClear = view;
    vClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // ll_parent and btn_left have click handlers but no fields in the activity.
    view = Utils.findRequiredView(source, R.id.ll_parent, "method 'clickBackground'");
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackground(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onLeftClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; the first nulls all eleven view fields
   * and clears the listeners on the six clickable views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSend = null;
    target.mTvPhonenum = null;
    target.mEtYzm = null;
    target.mBtnOk = null;
    target.mTvVoiceDesc = null;
    target.mDesc = null;
    target.mTitleBar = null;
    target.mVClear = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    tvSendYzmView.setOnClickListener(null);
    tvSendYzmView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvVoiceDescView.setOnClickListener(null);
    tvVoiceDescView = null;
    vClearView.setOnClickListener(null);
    vClearView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
