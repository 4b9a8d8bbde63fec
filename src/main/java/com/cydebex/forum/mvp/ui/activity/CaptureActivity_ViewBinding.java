/*
 * Builds CaptureActivity's view bindings. The constructor looks up each required view in the
 * source tree, stores it in the activity's fields and attaches debounced click listeners that call
 * the activity's handlers. unbind later clears those fields and listeners. The two clickable views
 * are also kept in fields of this object, so unbind can still reach them after the activity's
 * fields are nulled. unbind may run only once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

/**
 * Binds the title bar, the camera preview, its frame and hint of CaptureActivity, and wires back to
 * onLeftClick and the album button to onAlbumClick.
 */
public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  private View btnLeftView;

  private View btnCaptureAlbumView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the listener, and castView checks that this same view
    // is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so fast double
    // taps do not reach onLeftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    target.mSvPreview = Utils.findRequiredViewAsType(source, R.id.sv_capture_preview, "field 'mSvPreview'", SurfaceView.class);
    target.mVFrame = Utils.findRequiredView(source, R.id.v_capture_frame, "field 'mVFrame'");
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_capture_hint, "field 'mTvHint'", TextView.class);
    // The album button is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_capture_album, "method 'onAlbumClick'");
    btnCaptureAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbumClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mSvPreview = null;
    target.mVFrame = null;
    target.mTvHint = null;

    // The listeners hold the activity: each one is removed.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnCaptureAlbumView.setOnClickListener(null);
    btnCaptureAlbumView = null;
  }
}
