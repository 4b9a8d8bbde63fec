/*
 * Binds NewsAttentionActivity's title bar. The constructor fills all four fields. It attaches
 * debounced click listeners to btn_left for onLeftClick and to tv_right for onRightBtnClick,
 * leaving btn_right as a field only. unbind clears the fields and both listeners exactly once, and
 * a repeat call throws.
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

public class NewsAttentionActivity_ViewBinding implements Unbinder {
  private NewsAttentionActivity target;

  private View btnLeftView;

  /**
   * Holds tv_right, the clickable right text, so unbind can remove its listener. btnLeftView does
   * the same for the left button.
   */
  private View rightTextView;

  @UiThread
  public NewsAttentionActivity_ViewBinding(NewsAttentionActivity target) {
    // Resolves ids from the decor view so the whole window's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsAttentionActivity_ViewBinding(final NewsAttentionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // A plain field lookup with no listener, since the activity hides this button and takes clicks
    // on tv_right instead.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightBtnClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightTextView = view;
    // The debounce means a quick double tap on the clear-all text calls onRightBtnClick, and so
    // cleanNotice, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAttentionActivity target = this.target;
    // Nulling target below makes a second unbind reach this exception instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Removing the listeners ends the views' references to the activity held by the anonymous
    // classes.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
