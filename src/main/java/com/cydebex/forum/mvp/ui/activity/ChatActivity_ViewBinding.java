/*
 * Connects ChatActivity's views to its fields and click handlers when constructed, and undoes it
 * in unbind. The constructor finds each view in source through Butter Knife's Utils, which throws
 * with the quoted description if an id is missing or the view has the wrong type. Each click
 * listener forwards to onLeftClick or onClick on the same target. The five clickable views are
 * also kept in this class so unbind can detach their listeners. unbind is meant to run once, after
 * the constructor.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

/**
 * Binds the title bar, the message list, the input row and the emoticon and apps panels of
 * ChatActivity. Back goes to onLeftClick; the input, send, apps and emoticon views share onClick,
 * which tells them apart by view id.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as released.
   */
  private ChatActivity target;

  /**
   * Kept as a plain View because unbind only needs it to remove the listener.
   */
  private View btnLeftView;

  private View etChatInputView;

  private View btnChatSendView;

  private View ivChatAppsView;

  private View ivChatEmojiView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; used where the view gets a field but no
    // listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names both the field and the method, so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // The message list has no listener, so unbind only nulls its field.
    target.mRvMessages = Utils.findRequiredViewAsType(source, R.id.rv_chat_messages, "field 'mRvMessages'", RecyclerView.class);
    // The input field routes its clicks to the same onClick as send, apps and emoticon, so onClick
    // must branch on the id of p0.
    view = Utils.findRequiredView(source, R.id.et_chat_input, "field 'mEtInput' and method 'onClick'");
    target.mEtInput = Utils.castView(view, R.id.et_chat_input, "field 'mEtInput'", EditText.class);
    etChatInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_chat_send, "field 'mBtnSend'", Button.class);
    btnChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvEmoji = Utils.findRequiredViewAsType(source, R.id.gv_chat_emoji, "field 'mGvEmoji'", GridView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mApps = Utils.findRequiredView(source, R.id.v_chat_apps, "field 'mApps'");
    // This view has a listener but no activity field, so it is reachable only through
    // ivChatAppsView.
    view = Utils.findRequiredView(source, R.id.iv_chat_apps, "method 'onClick'");
    ivChatAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_emoji, "method 'onClick'");
    ivChatEmojiView = view;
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
    ChatActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read as null, so activity code running later must not use them.
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mRvMessages = null;
    target.mEtInput = null;
    target.mBtnSend = null;
    target.mGvEmoji = null;
    target.mApps = null;

    // The listeners hold the activity: each one is removed.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    etChatInputView.setOnClickListener(null);
    etChatInputView = null;
    btnChatSendView.setOnClickListener(null);
    btnChatSendView = null;
    ivChatAppsView.setOnClickListener(null);
    ivChatAppsView = null;
    ivChatEmojiView.setOnClickListener(null);
    ivChatEmojiView = null;
  }
}
