/*
 * Wires SettingActivity's title, back button, settings rows and logout text from a view tree, and
 * undoes that wiring in unbind. The constructor looks up each required view by id and casts it
 * into the activity's field. It keeps the raw View in a field of its own and gives it a debouncing
 * click listener that calls back into the activity. unbind nulls the activity's fields and then
 * detaches every listener it set. It must be called at most once per instance.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

/**
 * Binds the title bar and the settings rows of SettingActivity. Back goes to onLeftClick; the rows
 * and the logout text share onClick, which tells them apart by view id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and nulled by unbind; a null value here is how a
   * second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Raw references to each clickable view, kept apart from the activity's fields so unbind can
   * still remove the listeners after those fields are nulled.
   */
  private View btnLeftView;

  private View accountSafeView;

  private View noticeSettingView;

  private View privacySettingView;

  private View advancedSettingView;

  private View blacklistView;

  private View myWeiboBlacklistView;

  private View otherWeiboBlacklistView;

  private View clearCacheView;

  private View aboutView;

  /**
   * The logout text has no field on the activity, so this is the only reference through which its
   * listener can be removed.
   */
  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or if the view is not a TextView; the quoted
    // description only goes into that exception's message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up once as a plain View so that the same instance is both cast into mBtnLeft and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled on
    // the main thread, so a double tap does not run onLeftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // Every row from here on forwards to the same onClick with the clicked view, so the view ids
    // in the layout are what the activity relies on.
    view = Utils.findRequiredView(source, R.id.stv_account_safe, "field 'mStvAccountSafe' and method 'onClick'");
    target.mStvAccountSafe = Utils.castView(view, R.id.stv_account_safe, "field 'mStvAccountSafe'", SuperTextView.class);
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_setting, "field 'mStvNoticeSetting' and method 'onClick'");
    target.mStvNoticeSetting = Utils.castView(view, R.id.stv_notice_setting, "field 'mStvNoticeSetting'", SuperTextView.class);
    noticeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_privacy_setting, "field 'mStvPrivacySetting' and method 'onClick'");
    target.mStvPrivacySetting = Utils.castView(view, R.id.stv_privacy_setting, "field 'mStvPrivacySetting'", SuperTextView.class);
    privacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_advanced_setting, "field 'mStvAdvancedSetting' and method 'onClick'");
    target.mStvAdvancedSetting = Utils.castView(view, R.id.stv_advanced_setting, "field 'mStvAdvancedSetting'", SuperTextView.class);
    advancedSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_blacklist, "field 'mStvBlacklist' and method 'onClick'");
    target.mStvBlacklist = Utils.castView(view, R.id.stv_blacklist, "field 'mStvBlacklist'", SuperTextView.class);
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_weibo_blacklist, "field 'mStvMyWeiboBlacklist' and method 'onClick'");
    target.mStvMyWeiboBlacklist = Utils.castView(view, R.id.stv_my_weibo_blacklist, "field 'mStvMyWeiboBlacklist'", SuperTextView.class);
    myWeiboBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_other_weibo_blacklist, "field 'mStvOtherWeiboBlacklist' and method 'onClick'");
    target.mStvOtherWeiboBlacklist = Utils.castView(view, R.id.stv_other_weibo_blacklist, "field 'mStvOtherWeiboBlacklist'", SuperTextView.class);
    otherWeiboBlacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_clear_cache, "field 'mStvClearCache' and method 'onClick'");
    target.mStvClearCache = Utils.castView(view, R.id.stv_clear_cache, "field 'mStvClearCache'", SuperTextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_about, "field 'mStvAbout' and method 'onClick'");
    target.mStvAbout = Utils.castView(view, R.id.stv_about, "field 'mStvAbout'", SuperTextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is bound here, so the description names no field and the activity never gets
    // a reference to this view.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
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
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    SettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object itself is still referenced.
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mStvAccountSafe = null;
    target.mStvNoticeSetting = null;
    target.mStvPrivacySetting = null;
    target.mStvAdvancedSetting = null;
    target.mStvBlacklist = null;
    target.mStvMyWeiboBlacklist = null;
    target.mStvOtherWeiboBlacklist = null;
    target.mStvClearCache = null;
    target.mStvAbout = null;

    // The listeners hold the activity: each one is removed.
    btnLeftView.setOnClickListener(null);
    // Each view field is nulled right after its listener is removed; using any of them after
    // unbind would throw a NullPointerException.
    btnLeftView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    noticeSettingView.setOnClickListener(null);
    noticeSettingView = null;
    privacySettingView.setOnClickListener(null);
    privacySettingView = null;
    advancedSettingView.setOnClickListener(null);
    advancedSettingView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    myWeiboBlacklistView.setOnClickListener(null);
    myWeiboBlacklistView = null;
    otherWeiboBlacklistView.setOnClickListener(null);
    otherWeiboBlacklistView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
