/*
 * Binds the search-label screen's title text, left image button, right button and right text from
 * a view hierarchy onto the activity's fields. It also sends debounced left-button clicks to the
 * activity's onLeftClick. The constructor does all of the lookups and wiring. unbind undoes them
 * and may be called only once.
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

public class SearchLabelActivity_ViewBinding implements Unbinder {
  private SearchLabelActivity target;

  /**
   * Holds the clicked view so that unbind can detach its listener after the activity's own
   * reference has been cleared.
   */
  private View btnLeftView;

  @UiThread
  public SearchLabelActivity_ViewBinding(SearchLabelActivity target) {
    // With no source given, lookups start at the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLabelActivity_ViewBinding(final SearchLabelActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description string appears only in the exception raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLabelActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
