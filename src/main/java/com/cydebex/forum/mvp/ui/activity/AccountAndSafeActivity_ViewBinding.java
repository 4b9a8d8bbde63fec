/*
 * Looks up the AccountAndSafeActivity's views under a root view and stores them in its fields,
 * then wires four clickable views to the activity's onLeftClick, setPhone, userInfoEdit and
 * setPassword handlers. The constructor fails through Utils if a required id is missing or has the
 * wrong type. It also keeps every clickable view in a field of its own. unbind later uses those
 * fields to detach the listeners and null out the activity's fields, and it may succeed only once
 * per binding.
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

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
  private AccountAndSafeActivity target;

  /**
   * These four view fields keep the clickable views so unbind can remove their listeners; the
   * user-info and password rows have no field on the activity, so these are the only references to
   * them here.
   */
  private View view2131296348;

  private View view2131297125;

  private View view2131297138;

  private View view2131297123;

  @UiThread
  public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafeActivity_ViewBinding(final AccountAndSafeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click listener; the message names both uses so a
    // missing view reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onLeftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_phone_num, "field 'mStvPhone' and method 'setPhone'");
    target.mStvPhone = Utils.castView(view, R.id.stv_phone_num, "field 'mStvPhone'", SuperTextView.class);
    view2131297125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPhone(p0);
      }
    });
    target.mStvQQ = Utils.findRequiredViewAsType(source, R.id.stv_qq, "field 'mStvQQ'", SuperTextView.class);
    target.mStvWeibo = Utils.findRequiredViewAsType(source, R.id.stv_weibo, "field 'mStvWeibo'", SuperTextView.class);
    target.mStvWechat = Utils.findRequiredViewAsType(source, R.id.stv_wechat, "field 'mStvWechat'", SuperTextView.class);
    // No cast here because nothing on the activity stores this row; only the listener needs it.
    view = Utils.findRequiredView(source, R.id.stv_user_info, "method 'userInfoEdit'");
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfoEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_password, "method 'setPassword'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSafeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mStvPhone = null;
    target.mStvQQ = null;
    target.mStvWeibo = null;
    target.mStvWechat = null;

    // Listeners are detached too, because each anonymous listener holds the final target and would
    // keep it reachable from the view.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297125.setOnClickListener(null);
    view2131297125 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
  }
}
