/*
 * Connects a DateLocationMap's title, left image button, right button, right text and map view to
 * layout views. It routes left and right clicks to onLeftClick and onRightBtnClick, each given the
 * clicked view. Unlike the activity's binding, the left button is also kept as a field, and both
 * handlers receive the view. unbind clears all five fields and both listeners, and fails if called
 * twice.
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

import com.baidu.mapapi.map.MapView;
import com.cydebex.forum.R;

public class DateLocationMap_ViewBinding implements Unbinder {
  private DateLocationMap target;

  private View view2131296348;

  private View view2131296359;

  @UiThread
  public DateLocationMap_ViewBinding(DateLocationMap target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateLocationMap_ViewBinding(final DateLocationMap target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    // The left button must be an ImageView in the layout, otherwise castView throws.
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    // Click listeners are debounced, so rapid repeated taps do not all reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateLocationMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    // Fields are nulled before the listeners are removed; both view fields are still set at this
    // point.
    target.mMapView = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
