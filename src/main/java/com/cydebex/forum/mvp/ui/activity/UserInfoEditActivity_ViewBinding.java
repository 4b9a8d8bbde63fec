/*
 * Binds the profile edit screen: it finds the views under a root view and stores them in the
 * activity's fields. Clicks on the SuperTextView rows go to the activity's onClick, the back
 * button to onLeftClick and the avatar container to setUserIcon. Each clickable view is also kept
 * in a field of its own so that unbind can remove its listener. Every listener is a debouncing
 * click listener. The activity and these views stay referenced by this binder until unbind, which
 * clears fields and listeners and may run only once.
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

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The constructor's final parameter is what the listeners capture; this field copy is what
   * unbind checks and clears.
   */
  private UserInfoEditActivity target;

  /**
   * Each of these View fields holds a view that was given a click listener. It is kept only so
   * unbind can detach that listener, and nothing else in the class reads it.
   */
  private View mTagView;

  private View mIntroduceView;

  private View mHometownView;

  private View mIncomeView;

  private View mNameView;

  private View mRealNameView;

  private View mHonorView;

  private View mRegionView;

  private View mZfbView;

  private View mEmotionView;

  private View mProfessionView;

  private View mHeightView;

  private View mWeightView;

  private View mQqView;

  private View mBirthdayView;

  private View mLeftView;

  private View mUserIconView;

  /**
   * Both constructors touch views and set listeners, so they must run on the main thread.
   */
  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Searches the whole window tree, so this works only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    // view is reused for every lookup. It is found as a plain View, passed to castView to fill the
    // typed field, saved in its own field, and then given a listener.
    View view;
    // The description names both the field and the method, so a missing stv_tag id reports that
    // both bindings failed.
    view = Utils.findRequiredView(source, R.id.stv_tag, "field 'mStvTag' and method 'onClick'");
    // castView checks that the view is a SuperTextView and throws with the field name if not.
    target.mStvTag = Utils.castView(view, R.id.stv_tag, "field 'mStvTag'", SuperTextView.class);
    mTagView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread re-enables
    // clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All the SuperTextView rows share onClick, which receives the tapped view. The activity
        // must tell the rows apart by that view or its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_self_introduce, "field 'mStvIntroduce' and method 'onClick'");
    target.mStvIntroduce = Utils.castView(view, R.id.stv_self_introduce, "field 'mStvIntroduce'", SuperTextView.class);
    mIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is spelled stv_hometowm, and the layout resource must use exactly that spelling for
    // the lookup to succeed.
    view = Utils.findRequiredView(source, R.id.stv_hometowm, "field 'mStvHometown' and method 'onClick'");
    target.mStvHometown = Utils.castView(view, R.id.stv_hometowm, "field 'mStvHometown'", SuperTextView.class);
    mHometownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_income, "field 'mStvIncome' and method 'onClick'");
    target.mStvIncome = Utils.castView(view, R.id.stv_income, "field 'mStvIncome'", SuperTextView.class);
    mIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar image gets no listener; taps on it are handled through the rl_user_icon container
    // bound at the end.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stv_name, "field 'mStvName' and method 'onClick'");
    target.mStvName = Utils.castView(view, R.id.stv_name, "field 'mStvName'", SuperTextView.class);
    mNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_real_name, "field 'mStvRealName' and method 'onClick'");
    target.mStvRealName = Utils.castView(view, R.id.stv_real_name, "field 'mStvRealName'", SuperTextView.class);
    mRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_honor, "field 'mStvHonor' and method 'onClick'");
    target.mStvHonor = Utils.castView(view, R.id.stv_honor, "field 'mStvHonor'", SuperTextView.class);
    mHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_region, "field 'mStvRegion' and method 'onClick'");
    target.mStvRegion = Utils.castView(view, R.id.stv_region, "field 'mStvRegion'", SuperTextView.class);
    mRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_zhifubao, "field 'mStvZfb' and method 'onClick'");
    target.mStvZfb = Utils.castView(view, R.id.stv_zhifubao, "field 'mStvZfb'", SuperTextView.class);
    mZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_emotion, "field 'mStvEmotion' and method 'onClick'");
    target.mStvEmotion = Utils.castView(view, R.id.stv_emotion, "field 'mStvEmotion'", SuperTextView.class);
    mEmotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_profession, "field 'mStvProfession' and method 'onClick'");
    target.mStvProfession = Utils.castView(view, R.id.stv_profession, "field 'mStvProfession'", SuperTextView.class);
    mProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_height, "field 'mStvHeight' and method 'onClick'");
    target.mStvHeight = Utils.castView(view, R.id.stv_height, "field 'mStvHeight'", SuperTextView.class);
    mHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_weight, "field 'mStvWeight' and method 'onClick'");
    target.mStvWeight = Utils.castView(view, R.id.stv_weight, "field 'mStvWeight'", SuperTextView.class);
    mWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_qq, "field 'mStvQq' and method 'onClick'");
    target.mStvQq = Utils.castView(view, R.id.stv_qq, "field 'mStvQq'", SuperTextView.class);
    mQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_birthday, "field 'mStvBirthday' and method 'onClick'");
    target.mStvBirthday = Utils.castView(view, R.id.stv_birthday, "field 'mStvBirthday'", SuperTextView.class);
    mBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // btn_left gets its own handler, onLeftClick, instead of the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // btn_right and tv_right are only stored; this binder sets no listener on either.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Only a method is bound to rl_user_icon, so no activity field is set. The view is kept in
    // mUserIconView solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_user_icon, "method 'setUserIcon'");
    mUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserIcon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and clears the field first. A second unbind then finds null and
    // throws instead of running twice.
    UserInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The views keep their listeners until the block
    // below removes them.
    target.mStvTag = null;
    target.mStvIntroduce = null;
    target.mStvHometown = null;
    target.mStvIncome = null;
    target.mIvUserIcon = null;
    target.mStvName = null;
    target.mStvRealName = null;
    target.mStvHonor = null;
    target.mStvRegion = null;
    target.mStvZfb = null;
    target.mStvEmotion = null;
    target.mStvProfession = null;
    target.mStvHeight = null;
    target.mStvWeight = null;
    target.mStvQq = null;
    target.mStvBirthday = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Each listener is removed before its reference is dropped, so a later tap on a still-attached
    // view cannot call into the activity through the captured target. These fields are non-null
    // here because the constructor either sets all of them or throws.
    mTagView.setOnClickListener(null);
    mTagView = null;
    mIntroduceView.setOnClickListener(null);
    mIntroduceView = null;
    mHometownView.setOnClickListener(null);
    mHometownView = null;
    mIncomeView.setOnClickListener(null);
    mIncomeView = null;
    mNameView.setOnClickListener(null);
    mNameView = null;
    mRealNameView.setOnClickListener(null);
    mRealNameView = null;
    mHonorView.setOnClickListener(null);
    mHonorView = null;
    mRegionView.setOnClickListener(null);
    mRegionView = null;
    mZfbView.setOnClickListener(null);
    mZfbView = null;
    mEmotionView.setOnClickListener(null);
    mEmotionView = null;
    mProfessionView.setOnClickListener(null);
    mProfessionView = null;
    mHeightView.setOnClickListener(null);
    mHeightView = null;
    mWeightView.setOnClickListener(null);
    mWeightView = null;
    mQqView.setOnClickListener(null);
    mQqView = null;
    mBirthdayView.setOnClickListener(null);
    mBirthdayView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mUserIconView.setOnClickListener(null);
    mUserIconView = null;
  }
}
