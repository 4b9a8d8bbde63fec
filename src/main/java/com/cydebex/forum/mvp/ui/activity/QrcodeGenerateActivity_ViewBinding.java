/*
 * Binds QrcodeGenerateActivity's view fields to views found by id under a root view, and sends
 * back-button clicks to the activity's onClick. unbind undoes both. The one-argument constructor
 * uses the window's decor view as the root, so it only finds views once the layout has been set.
 * Each lookup fails with the quoted field description if the id is missing or the view has another
 * type.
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

public class QrcodeGenerateActivity_ViewBinding implements Unbinder {
  private QrcodeGenerateActivity target;

  /**
   * Kept so that unbind can still detach the click listener after it has cleared the activity's
   * own field.
   */
  private View view2131296348;

  @UiThread
  public QrcodeGenerateActivity_ViewBinding(QrcodeGenerateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeGenerateActivity_ViewBinding(final QrcodeGenerateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so one tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mIvContent'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeGenerateActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mIvContent = null;
    target.mTvDesc = null;

    // Removing the listener drops the view's reference back to the activity, whose fields were
    // just cleared.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
