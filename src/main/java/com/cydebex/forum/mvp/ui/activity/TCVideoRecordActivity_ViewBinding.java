/*
 * Fills the activity's view fields from a layout and sends clicks on six views to the activity's
 * single onClick method, then undoes both in unbind. The constructor looks each view up under a
 * root view. A missing view or a view of the wrong type fails right there, not later on first use.
 * Views that get a listener are also kept in this binding's own fields, so unbind can detach their
 * listeners after the activity's fields are cleared. unbind may run only once, and a second call
 * throws.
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
import com.cydebex.forum.widget.BeautySettingPannel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is also the marker that the
   * bindings are already cleared.
   */
  private TCVideoRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor. The other five view
   * fields below follow the same pattern.
   */
  private View view2131296348;

  private View view2131296356;

  private View view2131296363;

  private View view2131296921;

  private View view2131296336;

  private View view2131296335;

  @UiThread
  public TCVideoRecordActivity_ViewBinding(TCVideoRecordActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole window. The
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoRecordActivity_ViewBinding(final TCVideoRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Looked up once as a plain View so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, so the activity has to tell the views apart by
        // the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mBeautyPannel = Utils.findRequiredViewAsType(source, R.id.beauty_pannel, "field 'mBeautyPannel'", BeautySettingPannel.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
    target.mProgressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'mIvPause' and method 'onClick'");
    target.mIvPause = Utils.castView(view, R.id.btn_pause, "field 'mIvPause'", ImageView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mVBar'");
    // This view is bound only for its click and has no field on the activity, so the binding's own
    // field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "method 'onClick'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onClick'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "method 'onClick'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_beauty, "method 'onClick'");
    view2131296335 = view;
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
    TCVideoRecordActivity target = this.target;
    // Without this check a second call would reach the nulled view fields below. Throwing here
    // makes the single-call rule explicit.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mBeautyPannel = null;
    target.mVideoView = null;
    target.mProgressTime = null;
    target.mIvPause = null;
    target.mVBar = null;

    // Listeners are removed through the binding's own references, because the activity no longer
    // holds these views after the lines above.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
