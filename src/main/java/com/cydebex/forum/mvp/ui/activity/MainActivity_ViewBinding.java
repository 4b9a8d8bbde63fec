package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

/**
 * Binds the four tab badges of MainActivity into one array, in the order of the tab indices, and
 * wires the publish button to onPublishClick. The tabs themselves are wired by BottomNavigatorView.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View ivPublishView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks views up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'onPublishClick'");
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
    target.mBadges = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_badge_weibo, "field 'mBadges'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_badge_news, "field 'mBadges'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_badge_find, "field 'mBadges'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_badge_my, "field 'mBadges'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadges = null;

    // The listener holds the activity: it is removed.
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}
