/*
 * Binds the preview activity's cover image, cloud video view, seek bar, progress time text, title
 * bar and start button from a view tree into the activity's fields, and routes clicks on four
 * views to the activity's onClick. The constructor does every lookup and all the wiring, and
 * unbind reverses both. A second unbind throws because target is already null.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoPreviewActivity_ViewBinding implements Unbinder {
  private TCVideoPreviewActivity target;

  private View startPreviewView;

  private View deleteView;

  private View downloadView;

  private View leftView;

  @UiThread
  public TCVideoPreviewActivity_ViewBinding(TCVideoPreviewActivity activity) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TCVideoPreviewActivity_ViewBinding(final TCVideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_preview, "field 'mStartPreview' and method 'onClick'");
    target.mStartPreview = Utils.castView(view, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    startPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBar = Utils.findRequiredView(source, R.id.ui_title_bar, "field 'mLlBar'");
    target.mImageViewBg = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    // The delete, download and back views are looked up only for click handling and are never
    // stored in activity fields, so unbind only has their listeners to remove.
    view = Utils.findRequiredView(source, R.id.record_delete, "method 'onClick'");
    deleteView = view;
    // Each listener forwards to the one onClick, which receives the clicked view and uses it to
    // tell the four apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    leftView = view;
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
    TCVideoPreviewActivity target = this.target;
    // Fails loudly on a repeated unbind; nulling target before the fields are cleared marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartPreview = null;
    target.mLlBar = null;
    target.mImageViewBg = null;
    target.mTXCloudVideoView = null;
    target.mSeekBar = null;
    target.mProgressTime = null;

    // Listeners are detached because each anonymous listener holds a reference to the activity.
    startPreviewView.setOnClickListener(null);
    startPreviewView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
