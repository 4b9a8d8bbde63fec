/*
 * Finds the views of an ActivityListActivity layout under a root view, stores each in the matching
 * activity field, and connects five of them (phone icon, description row, publish row, left and
 * right title buttons) to the activity's single onClick. Every lookup is required, so the layout
 * must contain each id with a compatible widget type before the constructor runs, or binding fails
 * on that field. The five extra view fields keep the clickable views after the activity's fields
 * are cleared, so unbind can still detach their listeners. unbind may be called once; the target
 * field doubles as the "still bound" flag.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.scrollablelayout.ScrollableLayout;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

public class ActivityListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings have already been
   * released.
   */
  private ActivityListActivity target;

  /**
   * Keeps the phone icon view with a listener attached, so unbind can remove that listener; the
   * four fields below do the same for the other clickable views.
   */
  private View view2131296645;

  private View view2131296947;

  private View view2131296800;

  private View view2131296348;

  private View view2131296359;

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListActivity_ViewBinding(final ActivityListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type stops binding, and the quoted description names the
    // field that failed.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContent'", ViewPager.class);
    target.mRlCover = Utils.findRequiredViewAsType(source, R.id.rl_activity_cover, "field 'mRlCover'", RelativeLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvClickNum = Utils.findRequiredViewAsType(source, R.id.tv_click_num, "field 'mTvClickNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mRlSponser = Utils.findRequiredViewAsType(source, R.id.rl_sponser, "field 'mRlSponser'", RelativeLayout.class);
    target.mIvSponser = Utils.findRequiredViewAsType(source, R.id.iv_sponser, "field 'mIvSponser'", ImageView.class);
    target.mIvSponserIcon = Utils.findRequiredViewAsType(source, R.id.iv_sponser_icon, "field 'mIvSponserIcon'", ImageView.class);
    target.mTvSponserName = Utils.findRequiredViewAsType(source, R.id.tv_sponser_name, "field 'mTvSponserName'", TextView.class);
    target.mTvSponserAddr = Utils.findRequiredViewAsType(source, R.id.tv_sponser_addr, "field 'mTvSponserAddr'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'mTabLayout'", SlidingTabLayout.class);
    // The lookup and the cast are split here because the same view object is needed three times:
    // stored in the activity, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    view2131296645 = view;
    // The debouncing listener drops a click that arrives before the previous debounced click's
    // reset has run on the main thread, so a quick double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same onClick, so the view passed in is the only way the activity
        // can tell which one was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_desc, "field 'mRlActivityDesc' and method 'onClick'");
    target.mRlActivityDesc = Utils.castView(view, R.id.rl_activity_desc, "field 'mRlActivityDesc'", RelativeLayout.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'mLlPub' and method 'onClick'");
    target.mLlPub = Utils.castView(view, R.id.ll_publish, "field 'mLlPub'", LinearLayout.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSlRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'mSlRoot'", ScrollableLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so this.target can be nulled before the fields are cleared, which
    // makes a second unbind fail at once.
    ActivityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mRlCover = null;
    target.mIvCover = null;
    target.mTvClickNum = null;
    target.mTvTotalNum = null;
    target.mTvDesc = null;
    target.mRlSponser = null;
    target.mIvSponser = null;
    target.mIvSponserIcon = null;
    target.mTvSponserName = null;
    target.mTvSponserAddr = null;
    target.mTabLayout = null;
    target.mIvPhone = null;
    target.mRlActivityDesc = null;
    target.mLlPub = null;
    target.mSlRoot = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Runs after the activity fields are nulled, which works because these fields still hold the
    // views; removing the listeners drops their references to the activity.
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
