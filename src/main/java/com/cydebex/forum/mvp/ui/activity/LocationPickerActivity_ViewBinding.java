package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

/**
 * Binds the title bar, the current-location row and the province list, with onClick on btn_left
 * and ll_auto_location (written by hand, as ButterKnife would generate it; none was checked in).
 */
public class LocationPickerActivity_ViewBinding implements Unbinder {
  private LocationPickerActivity target;

  private View btnLeftView;

  private View autoLocationView;

  @UiThread
  public LocationPickerActivity_ViewBinding(LocationPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPickerActivity_ViewBinding(final LocationPickerActivity target, View source) {
    this.target = target;

    View view;
    target.mElvLocationPicker = Utils.findRequiredViewAsType(source, R.id.elv_location_picker, "field 'mElvLocationPicker'", ExpandableListView.class);
    target.mTvAutoLocation = Utils.findRequiredViewAsType(source, R.id.tv_auto_location, "field 'mTvAutoLocation'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_auto_location, "method 'onClick'");
    autoLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mElvLocationPicker = null;
    target.mTvAutoLocation = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mTvRight = null;
    target.mBtnRight = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    autoLocationView.setOnClickListener(null);
    autoLocationView = null;
  }
}
