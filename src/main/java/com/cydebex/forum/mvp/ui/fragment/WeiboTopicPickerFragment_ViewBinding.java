/*
 * Finds the scrollable layout, pager, tab strip and divider for the fragment, and wires the search
 * row's clicks to searchClick through a debouncing listener. unbind clears those fields and
 * removes the click listener.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.scrollablelayout.ScrollableLayout;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

public class WeiboTopicPickerFragment_ViewBinding implements Unbinder {
  private WeiboTopicPickerFragment target;

  /**
   * The clicked view is kept so unbind can detach its listener later.
   */
  private View view7f090226;

  @UiThread
  public WeiboTopicPickerFragment_ViewBinding(final WeiboTopicPickerFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSlRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'mSlRoot'", ScrollableLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContent'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'mTabLayout'", SlidingTabLayout.class);
    // The divider is bound as a plain View, since the fragment only changes its visibility.
    target.mVdiv = Utils.findRequiredView(source, R.id.v_div, "field 'mVdiv'");
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'searchClick'");
    view7f090226 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls searchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboTopicPickerFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlRoot = null;
    target.mVpContent = null;
    target.mTabLayout = null;
    target.mVdiv = null;

    // Removing the listener drops the listener's reference to the fragment once the bindings are
    // cleared.
    view7f090226.setOnClickListener(null);
    view7f090226 = null;
  }
}
