/*
 * Connects AboutApp to its layout: it looks up each required view, casts it into the matching
 * activity field, and attaches click listeners that forward to the activity's onClick or
 * onLeftClick. Views that carry a listener are also kept in fields here so that unbind can detach
 * them later. An instance binds once. After unbind, both the activity's view fields and these
 * references are null, and a second unbind throws.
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
import com.cydebex.forum.widget.SuperTextView;

public class AboutApp_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private AboutApp target;

  /**
   * Views stored only so unbind can remove their click listeners. Each one is assigned right after
   * its lookup in the constructor.
   */
  private View view2131297083;

  private View view2131297143;

  private View view2131297128;

  private View view2131297125;

  private View view2131297091;

  private View view2131296348;

  private View view2131297136;

  @UiThread
  public AboutApp_ViewBinding(AboutApp target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutApp_ViewBinding(final AboutApp target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.stv_coperation, "field 'mStvCoperation' and method 'onClick'");
    target.mStvCoperation = Utils.castView(view, R.id.stv_coperation, "field 'mStvCoperation'", SuperTextView.class);
    view2131297083 = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_wechat, "field 'mStvWechat' and method 'onClick'");
    target.mStvWechat = Utils.castView(view, R.id.stv_wechat, "field 'mStvWechat'", SuperTextView.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_qq, "field 'mStvQq' and method 'onClick'");
    target.mStvQq = Utils.castView(view, R.id.stv_qq, "field 'mStvQq'", SuperTextView.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_phone_num, "field 'mStvPhone' and method 'onClick'");
    target.mStvPhone = Utils.castView(view, R.id.stv_phone_num, "field 'mStvPhone'", SuperTextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_email, "field 'mStvEmail' and method 'onClick'");
    target.mStvEmail = Utils.castView(view, R.id.stv_email, "field 'mStvEmail'", SuperTextView.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so they are only stored on the activity and never kept here.
    target.mStvVersion = Utils.findRequiredViewAsType(source, R.id.stv_version, "field 'mStvVersion'", SuperTextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mVersionLine = Utils.findRequiredView(source, R.id.v_version_line, "field 'mVersionLine'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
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
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // stv_suggest has no activity field. It is looked up only to route its clicks to onClick,
    // whose switch handles this id.
    view = Utils.findRequiredView(source, R.id.stv_suggest, "method 'onClick'");
    view2131297136 = view;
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
    // The target is read and cleared before any teardown, so even a partly failed unbind counts as
    // done.
    AboutApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvCoperation = null;
    target.mStvWechat = null;
    target.mStvQq = null;
    target.mStvPhone = null;
    target.mStvEmail = null;
    target.mStvVersion = null;
    target.mTvVersion = null;
    target.mVersionLine = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mIvLogo = null;

    // Listeners are cleared so the views stop calling back into the activity after it is unbound.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
  }
}
