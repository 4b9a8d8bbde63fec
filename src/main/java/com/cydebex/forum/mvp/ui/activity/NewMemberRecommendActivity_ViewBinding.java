/*
 * Binds NewMemberRecommendActivity's views. The constructor fills the four title bar fields with
 * plain lookups, with no listeners. It wires only tv_to_main and tv_follow_all, as debounced
 * clicks, to toMain and followAll. unbind runs once: it nulls the fields and detaches both click
 * listeners, and a second call throws.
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

public class NewMemberRecommendActivity_ViewBinding implements Unbinder {
  private NewMemberRecommendActivity target;

  /**
   * The activity has no field for tv_to_main, so this is its only reference, kept for unbind.
   * followAllView plays the same role for tv_follow_all.
   */
  private View toMainView;

  private View followAllView;

  @UiThread
  public NewMemberRecommendActivity_ViewBinding(NewMemberRecommendActivity target) {
    // Searches the ids from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMemberRecommendActivity_ViewBinding(final NewMemberRecommendActivity target,
      View source) {
    this.target = target;

    View view;
    // Bound as fields only: the activity just changes their visibility and text, so no listeners
    // are attached.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The description names only the method, because the view is needed for its click alone. A
    // missing id reports "method 'toMain'".
    view = Utils.findRequiredView(source, R.id.tv_to_main, "method 'toMain'");
    toMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMain(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_all, "method 'followAll'");
    followAllView = view;
    // Debounced like toMain, so a rapid double tap calls followAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followAll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMemberRecommendActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRight = null;
    target.mBtnLeft = null;
    target.mTvRight = null;
    target.mTvTitle = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    toMainView.setOnClickListener(null);
    toMainView = null;
    followAllView.setOnClickListener(null);
    followAllView = null;
  }
}
