/*
 * ButterKnife Unbinder for AdFragment. The constructor looks up four views by id in the inflated
 * layout and assigns them to the fragment's fields. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls those fields once and throws if it is called again.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.CountDownView;

public class AdFragment_ViewBinding implements Unbinder {
  private AdFragment target;

  @UiThread
  public AdFragment_ViewBinding(AdFragment target, View source) {
    this.target = target;

    target.mRlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_countdown, "field 'mRlCountDown'", RelativeLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDownView'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails on the check above instead
    // of running again.
    this.target = null;

    target.mRlCountDown = null;
    target.mIvLogo = null;
    target.mIvAd = null;
    target.mCountDownView = null;
  }
}
