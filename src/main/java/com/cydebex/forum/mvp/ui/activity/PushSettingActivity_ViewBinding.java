/*
 * Binds PushSettingActivity's fields to the views of its layout and routes clicks. The back button
 * calls onLeftClick, and each of the nine notification rows calls the shared onClick, which tells
 * them apart by view id. Each clickable view is also kept in a field here so unbind can remove its
 * listener. unbind clears the target reference first, so it can succeed only once per binding.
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

public class PushSettingActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null until unbind; null marks cleared bindings.
   */
  private PushSettingActivity target;

  /**
   * Each clickable view is held only so unbind can detach its listener.
   */
  private View btnLeftView;

  private View noticeVisitorView;

  private View noticeFriendView;

  private View noticeFanView;

  private View noticeGiftView;

  private View noticeWeiboAtView;

  private View noticeWeiboLikeView;

  private View noticeWeiboCommentView;

  private View noticeSystemView;

  private View noticeFriendDateView;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // The lookup root is the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_title is missing or is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The view is found first and cast afterwards because it serves as both a field and a click
    // source. The description names both uses, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    // castView throws if btn_left is not an ImageView.
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The anonymous listener keeps a reference to target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // btn_right and tv_right are bound as fields only and get no click handler.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    // Each of the nine rows follows the same steps: find, cast to SuperTextView, remember, attach
    // a listener calling onClick.
    view = Utils.findRequiredView(source, R.id.stv_notice_new_visitor, "field 'mStvNoticeVisitor' and method 'onClick'");
    target.mStvNoticeVisitor = Utils.castView(view, R.id.stv_notice_new_visitor, "field 'mStvNoticeVisitor'", SuperTextView.class);
    noticeVisitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked row as p0, and its id selects the notification type.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_new_friend, "field 'mStvNoticeFriend' and method 'onClick'");
    target.mStvNoticeFriend = Utils.castView(view, R.id.stv_notice_new_friend, "field 'mStvNoticeFriend'", SuperTextView.class);
    noticeFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_new_fan, "field 'mStvNoticeFan' and method 'onClick'");
    target.mStvNoticeFan = Utils.castView(view, R.id.stv_notice_new_fan, "field 'mStvNoticeFan'", SuperTextView.class);
    noticeFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_new_gift, "field 'mStvNoticeGift' and method 'onClick'");
    target.mStvNoticeGift = Utils.castView(view, R.id.stv_notice_new_gift, "field 'mStvNoticeGift'", SuperTextView.class);
    noticeGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_new_weibo_at, "field 'mStvNoticeWeiboAt' and method 'onClick'");
    target.mStvNoticeWeiboAt = Utils.castView(view, R.id.stv_notice_new_weibo_at, "field 'mStvNoticeWeiboAt'", SuperTextView.class);
    noticeWeiboAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_new_weibo_like, "field 'mStvNoticeWeiboLike' and method 'onClick'");
    target.mStvNoticeWeiboLike = Utils.castView(view, R.id.stv_notice_new_weibo_like, "field 'mStvNoticeWeiboLike'", SuperTextView.class);
    noticeWeiboLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_new_weibo_comment, "field 'mStvNoticeWeiboComment' and method 'onClick'");
    target.mStvNoticeWeiboComment = Utils.castView(view, R.id.stv_notice_new_weibo_comment, "field 'mStvNoticeWeiboComment'", SuperTextView.class);
    noticeWeiboCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_notice_system, "field 'mStvNoticeSystem' and method 'onClick'");
    target.mStvNoticeSystem = Utils.castView(view, R.id.stv_notice_system, "field 'mStvNoticeSystem'", SuperTextView.class);
    noticeSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Adding a row needs a new block here plus a case in onClick and updateData, a line in
    // updateView, and matching null-outs in unbind.
    view = Utils.findRequiredView(source, R.id.stv_notice_friend_date, "field 'mStvNoticeFriendDate' and method 'onClick'");
    target.mStvNoticeFriendDate = Utils.castView(view, R.id.stv_notice_friend_date, "field 'mStvNoticeFriendDate'", SuperTextView.class);
    noticeFriendDateView = view;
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
    PushSettingActivity target = this.target;
    // A repeated unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to the released views.
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mStvNoticeVisitor = null;
    target.mStvNoticeFriend = null;
    target.mStvNoticeFan = null;
    target.mStvNoticeGift = null;
    target.mStvNoticeWeiboAt = null;
    target.mStvNoticeWeiboLike = null;
    target.mStvNoticeWeiboComment = null;
    target.mStvNoticeSystem = null;
    target.mStvNoticeFriendDate = null;

    // Each stored view loses its listener and is released. The steps are independent, so their
    // order does not matter.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    noticeVisitorView.setOnClickListener(null);
    noticeVisitorView = null;
    noticeFriendView.setOnClickListener(null);
    noticeFriendView = null;
    noticeFanView.setOnClickListener(null);
    noticeFanView = null;
    noticeGiftView.setOnClickListener(null);
    noticeGiftView = null;
    noticeWeiboAtView.setOnClickListener(null);
    noticeWeiboAtView = null;
    noticeWeiboLikeView.setOnClickListener(null);
    noticeWeiboLikeView = null;
    noticeWeiboCommentView.setOnClickListener(null);
    noticeWeiboCommentView = null;
    noticeSystemView.setOnClickListener(null);
    noticeSystemView = null;
    noticeFriendDateView.setOnClickListener(null);
    noticeFriendDateView = null;
  }
}
