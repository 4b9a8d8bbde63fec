/*
 * Binds the activity's header views and tag layout by id and wires the two clickable header
 * controls to the activity's onClick. The one-argument constructor binds against the window's
 * decor view, and the two-argument one against any given root. unbind clears every bound field and
 * both listeners so the views no longer point back at the activity. It may run only once.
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
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class WeiboVisiableSettingActivity_ViewBinding implements Unbinder {
  private WeiboVisiableSettingActivity target;

  private View viewBtnLeft;

  private View viewTvRight;

  @UiThread
  public WeiboVisiableSettingActivity_ViewBinding(WeiboVisiableSettingActivity target) {
    // The decor view has to contain the inflated layout already, because each required lookup
    // fails when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboVisiableSettingActivity_ViewBinding(final WeiboVisiableSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view is looked up once and kept in viewBtnLeft, so unbind can remove its listener later;
    // only then is it cast to the field's type.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a quick double tap on "完成"
    // from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.my_tags = Utils.findRequiredViewAsType(source, R.id.my_tags, "field 'my_tags'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboVisiableSettingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.my_tags = null;

    // Removing the listeners breaks the reference each view holds to the activity through its
    // click callback.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
