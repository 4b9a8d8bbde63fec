/*
 * Connects DateThemePickerActivity's edit text, tag flow layout, warning text, title and right
 * button to layout views. It routes the right and left button clicks to onRightBtnClick and
 * onLeftClick. Every lookup happens in the constructor, and unbind nulls the five fields and
 * removes both click listeners.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.E0575EditText;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class DateThemePickerActivity_ViewBinding implements Unbinder {
  private DateThemePickerActivity target;

  /**
   * Kept, together with the field below, so that unbind can remove the listeners.
   */
  private View view2131296359;

  private View view2131296348;

  @UiThread
  public DateThemePickerActivity_ViewBinding(DateThemePickerActivity target) {
    // Without a root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateThemePickerActivity_ViewBinding(final DateThemePickerActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the id or holds another view type there.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", E0575EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, matching onRightBtnClick's View parameter.
        target.onRightBtnClick(p0);
      }
    });
    // The left button gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onLeftClick'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateThemePickerActivity target = this.target;
    // A second call throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mFlowLayout = null;
    target.mTvWarning = null;
    target.mTvTitle = null;
    target.mBtnRight = null;

    // Both view fields are still set here, since the constructor assigns both.
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
