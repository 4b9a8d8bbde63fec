/*
 * Binds StarRankListActivity's views by id to its fields and wires two click handlers. The title,
 * right text, tab layout and pager are looked up as required views. btn_left and btn_right also
 * get debounced listeners that call onLeftClick and onRightBtnClick. unbind nulls every field,
 * detaches both listeners and can run only once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

public class StarRankListActivity_ViewBinding implements Unbinder {
  private StarRankListActivity target;

  private View btnLeftView;
  private View btnRightView;

  @UiThread
  public StarRankListActivity_ViewBinding(StarRankListActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarRankListActivity_ViewBinding(final StarRankListActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // A missing view throws, and the message names both the field and the click method that depend
    // on it.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mStlTitle = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'mStlTitle'", SlidingTabLayout.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarRankListActivity target = this.target;
    // Calling unbind a second time fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mStlTitle = null;
    target.mVpContainer = null;

    // The stored button references are used here because the activity's fields were just nulled.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
