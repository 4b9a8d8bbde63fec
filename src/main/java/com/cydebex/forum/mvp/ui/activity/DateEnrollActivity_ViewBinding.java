/*
 * Binds the views in DateEnrollActivity's layout to its fields and wires five of them to the
 * activity's single onClick. The constructor looks up each id under the source view, casts it and
 * stores it on the target. For each clickable view it also keeps the view in a private field so
 * unbind can detach its listener later. unbind clears the target's fields and those listeners
 * once, and a second call throws.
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
import com.cydebex.forum.widget.IgnoreSoftKeyboardEditText;
import com.cydebex.forum.widget.SuperTextView;

public class DateEnrollActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind relies on this to detect a repeated
   * call.
   */
  private DateEnrollActivity target;

  /**
   * This field and the four like it hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View view2131297124;

  private View view2131297102;

  private View view2131297078;

  private View view2131296348;

  private View view2131296359;

  @UiThread
  public DateEnrollActivity_ViewBinding(DateEnrollActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateEnrollActivity_ViewBinding(final DateEnrollActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or has the wrong type; the quoted text names the field in that
    // error message.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", IgnoreSoftKeyboardEditText.class);
    view = Utils.findRequiredView(source, R.id.stv_location, "field 'mStvLoc' and method 'onClick'");
    target.mStvLoc = Utils.castView(view, R.id.stv_location, "field 'mStvLoc'", SuperTextView.class);
    view2131297102 = view;
    // The debouncing listener drops rapid repeat clicks, then forwards the click to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_phone, "field 'mStvPhone' and method 'onClick'");
    target.mStvPhone = Utils.castView(view, R.id.stv_phone, "field 'mStvPhone'", SuperTextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWordsLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_words_num, "field 'mTvWordsLeftNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_bulb, "field 'mStvBulb' and method 'onClick'");
    target.mStvBulb = Utils.castView(view, R.id.stv_bulb, "field 'mStvBulb'", SuperTextView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateEnrollActivity target = this.target;
    // target is nulled below, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mStvLoc = null;
    target.mStvPhone = null;
    target.mTvWordsLeftNum = null;
    target.mStvBulb = null;
    target.mTvTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mTvRight = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
