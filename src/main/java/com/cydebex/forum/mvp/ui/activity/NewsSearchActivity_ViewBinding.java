/*
 * Connects NewsSearchActivity to its layout: it finds et_search and iv_delete, binds btn_right and
 * sends its clicks to onRightBtnClick. unbind clears all three fields and the click listener, and
 * may run only once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
  private NewsSearchActivity target;

  private View btnRightView;

  @UiThread
  public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
    this.target = target;

    View view;
    // The two plain fields are looked up and type-checked in one call; a missing id or a wrong
    // view type throws.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    // Repeated taps in quick succession reach onRightBtnClick once, so one tap cannot both clear
    // the text and then finish.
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
    NewsSearchActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mBtnRight = null;

    // The listener captures target, so it is detached together with the cleared fields.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
