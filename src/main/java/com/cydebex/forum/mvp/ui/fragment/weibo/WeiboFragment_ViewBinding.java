/*
 * Looks up each view field of WeiboFragment in the inflated layout and assigns it. It then
 * attaches debounced click listeners that forward to the fragment's onClick for the right button,
 * the subscription icon, the title bar and the refresh icon. The four clicked views are kept so
 * unbind can detach their listeners. unbind clears the fragment's fields and can run only once.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

public class WeiboFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private WeiboFragment target;

  private View btnRightView;
  private View ivWeiboSubView;
  private View titleBarView;
  private View ivRefreshView;

  @UiThread
  public WeiboFragment_ViewBinding(final WeiboFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the view is missing or has
    // another type.
    target.mStlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'mStlTitle'", SlidingTabLayout.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    // btn_right is both a field and a click target, so it is found once, cast, and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so rapid
    // repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_weibo_sub, "method 'onClick'");
    ivWeiboSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_bar has no field; only the view reference is kept so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.title_bar, "method 'onClick'");
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    ivRefreshView = view;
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
    WeiboFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlTitle = null;
    target.mVpContainer = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.rv_top = null;
    target.mCollapsingToolbarLayout = null;
    target.mAppBarLayout = null;
    target.mCoordinatorLayout = null;

    // Removing the listeners drops the views' references to the fragment.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    ivWeiboSubView.setOnClickListener(null);
    ivWeiboSubView = null;
    titleBarView.setOnClickListener(null);
    titleBarView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
