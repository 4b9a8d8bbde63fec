/*
 * Binds the fragment's two GridViewWithHeaderAndFooter fields to the views with ids
 * gv_history_search and gv_hot_search inside the given root view. unbind sets both fields to null.
 * findRequiredViewAsType fails at bind time if either view is missing or has another type.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.GridViewWithHeaderAndFooter;

public class NewsSearchDefaultFragment_ViewBinding implements Unbinder {
  private NewsSearchDefaultFragment target;

  @UiThread
  public NewsSearchDefaultFragment_ViewBinding(NewsSearchDefaultFragment target, View source) {
    this.target = target;

    target.mGvHistorySearch = Utils.findRequiredViewAsType(source, R.id.gv_history_search, "field 'mGvHistorySearch'", GridViewWithHeaderAndFooter.class);
    target.mGvHotSearch = Utils.findRequiredViewAsType(source, R.id.gv_hot_search, "field 'mGvHotSearch'", GridViewWithHeaderAndFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSearchDefaultFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvHistorySearch = null;
    target.mGvHotSearch = null;
  }
}
