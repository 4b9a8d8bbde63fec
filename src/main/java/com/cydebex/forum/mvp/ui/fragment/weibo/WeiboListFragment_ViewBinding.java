/*
 * Assigns WeiboListFragment's floating button, pull-to-refresh container and list view from the
 * inflated layout, failing if any of them is missing or of the wrong type. unbind nulls the three
 * fields and throws if called a second time. No click listeners are bound here.
 */
package com.cydebex.forum.mvp.ui.fragment.weibo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cydebex.forum.R;

public class WeiboListFragment_ViewBinding implements Unbinder {
  private WeiboListFragment target;

  @UiThread
  public WeiboListFragment_ViewBinding(WeiboListFragment target, View source) {
    this.target = target;

    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.mPrlRefresh = Utils.findRequiredViewAsType(source, R.id.pullRefreshLayout, "field 'mPrlRefresh'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.mFab = null;
    target.mPrlRefresh = null;
    target.mRvList = null;
  }
}
