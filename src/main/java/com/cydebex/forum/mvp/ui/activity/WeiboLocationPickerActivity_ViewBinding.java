/*
 * Connects WeiboLocationPickerActivity's annotated fields and click method to its layout with
 * Butter Knife. The constructor finds the search box, list, title and right text under the given
 * root and assigns them to the activity. It also attaches a debouncing click listener to the left
 * button, which has no field and only calls onLeftClick. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class WeiboLocationPickerActivity_ViewBinding implements Unbinder {
  private WeiboLocationPickerActivity target;

  /**
   * Held only so unbind can remove the click listener, since the activity keeps no field for this
   * button.
   */
  private View btnLeftView;

  @UiThread
  public WeiboLocationPickerActivity_ViewBinding(WeiboLocationPickerActivity target) {
    // Searches from the window's decor view, so the ids must be present in the inflated content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboLocationPickerActivity_ViewBinding(final WeiboLocationPickerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested class.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.lv_locations, "field 'mRvList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onLeftClick'");
    btnLeftView = view;
    // Debouncing ignores a second tap that comes right after the first, so onLeftClick does not
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
  }

  /**
   * Clearing target before anything else makes a repeated call throw IllegalStateException rather
   * than touch an activity that was already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeiboLocationPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRvList = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
