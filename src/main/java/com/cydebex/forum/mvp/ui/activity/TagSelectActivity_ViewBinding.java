/*
 * Fills TagSelectActivity's six view fields from its layout and sends clicks on the left button to
 * onLeftClick. unbind clears those fields and that listener. Lookups fail as soon as a view is
 * missing or has the wrong type, and a second unbind call throws.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class TagSelectActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private TagSelectActivity target;

  /**
   * The left button's view, kept only so unbind can remove its click listener.
   */
  private View view2131296348;

  @UiThread
  public TagSelectActivity_ViewBinding(TagSelectActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagSelectActivity_ViewBinding(final TagSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTfMyTags = Utils.findRequiredViewAsType(source, R.id.my_tags, "field 'mTfMyTags'", TagFlowLayout.class);
    target.mTvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'mTvSelectedNum'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mBtnLeft field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // Debounced, so a fast double tap calls onLeftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // The right button gets only a field here. TagSelectActivity attaches its own throttled click
    // stream to it.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSelectActivity target = this.target;
    // Guards against a second call reaching the nulled listener field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTfMyTags = null;
    target.mTvSelectedNum = null;
    target.mLlContent = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;

    // Detaches the listener through the binding's own reference, since the activity's field is
    // already null.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
