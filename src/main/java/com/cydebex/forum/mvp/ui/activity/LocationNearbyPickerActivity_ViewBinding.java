/*
 * Connects LocationNearbyPickerActivity's fields to views by id and sends clicks on the city row,
 * done button and left button to the activity's single onClick, which dispatches by view id. The
 * left button is bound only for its click, so the activity has no field for it. unbind clears the
 * fields and all three listeners and throws if called twice.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

public class LocationNearbyPickerActivity_ViewBinding implements Unbinder {
  private LocationNearbyPickerActivity target;

  /**
   * These three references exist so that unbind can remove the listeners. stvCityView and
   * btnRightView point at the same views as mStvCity and mBtnRight.
   */
  private View stvCityView;

  private View btnRightView;

  private View btnLeftView;

  @UiThread
  public LocationNearbyPickerActivity_ViewBinding(LocationNearbyPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationNearbyPickerActivity_ViewBinding(final LocationNearbyPickerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a renamed layout id fails at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.stv_city, "field 'mStvCity' and method 'onClick'");
    target.mStvCity = Utils.castView(view, R.id.stv_city, "field 'mStvCity'", SuperTextView.class);
    stvCityView = view;
    // Wrapping onClick in a debouncing listener keeps fast repeat taps from opening the city
    // picker or returning a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because no field is annotated for this id.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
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
    LocationNearbyPickerActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvCity = null;
    target.mEtContent = null;
    target.mTvTitle = null;
    target.mBtnRight = null;

    stvCityView.setOnClickListener(null);
    stvCityView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
