/*
 * Connects DateDetailActivity to its inflated layout. The constructor looks up each view by id,
 * casts it into the matching activity field, and attaches listeners that forward taps on six ids
 * to target.onClick. Those six clickable views are also kept here, so unbind can later detach
 * their listeners. unbind clears every field and listener it set and can run only once per
 * binding.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.widget.MultiImageView;
import com.cydebex.forum.widget.SuperTextView;

/**
 * Holds the activity only until unbind; a null target marks the binding as already cleared.
 */
public class DateDetailActivity_ViewBinding implements Unbinder {
  private DateDetailActivity target;

  private View btnLeftView;

  private View btnRightView;

  private View playVoiceView;

  private View ll_date_locView;

  private View ll_submitView;

  private View rl_user_infoView;

  @UiThread
  public DateDetailActivity_ViewBinding(DateDetailActivity target) {
    // With no explicit root, views are looked up from the activity's window decor view, so the
    // content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateDetailActivity_ViewBinding(final DateDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error message.
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Click targets are first found untyped and then cast, because the same view both fills a
    // field and receives a listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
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
    target.mTvSubmitBtn = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmitBtn'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'mIvVideoIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCircle1 = Utils.findRequiredViewAsType(source, R.id.iv_circle1, "field 'mIvCircle1'", ImageView.class);
    target.mTvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'mTvItem1'", TextView.class);
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'mIvVoice'", ImageView.class);
    target.mMultiImages = Utils.findRequiredViewAsType(source, R.id.rl_imagecontianer, "field 'mMultiImages'", MultiImageView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    target.mStvDateTime = Utils.findRequiredViewAsType(source, R.id.stv_date_time, "field 'mStvDateTime'", SuperTextView.class);
    // The voice row is both the mRlVoice field and a click target, so hiding it in updateView also
    // removes the tap.
    view = Utils.findRequiredView(source, R.id.rl_play_voice, "field 'mRlVoice' and method 'onClick'");
    target.mRlVoice = Utils.castView(view, R.id.rl_play_voice, "field 'mRlVoice'", RelativeLayout.class);
    playVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'mTvVoiceDuration'", TextView.class);
    target.mLlItems = Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'mLlItems'", LinearLayout.class);
    target.mTvDateLoc = Utils.findRequiredViewAsType(source, R.id.tv_date_loc, "field 'mTvDateLoc'", TextView.class);
    target.mIvDateLoc = Utils.findRequiredViewAsType(source, R.id.iv_date_loc, "field 'mIvDateLoc'", ImageView.class);
    target.rllRank = Utils.findRequiredViewAsType(source, R.id.rll_rank, "field 'rllRank'", RoundLinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.rll_stamp = Utils.findRequiredViewAsType(source, R.id.rll_stamp, "field 'rll_stamp'", RoundLinearLayout.class);
    target.tv_stamp = Utils.findRequiredViewAsType(source, R.id.tv_stamp, "field 'tv_stamp'", TextView.class);
    // ll_date_loc, ll_submit and rl_user_info have no field in the activity; their views are kept
    // here only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_date_loc, "method 'onClick'");
    ll_date_locView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onClick'");
    ll_submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    rl_user_infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor: clears the activity's view fields, then detaches and forgets the six
   * click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    DateDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.mIvGender = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvSubmitBtn = null;
    target.mIvIcon = null;
    target.mTvTime = null;
    target.mIvVideoIcon = null;
    target.mTvName = null;
    target.mIvCircle1 = null;
    target.mTvItem1 = null;
    target.mIvVoice = null;
    target.mMultiImages = null;
    target.mTvWarning = null;
    target.mStvDateTime = null;
    target.mRlVoice = null;
    target.mTvVoiceDuration = null;
    target.mLlItems = null;
    target.mTvDateLoc = null;
    target.mIvDateLoc = null;
    target.rllRank = null;
    target.tvRank = null;
    target.rll_stamp = null;
    target.tv_stamp = null;

    // Each listener refers to target, so it is removed from its view before the view reference is
    // dropped.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    playVoiceView.setOnClickListener(null);
    playVoiceView = null;
    ll_date_locView.setOnClickListener(null);
    ll_date_locView = null;
    ll_submitView.setOnClickListener(null);
    ll_submitView = null;
    rl_user_infoView.setOnClickListener(null);
    rl_user_infoView = null;
  }
}
