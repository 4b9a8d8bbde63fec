/*
 * Looks up the three tag rows in the inflated view and assigns them to the fragment's bound
 * fields, then clears those fields on unbind.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class WeiboGoldFragment_ViewBinding implements Unbinder {
  private WeiboGoldFragment target;

  @UiThread
  public WeiboGoldFragment_ViewBinding(WeiboGoldFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.myTags = Utils.findRequiredViewAsType(source, R.id.my_tags, "field 'myTags'", TagFlowLayout.class);
    target.myGoldNum = Utils.findRequiredViewAsType(source, R.id.my_gold_num, "field 'myGoldNum'", TagFlowLayout.class);
    target.myGoldReason = Utils.findRequiredViewAsType(source, R.id.my_gold_reason, "field 'myGoldReason'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiboGoldFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTags = null;
    target.myGoldNum = null;
    target.myGoldReason = null;
  }
}
