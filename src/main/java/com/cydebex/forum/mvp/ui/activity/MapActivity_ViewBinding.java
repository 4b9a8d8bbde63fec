/*
 * Connects MapActivity's fields and click handlers to its layout and later disconnects them. The
 * constructor looks up each required view by id in the source view, which defaults to the window's
 * decor view, stores it in the target's fields and attaches debounced click listeners that call
 * onCityPickClick, onRightBtnClick and onLeftClick. The three clickable views are also kept here
 * so unbind can remove their listeners after it clears the target's fields.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cydebex.forum.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the back button has no field
   * on the target, so this is its only reference.
   */
  private View view2131296747;
  private View view2131296359;
  private View view2131296348;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'onCityPickClick'");
    target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
    view2131296747 = view;
    // The debouncing listener ignores a click that comes too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityPickClick(p0);
      }
    });
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AutoCompleteTextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.mLvMain = Utils.findRequiredViewAsType(source, R.id.lv_main, "field 'mLvMain'", RecyclerView.class);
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
    MapActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCity = null;
    target.mTvCity = null;
    target.mEtSearch = null;
    target.mMapView = null;
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mLvMain = null;

    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
