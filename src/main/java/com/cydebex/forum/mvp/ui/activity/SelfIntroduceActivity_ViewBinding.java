/*
 * Wires the self-introduction screen's title, both header buttons, right text, content field and
 * word counter onto the activity's fields. Debounced clicks go from the left button to onClick,
 * which closes the screen, and from the right button to onRightBtnClick, which saves. The
 * constructor must run after the layout is set; unbind clears every field and detaches both
 * listeners. It can only be called once.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class SelfIntroduceActivity_ViewBinding implements Unbinder {
  private SelfIntroduceActivity target;

  /**
   * Kept separately from the activity's fields so the listeners can still be removed after the
   * target reference is dropped.
   */
  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public SelfIntroduceActivity_ViewBinding(SelfIntroduceActivity target) {
    // Lookups start from the decor view, so this works only after the activity's content view
    // exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfIntroduceActivity_ViewBinding(final SelfIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A missing id fails at once with an exception that uses this description, rather than leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on save does not normally
    // send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view is reused; the left button was already stored in btnLeftView, so overwriting it here
    // loses nothing.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onRightBtnClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvWrodsNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'mTvWrodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIntroduceActivity target = this.target;
    // Guards against unbinding twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;
    target.mEtContent = null;
    target.mTvWrodsNum = null;

    // Clearing the listeners stops the anonymous classes, which capture the activity, from keeping
    // it alive through the views.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
