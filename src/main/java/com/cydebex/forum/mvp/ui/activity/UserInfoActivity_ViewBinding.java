/*
 * Looks up the user profile screen's views under a root view, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor passes the
 * window's decor view to the two-argument one, so the content layout must already be set or the
 * lookups fail. Every lookup is required: a missing id, or a view of another type than the field
 * expects, throws instead of leaving a null field. The binder keeps the activity in target until
 * unbind, which may run only once.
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
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.widget.IconsRow;
import com.cydebex.forum.widget.scrollablelayout.ScrollableLayout;
import com.cydebex.forum.widget.tablayout.SlidingTabLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills. The constructor sets it and unbind clears it; unbind
   * uses null here to detect a second call.
   */
  private UserInfoActivity target;

  /**
   * Both constructors read views from the hierarchy, so they belong on the main thread.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the whole window tree as the search root, so this works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    // Kept so that unbind can later reach the same activity whose fields are filled below.
    this.target = target;

    // Each line finds one view by id under source and casts it to the field's type. The quoted
    // text only names the field in the exception thrown when the id is missing or the type does
    // not match.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mSlRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'mSlRoot'", ScrollableLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContent'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_title, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.ir_icon_view, "field 'mIconView'", IconsRow.class);
    target.mTvGiftBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_gift, "field 'mTvGiftBottom'", TextView.class);
    // Stored as a plain View, so only the id's presence is checked, not a subtype.
    target.mRlIcon = Utils.findRequiredView(source, R.id.rl_icon, "field 'mRlIcon'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
    target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
    target.mLlBottomView = Utils.findRequiredView(source, R.id.ll_bottom_view, "field 'mLlBottomView'");
    target.mBottomFollow = Utils.findRequiredView(source, R.id.ll_bottom_view_follow, "field 'mBottomFollow'");
    target.mBottomAddFriend = Utils.findRequiredView(source, R.id.ll_bottom_view_add_friend, "field 'mBottomAddFriend'");
    target.mBottomGift = Utils.findRequiredView(source, R.id.ll_bottom_view_gift, "field 'mBottomGift'");
    target.mBottomChat = Utils.findRequiredView(source, R.id.ll_bottom_view_chat, "field 'mBottomChat'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvBottomFollow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_view_follow, "field 'mIvBottomFollow'", ImageView.class);
    target.mIvBottonChat = Utils.findRequiredViewAsType(source, R.id.iv_bottom_view_chat, "field 'mIvBottonChat'", ImageView.class);
    target.mIvBottomFriend = Utils.findRequiredViewAsType(source, R.id.iv_bottom_view_add_friend, "field 'mIvBottomFriend'", ImageView.class);
    target.mIvBottomGift = Utils.findRequiredViewAsType(source, R.id.iv_bottom_view_gift, "field 'mIvBottomGift'", ImageView.class);
    target.mTvBottomFollow = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_follow, "field 'mTvBottomFollow'", TextView.class);
    target.mTvBottomFriend = Utils.findRequiredViewAsType(source, R.id.tv_bottom_view_add_friend, "field 'mTvBottomFriend'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'mIvCover'", ImageView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'mTvFan'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend, "field 'mTvFriend'", TextView.class);
    target.mLlUserDesc = Utils.findRequiredView(source, R.id.ll_user_desc, "field 'mLlUserDesc'");
    target.mRlVips = Utils.findRequiredViewAsType(source, R.id.rl_vips, "field 'mRlVips'", RelativeLayout.class);
    target.mTvFollowAllVips = Utils.findRequiredViewAsType(source, R.id.tv_follow_all_vips, "field 'mTvFollowAllVips'", TextView.class);
    // The btn_left id is stored as an ImageView here, so the layout must use an ImageView or
    // subclass for that id.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mIvLeft'", ImageView.class);
    target.mTvVips = Utils.findRequiredViewAsType(source, R.id.tv_vips, "field 'mTvVips'", TextView.class);
    target.mTvVisitorHint = Utils.findRequiredViewAsType(source, R.id.tv_visitors_hint, "field 'mTvVisitorHint'", TextView.class);
    target.mTvStampDesc = Utils.findRequiredViewAsType(source, R.id.tv_stamp_desc, "field 'mTvStampDesc'", TextView.class);
    // ll_status_bar must be a LinearLayout, while v_title_bar on the next line is accepted as any
    // View.
    target.mVBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mVBar'", LinearLayout.class);
    target.mVBar1 = Utils.findRequiredView(source, R.id.v_title_bar, "field 'mVBar1'");
    target.tvStamp = Utils.findRequiredViewAsType(source, R.id.tv_stamp, "field 'tvStamp'", TextView.class);
    // The stamp and rank containers must be RoundLinearLayout or a subclass; any other layout type
    // fails the cast.
    target.rllStamp = Utils.findRequiredViewAsType(source, R.id.rll_stamp, "field 'rllStamp'", RoundLinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.rllRank = Utils.findRequiredViewAsType(source, R.id.rll_rank, "field 'rllRank'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be cleared before the view fields are reset.
    UserInfoActivity target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing,
    // so each binder can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference lets the activity be collected even if the binder object outlives
    // it.
    this.target = null;

    // Resets every field the constructor set. Any later use of these views, for example in a late
    // callback, gets null and throws unless it checks first.
    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mSlRoot = null;
    target.mVpContent = null;
    target.mTabLayout = null;
    target.mIconView = null;
    target.mTvGiftBottom = null;
    target.mRlIcon = null;
    target.mIvIcon = null;
    target.mIvGender = null;
    target.mLlGift = null;
    target.mTvGift = null;
    target.mLlBottomView = null;
    target.mBottomFollow = null;
    target.mBottomAddFriend = null;
    target.mBottomGift = null;
    target.mBottomChat = null;
    target.mTvName = null;
    target.mIvBottomFollow = null;
    target.mIvBottonChat = null;
    target.mIvBottomFriend = null;
    target.mIvBottomGift = null;
    target.mTvBottomFollow = null;
    target.mTvBottomFriend = null;
    target.mIvCover = null;
    target.mTvAttention = null;
    target.mTvFan = null;
    target.mTvLike = null;
    target.mTvFriend = null;
    target.mLlUserDesc = null;
    target.mRlVips = null;
    target.mTvFollowAllVips = null;
    target.mIvLeft = null;
    target.mTvVips = null;
    target.mTvVisitorHint = null;
    target.mTvStampDesc = null;
    target.mVBar = null;
    target.mVBar1 = null;
    target.tvStamp = null;
    target.rllStamp = null;
    target.tvRank = null;
    target.rllRank = null;
  }
}
