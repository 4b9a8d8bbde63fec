/*
 * Binds WebViewActivity's container, web view, progress bar, content frame, title text and top bar
 * to fields. It also sends taps on the more and close buttons to the activity's more and close
 * methods. Both clickable views are kept so unbind can remove their listeners after nulling the
 * activity's fields. unbind works once and throws on a second call.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * The more button, kept so unbind can remove the listener that calls more.
   */
  private View view2131296351;

  /**
   * The close button. The activity has no field for it, so this is the only reference used to
   * remove its listener.
   */
  private View view2131296337;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The container field is filled from R.id.content. The id, not the field name, chooses the
    // view.
    target.mRlWebViewContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRlWebViewContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'mBtnMore' and method 'more'");
    target.mBtnMore = Utils.castView(view, R.id.btn_more, "field 'mBtnMore'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each debounced tap calls the activity's more with the tapped view.
        target.more(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWvMain = Utils.findRequiredViewAsType(source, R.id.wv_main, "field 'mWvMain'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", FrameLayout.class);
    // ll_top is filled from ui_title_bar_webview, the web screen's own title bar.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ui_title_bar_webview, "field 'll_top'", LinearLayout.class);
    // close is bound only for its click, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else lets the check above reject a second unbind.
    this.target = null;

    target.mRlWebViewContainer = null;
    target.mBtnMore = null;
    target.mTvTitle = null;
    target.mWvMain = null;
    target.mProgressBar = null;
    target.mContent = null;
    target.ll_top = null;

    // Removing the listeners keeps the more and close buttons from calling into the released
    // activity.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
