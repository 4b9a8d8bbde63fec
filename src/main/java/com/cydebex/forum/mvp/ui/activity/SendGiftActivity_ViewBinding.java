/*
 * Looks up SendGiftActivity's views by id, stores them in its fields and routes clicks on five of
 * them to its onClick; unbind undoes all of this. The constructor also keeps each clickable view
 * in a field of its own, so unbind can remove that listener later. unbind clears the activity's
 * fields, removes every listener and throws if it is called a second time.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class SendGiftActivity_ViewBinding implements Unbinder {
  private SendGiftActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, and is kept only so
   * unbind can remove that listener.
   */
  private View view2131296451;

  private View view2131297207;

  private View view2131297380;

  private View view2131297301;

  private View view2131296487;

  @UiThread
  public SendGiftActivity_ViewBinding(SendGiftActivity target) {
    // With no root view given, lookups start from the window's decor view, so binding must happen
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGiftActivity_ViewBinding(final SendGiftActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or the view has the wrong type; the
    // string names the field for that error message.
    target.mRvGiftList = Utils.findRequiredViewAsType(source, R.id.rv_gift_list, "field 'mRvGiftList'", RecyclerView.class);
    target.mLlGiftNum = Utils.findRequiredViewAsType(source, R.id.ll_gift_num_list, "field 'mLlGiftNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_gift_num, "field 'mEtGiftNum' and method 'onClick'");
    target.mEtGiftNum = Utils.castView(view, R.id.et_gift_num, "field 'mEtGiftNum'", EditText.class);
    view2131296451 = view;
    // All five listeners are debouncing wrappers that call the same onClick, which branches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'mTvPayTypeAli' and method 'onClick'");
    target.mTvPayTypeAli = Utils.castView(view, R.id.tv_alipay, "field 'mTvPayTypeAli'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mTvPayTypeWechat' and method 'onClick'");
    target.mTvPayTypeWechat = Utils.castView(view, R.id.tv_wechat, "field 'mTvPayTypeWechat'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mGiftCost is bound to a field but gets no click listener.
    target.mGiftCost = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mGiftCost'", TextView.class);
    // fl_container has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.fl_container, "method 'onClick'");
    view2131296487 = view;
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
    SendGiftActivity target = this.target;
    // Prevents a second unbind from clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvGiftList = null;
    target.mLlGiftNum = null;
    target.mEtGiftNum = null;
    target.mTvPayTypeAli = null;
    target.mTvPayTypeWechat = null;
    target.mTvOk = null;
    target.mGiftCost = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
  }
}
