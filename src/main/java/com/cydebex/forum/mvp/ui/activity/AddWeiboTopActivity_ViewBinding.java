/*
 * Binds the views of an AddWeiboTopActivity layout to its fields and connects two of them: the
 * left title button to onLeftClick and the right text to onClick, which submits the pin request.
 * The right button and the three tag groups are bound without listeners. Every lookup is required,
 * so the layout must contain each id with a compatible widget type. unbind releases the fields and
 * listeners and may be called only once.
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
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class AddWeiboTopActivity_ViewBinding implements Unbinder {
  private AddWeiboTopActivity target;

  /**
   * Keeps the left button so unbind can remove its listener; the next field does the same for the
   * right text.
   */
  private View view2131296348;

  private View view2131297319;

  @UiThread
  public AddWeiboTopActivity_ViewBinding(AddWeiboTopActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWeiboTopActivity_ViewBinding(final AddWeiboTopActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes a debounced tap on the left button to onLeftClick, which closes the screen.
        target.onLeftClick(p0);
      }
    });
    // Bound without a click listener; initData hides this button and shows the right text instead.
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    // The right text gets the click handler because it is the visible "完成" action.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlTime = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_time, "field 'mFlTime'", TagFlowLayout.class);
    target.mFlSort = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_sort, "field 'mFlSort'", TagFlowLayout.class);
    target.my_tags_count = Utils.findRequiredViewAsType(source, R.id.my_tags_count, "field 'my_tags_count'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWeiboTopActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mFlTime = null;
    target.mFlSort = null;
    target.my_tags_count = null;

    // Detaching the listeners drops their references to the activity after its fields are cleared.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
  }
}
