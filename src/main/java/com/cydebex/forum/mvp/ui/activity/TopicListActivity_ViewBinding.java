/*
 * Binds TopicListActivity's views with ButterKnife. The constructor looks up each view by id under
 * a root view and casts it into the activity's matching field. For the left, right and publish
 * views it also installs a click listener that forwards to the activity's onClick. Those three
 * views are kept here so that unbind can detach their listeners after it clears the activity's
 * fields.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  private View btnLeftView;

  private View btnRightView;

  private View llPublishView;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the whole layout
    // is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // A required lookup fails with a message naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to onClick,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContent'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'mTabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'mLlPub' and method 'onClick'");
    target.mLlPub = Utils.castView(view, R.id.ll_publish, "field 'mLlPub'", LinearLayout.class);
    llPublishView = view;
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
    TopicListActivity target = this.target;
    // target also serves as the bound flag, so a second call to unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mVpContent = null;
    target.mTabLayout = null;
    target.mLlPub = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous click handlers.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llPublishView.setOnClickListener(null);
    llPublishView = null;
  }
}
