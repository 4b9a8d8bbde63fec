/*
 * Binds ResultActivity's text field, copy button and title-bar views to views found by id, and
 * sends back-button clicks to onClick. unbind clears everything. The one-argument constructor
 * searches the window's decor view, so the layout must be set beforehand. Each lookup fails with
 * the quoted description if the id is missing or the view has another type. The copy button only
 * gets its field here; its listener is set in initData.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  /**
   * Kept so unbind can remove the click listener once the activity's field has been cleared.
   */
  private View view2131296348;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.mResultText = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'mResultText'", EditText.class);
    target.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // Debouncing drops a click that comes while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultText = null;
    target.mBtnCopy = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Removes the listener so the view no longer holds the activity through the anonymous class.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
