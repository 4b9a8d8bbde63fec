/*
 * Looks up the editor activity's title bar, playback controls, video container, edit panel and
 * load progress views in a view tree and stores each in the activity's fields. It also routes
 * clicks on three buttons to the activity's single onClick handler. The constructor does all
 * lookup and wiring, and unbind later clears those fields and listeners. unbind may run only once
 * per binding, because a second call finds target null and throws.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.EditPannel;

public class TCVideoEditerActivity_ViewBinding implements Unbinder {
  private TCVideoEditerActivity target;

  /**
   * Kept only so unbind can detach the play button's click listener; the left and right button
   * fields below serve the same purpose.
   */
  private View btnPlayView;

  private View btnLeftView;

  private View btnRightView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public TCVideoEditerActivity_ViewBinding(TCVideoEditerActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoEditerActivity_ViewBinding(final TCVideoEditerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    // One lookup feeds both the cast field and the listener, so the field and the click source are
    // the same view; the description text names what was missing if the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'mBtnPlay' and method 'onClick'");
    target.mBtnPlay = Utils.castView(view, R.id.btn_play, "field 'mBtnPlay'", ImageButton.class);
    btnPlayView = view;
    // All three buttons forward to the same onClick, which must tell them apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", FrameLayout.class);
    target.mLayoutEditer = Utils.findRequiredViewAsType(source, R.id.layout_editer, "field 'mLayoutEditer'", LinearLayout.class);
    target.mEditPannel = Utils.findRequiredViewAsType(source, R.id.edit_pannel, "field 'mEditPannel'", EditPannel.class);
    // Stored as a plain View with no cast, so the title bar may be any widget type.
    target.mLlBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mLlBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLoadProgress = Utils.findRequiredViewAsType(source, R.id.progress_load, "field 'mLoadProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be nulled before the fields are cleared,
    // and a repeated unbind throws instead of clearing twice.
    TCVideoEditerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrent = null;
    target.mTvDuration = null;
    target.mBtnPlay = null;
    target.mVideoView = null;
    target.mLayoutEditer = null;
    target.mEditPannel = null;
    target.mLlBar = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mLoadProgress = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
