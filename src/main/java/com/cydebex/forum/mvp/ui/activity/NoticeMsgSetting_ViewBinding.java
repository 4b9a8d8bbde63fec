/*
 * Finds the activity's views under a root view, which is the window's decor view by default, and
 * assigns them to its fields. Clicks on the voice and vibrate rows are routed to onClick, and
 * clicks on the back button to onLeftBtnClick. Debouncing listeners suppress rapid repeat clicks.
 * unbind reverses this: it clears the fields and removes the listeners it installed. The chat,
 * push and push-setting rows get their listeners in initData instead.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

public class NoticeMsgSetting_ViewBinding implements Unbinder {
  private NoticeMsgSetting target;

  private View viewVoice;

  private View viewVibrate;

  private View viewBtnLeft;

  @UiThread
  public NoticeMsgSetting_ViewBinding(NoticeMsgSetting target) {
    // Views are searched from the decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMsgSetting_ViewBinding(final NoticeMsgSetting target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStvNoticeChat = Utils.findRequiredViewAsType(source, R.id.stv_notice_chat, "field 'mStvNoticeChat'", SuperTextView.class);
    target.mStvNoticePush = Utils.findRequiredViewAsType(source, R.id.stv_notice_push, "field 'mStvNoticePush'", SuperTextView.class);
    target.mStvPushSetting = Utils.findRequiredViewAsType(source, R.id.stv_notice_push_setting, "field 'mStvPushSetting'", SuperTextView.class);
    View view;
    // The view is kept in a field so that unbind can remove the listener it sets here.
    view = Utils.findRequiredView(source, R.id.stv_voice, "field 'mStvVoice' and method 'onClick'");
    target.mStvVoice = Utils.castView(view, R.id.stv_voice, "field 'mStvVoice'", SuperTextView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_vibrate, "field 'mStvVibrite' and method 'onClick'");
    target.mStvVibrite = Utils.castView(view, R.id.stv_vibrate, "field 'mStvVibrite'", SuperTextView.class);
    viewVibrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onLeftBtnClick'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMsgSetting target = this.target;
    // A second unbind call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStvNoticeChat = null;
    target.mStvNoticePush = null;
    target.mStvPushSetting = null;
    target.mStvVoice = null;
    target.mStvVibrite = null;

    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewVibrate.setOnClickListener(null);
    viewVibrate = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
  }
}
