/*
 * Binds ten views of WeiboDetailActivity to its fields: the like, fee, chat and comment rows, the
 * reply list, the like button and the title bar controls. No click listeners are attached here, so
 * no views are kept. unbind only nulls the activity's fields and may run once; a second call
 * throws.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.sparkbutton.SparkButton;

public class WeiboDetailActivity_ViewBinding implements Unbinder {
  /**
   * The only state kept. With no listeners attached there are no extra view fields to clean up.
   */
  private WeiboDetailActivity target;

  @UiThread
  public WeiboDetailActivity_ViewBinding(WeiboDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiboDetailActivity_ViewBinding(WeiboDetailActivity target, View source) {
    this.target = target;

    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    target.mLlFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'mLlFee'", LinearLayout.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    // The reply list is filled from lv_weibo_reply as a RecyclerView. Binding throws if that id is
    // missing or holds another view type.
    target.mRvReply = Utils.findRequiredViewAsType(source, R.id.lv_weibo_reply, "field 'mRvReply'", RecyclerView.class);
    // The like control comes from iv_like and must be a SparkButton in the layout.
    target.mSbLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mSbLike'", SparkButton.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above before any field is
    // touched.
    this.target = null;

    target.mLlLike = null;
    target.mLlFee = null;
    target.mLlChat = null;
    target.mLlComment = null;
    target.mRvReply = null;
    target.mSbLike = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
  }
}
