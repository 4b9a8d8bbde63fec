/*
 * Connects UserInfoGuideActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up each view by id under a source view, the window's decor view by
 * default, and stores it in the activity field. For the six clickable views it also attaches a
 * debouncing listener that calls the matching activity method. The clickable views are kept here
 * so that unbind can detach their listeners and clear every field; unbind may run only once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class UserInfoGuideActivity_ViewBinding implements Unbinder {
  private UserInfoGuideActivity target;

  /**
   * Clickable views held only so that unbind can remove their listeners.
   */
  private View view2131297399;

  private View view2131297368;

  private View view2131296777;

  private View view2131296825;

  private View view2131297214;

  private View view2131296355;

  @UiThread
  public UserInfoGuideActivity_ViewBinding(UserInfoGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoGuideActivity_ViewBinding(final UserInfoGuideActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when the layout lacks that id or
    // the view has the wrong type, rather than leaving the field null.
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_clear, "field 'mVClear' and method 'clearClick'");
    target.mVClear = view;
    view2131297399 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap reaches clearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'mTvUserName' and method 'setUserName'");
    target.mTvUserName = Utils.castView(view, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    view2131297368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserName(p0);
      }
    });
    // Both gender rows route to the same setSex method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'mLlMan' and method 'setSex'");
    target.mLlMan = Utils.castView(view, R.id.ll_man, "field 'mLlMan'", LinearLayout.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'mLlWoman' and method 'setSex'");
    target.mLlWoman = Utils.castView(view, R.id.ll_woman, "field 'mLlWoman'", LinearLayout.class);
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'setBirthday'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBirthday(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'clickOkButton'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOkButton(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoGuideActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlParent = null;
    target.mDesc = null;
    target.mVClear = null;
    target.mTvUserName = null;
    target.mLlMan = null;
    target.mLlWoman = null;
    target.mTvBirthday = null;
    target.mBtnOk = null;

    // Listeners are removed so the views no longer reach the activity through this binding.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131297368.setOnClickListener(null);
    view2131297368 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
