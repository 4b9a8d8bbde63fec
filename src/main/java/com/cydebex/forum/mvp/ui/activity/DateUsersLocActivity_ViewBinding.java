/*
 * Finds the activity's five views by id in a view tree, the map view among them, and stores them
 * in its fields; unbind nulls them again. No click listeners are attached here, so unbinding only
 * clears fields and may run only once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cydebex.forum.R;

public class DateUsersLocActivity_ViewBinding implements Unbinder {
  private DateUsersLocActivity target;

  @UiThread
  public DateUsersLocActivity_ViewBinding(DateUsersLocActivity target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateUsersLocActivity_ViewBinding(DateUsersLocActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Throws if the map view id is missing or the view is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateUsersLocActivity target = this.target;
    // A second unbind call throws here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    // Once this is null, the location listener's mMapView check makes it ignore any later fixes.
    target.mMapView = null;
  }
}
