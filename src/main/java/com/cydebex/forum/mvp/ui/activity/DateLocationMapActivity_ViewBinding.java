/*
 * Connects DateLocationMapActivity's title, right button and map view fields to views in its
 * layout. It also routes the left and right buttons' clicks to onLeftClick and onRightBtnClick.
 * The constructor does every lookup at once, and unbind reverses them and may run only once.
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

import com.baidu.mapapi.map.MapView;
import com.cydebex.forum.R;

public class DateLocationMapActivity_ViewBinding implements Unbinder {
  private DateLocationMapActivity target;

  /**
   * Kept, together with the field below, so that unbind can detach the click listeners.
   */
  private View view2131296359;

  private View view2131296348;

  @UiThread
  public DateLocationMapActivity_ViewBinding(DateLocationMapActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateLocationMapActivity_ViewBinding(final DateLocationMapActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onRightBtnClick takes no argument.
        target.onRightBtnClick();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    // The left button gets only a click handler and no field.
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
    DateLocationMapActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mMapView = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
