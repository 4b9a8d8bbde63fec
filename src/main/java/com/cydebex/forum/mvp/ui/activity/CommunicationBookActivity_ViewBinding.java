/*
 * Binds the activity's view fields to views found by id and wires the back button to onLeftClick.
 * The one-argument constructor searches the window's decor view. ButterKnife's required lookups
 * throw when an id is missing or has the wrong type. unbind reverses the binding once: it clears
 * every field and the click listener.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.indexlib.IndexBar.widget.IndexBar;

public class CommunicationBookActivity_ViewBinding implements Unbinder {
  private CommunicationBookActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnLeftView;

  @UiThread
  public CommunicationBookActivity_ViewBinding(CommunicationBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationBookActivity_ViewBinding(final CommunicationBookActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the mBtnLeft field and the onLeftClick handler, hence the combined
    // description used in error messages.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a double tap calls onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick(clicked);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunicationBookActivity target = this.target;
    // A second unbind throws. Clearing target first makes any repeat call fail rather than touch
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, and these fields read as null.
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mRv = null;
    target.mEtSearch = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;

    // Removing the listener drops its captured reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
