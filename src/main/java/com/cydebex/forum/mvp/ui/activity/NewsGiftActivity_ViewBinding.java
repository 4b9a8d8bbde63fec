/*
 * Binds NewsGiftActivity's title, left image, right button and right text view into its fields. It
 * forwards clicks on the left image to onLeftClick and clicks on the right text view to
 * onRightBtnClick. The two clickable views are kept in view2131296348 and view2131297319 so
 * unbind() can remove their listeners after clearing the activity's fields.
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

public class NewsGiftActivity_ViewBinding implements Unbinder {
  private NewsGiftActivity target;

  private View view2131296348;

  private View view2131297319;

  @UiThread
  public NewsGiftActivity_ViewBinding(NewsGiftActivity target) {
    // Uses the decor view as the lookup root, so the layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsGiftActivity_ViewBinding(final NewsGiftActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick(p0);
      }
    });
    // btn_right gets no listener; initData hides it, and the right text view takes the clicks.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightBtnClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297319 = view;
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
    NewsGiftActivity target = this.target;
    // Because the first call nulls target before clearing anything, a repeated unbind() fails here
    // with this exception instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Removing the listeners drops the views' reference to the activity captured by the anonymous
    // listeners.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
  }
}
