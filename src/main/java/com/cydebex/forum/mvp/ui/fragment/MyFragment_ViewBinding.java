/*
 * Binds a MyFragment's view fields and click handlers to the views inside a source view, and
 * undoes that binding on unbind. The constructor finds each required view by id, checks its type,
 * and stores it on the fragment. For each clickable view it also keeps its own reference and
 * installs a debouncing listener, and every such listener forwards to the fragment's single
 * onClick(View). unbind may run only once per instance. It clears the fragment's fields, removes
 * every listener and drops the kept references, so the fragment and its old view tree no longer
 * hold each other.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value means the bindings are already cleared,
   * and unbind uses that as its guard against a second call.
   */
  private MyFragment target;

  /**
   * The *View fields keep their own reference to each clickable view so unbind can remove its
   * listener after the fragment's matching field has been nulled. tvEditUserInfoView and
   * llUserinfoLackView have no fragment field at all, so these are their only references.
   */
  private View rllStampView;

  private View rllRankView;

  private View llAttentionView;

  private View llFriendView;

  private View llFanView;

  private View llVisitorView;

  private View rlMyInfoView;

  private View stvWeiboView;

  private View stvGiftView;

  private View stvCostView;

  private View stvMoneyView;

  private View stvMyDateView;

  private View stvMyEnrollDateView;

  private View stvNearbyView;

  private View tvEditUserInfoView;

  private View llUserinfoLackView;

  /**
   * Every lookup here is required: if an id is missing from the source tree or the view has the
   * wrong type, Butterknife's Utils throws an exception whose message includes the quoted
   * description, such as "field 'mStvGcoin'". A layout that drops any of these ids therefore fails
   * at bind time rather than leaving a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. Each value is copied into its own *View
    // field right after lookup, before the next lookup overwrites it.
    View view;
    target.mStvGcoin = Utils.findRequiredViewAsType(source, R.id.stv_gcoin, "field 'mStvGcoin'", SuperTextView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
    target.mTvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_visitors_num, "field 'mTvVisitorNum'", TextView.class);
    target.mTvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFanNum'", TextView.class);
    target.mTvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friends_num, "field 'mTvFriendNum'", TextView.class);
    target.mRlUserInfoLack = Utils.findRequiredViewAsType(source, R.id.rl_userinfo_lack, "field 'mRlUserInfoLack'", RelativeLayout.class);
    target.mTvUserInfoLack = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_lack, "field 'mTvUserInfoLack'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'mTvHonor'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", RoundLinearLayout.class);
    target.tvStamp = Utils.findRequiredViewAsType(source, R.id.tv_stamp, "field 'tvStamp'", TextView.class);
    // Clickable views are found once and then cast, so the same View instance is both assigned to
    // the fragment field and given the listener. The description mentions both the field and the
    // method so a lookup failure names both uses.
    view = Utils.findRequiredView(source, R.id.rll_stamp, "field 'rllStamp' and method 'onClick'");
    target.rllStamp = Utils.castView(view, R.id.rll_stamp, "field 'rllStamp'", RoundLinearLayout.class);
    rllStampView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once. The anonymous class captures target, so
    // the view keeps the fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners in this constructor call the same onClick, so the fragment must tell the
        // sources apart, for example by the id of the view it receives.
        target.onClick(p0);
      }
    });
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rll_rank, "field 'rllRank' and method 'onClick'");
    target.rllRank = Utils.castView(view, R.id.rll_rank, "field 'rllRank'", RoundLinearLayout.class);
    rllRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookup with no listener: the view is only stored on the fragment.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'llAttention' and method 'onClick'");
    target.llAttention = Utils.castView(view, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    llAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    llFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fan, "field 'llFan' and method 'onClick'");
    target.llFan = Utils.castView(view, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
    llFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVisitors = Utils.findRequiredViewAsType(source, R.id.tv_visitors, "field 'tvVisitors'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_visitor, "field 'llVisitor' and method 'onClick'");
    target.llVisitor = Utils.castView(view, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
    llVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same find, cast, keep and listen steps as above, repeated for each clickable row that the
    // fragment also keeps as a field.
    view = Utils.findRequiredView(source, R.id.rl_my_info, "field 'rlMyInfo' and method 'onClick'");
    target.rlMyInfo = Utils.castView(view, R.id.rl_my_info, "field 'rlMyInfo'", RelativeLayout.class);
    rlMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_weibo, "field 'stvWeibo' and method 'onClick'");
    target.stvWeibo = Utils.castView(view, R.id.stv_weibo, "field 'stvWeibo'", SuperTextView.class);
    stvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_gift, "field 'stvGift' and method 'onClick'");
    target.stvGift = Utils.castView(view, R.id.stv_gift, "field 'stvGift'", SuperTextView.class);
    stvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_cost, "field 'stvCost' and method 'onClick'");
    target.stvCost = Utils.castView(view, R.id.stv_cost, "field 'stvCost'", SuperTextView.class);
    stvCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_money, "field 'stvMoney' and method 'onClick'");
    target.stvMoney = Utils.castView(view, R.id.stv_money, "field 'stvMoney'", SuperTextView.class);
    stvMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_date, "field 'stvMyDate' and method 'onClick'");
    target.stvMyDate = Utils.castView(view, R.id.stv_my_date, "field 'stvMyDate'", SuperTextView.class);
    stvMyDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_enroll_date, "field 'stvMyEnrollDate' and method 'onClick'");
    target.stvMyEnrollDate = Utils.castView(view, R.id.stv_my_enroll_date, "field 'stvMyEnrollDate'", SuperTextView.class);
    stvMyEnrollDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_nearby, "field 'stvNearby' and method 'onClick'");
    target.stvNearby = Utils.castView(view, R.id.stv_nearby, "field 'stvNearby'", SuperTextView.class);
    stvNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only wired for clicks, and the fragment gets no field for it, so its
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.tv_edit_user_info, "method 'onClick'");
    tvEditUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the edit button, this view only receives the click listener, with no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_userinfo_lack, "method 'onClick'");
    llUserinfoLackView = view;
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
    MyFragment target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard is cleared before the fields are, so a repeated call throws even if clearing below
    // fails partway.
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment instance itself lives on.
    target.mStvGcoin = null;
    target.mSvContent = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvAttentionNum = null;
    target.mTvVisitorNum = null;
    target.mTvFanNum = null;
    target.mTvFriendNum = null;
    target.mRlUserInfoLack = null;
    target.mTvUserInfoLack = null;
    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvHonor = null;
    target.ivSex = null;
    target.tvAge = null;
    target.llSex = null;
    target.tvStamp = null;
    target.rllStamp = null;
    target.tvRank = null;
    target.rllRank = null;
    target.ll = null;
    target.llAttention = null;
    target.tvFriends = null;
    target.llFriend = null;
    target.tvFans = null;
    target.llFan = null;
    target.tvVisitors = null;
    target.llVisitor = null;
    target.rlMyInfo = null;
    target.stvWeibo = null;
    target.stvGift = null;
    target.stvCost = null;
    target.stvMoney = null;
    target.stvMyDate = null;
    target.stvMyEnrollDate = null;
    target.stvNearby = null;

    // Removing each listener breaks the reference from the view to the fragment held by the
    // anonymous listener. Nulling the kept reference then releases the view from this binding
    // object as well.
    rllStampView.setOnClickListener(null);
    rllStampView = null;
    rllRankView.setOnClickListener(null);
    rllRankView = null;
    llAttentionView.setOnClickListener(null);
    llAttentionView = null;
    llFriendView.setOnClickListener(null);
    llFriendView = null;
    llFanView.setOnClickListener(null);
    llFanView = null;
    llVisitorView.setOnClickListener(null);
    llVisitorView = null;
    rlMyInfoView.setOnClickListener(null);
    rlMyInfoView = null;
    stvWeiboView.setOnClickListener(null);
    stvWeiboView = null;
    stvGiftView.setOnClickListener(null);
    stvGiftView = null;
    stvCostView.setOnClickListener(null);
    stvCostView = null;
    stvMoneyView.setOnClickListener(null);
    stvMoneyView = null;
    stvMyDateView.setOnClickListener(null);
    stvMyDateView = null;
    stvMyEnrollDateView.setOnClickListener(null);
    stvMyEnrollDateView = null;
    stvNearbyView.setOnClickListener(null);
    stvNearbyView = null;
    // The two method-only views are cleaned up the same way, since these fields are their only
    // references.
    tvEditUserInfoView.setOnClickListener(null);
    tvEditUserInfoView = null;
    llUserinfoLackView.setOnClickListener(null);
    llUserinfoLackView = null;
  }
}
