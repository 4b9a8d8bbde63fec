/*
 * Wires the views of NewsDatePublishActivity's layout into the activity's fields and routes their
 * clicks to the activity, then undoes that wiring in unbind(). The constructor looks up each view
 * by id under a source view and casts it to the field's type. For each clickable view, it also
 * keeps the view in a private field and attaches a DebouncingOnClickListener that calls
 * target.onClick. unbind() clears the target's fields and then removes those listeners through the
 * kept views. The two methods must stay in step: every view given a listener in the constructor
 * needs a kept-view field and a matching removal.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.MediaVoiceButton;
import com.cydebex.forum.widget.SuperTextView;

public class NewsDatePublishActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind(); a null value is how unbind()
   * detects that it has already run.
   */
  private NewsDatePublishActivity target;

  /**
   * This and the following view fields each keep one view that got a click listener, so unbind()
   * can remove it. Views bound only as fields, such as the voice button or the content EditText,
   * have no such field.
   */
  private View view2131297263;

  private View view2131297264;

  private View view2131297265;

  private View view2131297349;

  private View view2131297350;

  private View view2131297089;

  private View view2131297090;

  private View view2131297086;

  private View view2131297087;

  private View view2131297088;

  private View view2131297085;

  private View view2131296359;

  private View view2131296348;

  @UiThread
  public NewsDatePublishActivity_ViewBinding(NewsDatePublishActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set;
    // otherwise the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDatePublishActivity_ViewBinding(final NewsDatePublishActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result while it is cast into the target
    // field, stored for unbind() and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // MediaVoiceButton, and the message carries the description string; this view gets no
    // listener.
    target.mediaVoiceButton = Utils.findRequiredViewAsType(source, R.id.mvb, "field 'mediaVoiceButton'", MediaVoiceButton.class);
    view = Utils.findRequiredView(source, R.id.tv_gender_female, "field 'mTvGenderFemale' and method 'onClick'");
    target.mTvGenderFemale = Utils.castView(view, R.id.tv_gender_female, "field 'mTvGenderFemale'", TextView.class);
    view2131297263 = view;
    // Every listener in this constructor forwards to the same target.onClick, so that method must
    // tell the views apart by the clicked view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_male, "field 'mTvGenderMale' and method 'onClick'");
    target.mTvGenderMale = Utils.castView(view, R.id.tv_gender_male, "field 'mTvGenderMale'", TextView.class);
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender_none, "field 'mTvGenderNone' and method 'onClick'");
    target.mTvGenderNone = Utils.castView(view, R.id.tv_gender_none, "field 'mTvGenderNone'", TextView.class);
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_treat_aa, "field 'mTvTreatAA' and method 'onClick'");
    target.mTvTreatAA = Utils.castView(view, R.id.tv_treat_aa, "field 'mTvTreatAA'", TextView.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_treat_mime, "field 'mTvTreatMime' and method 'onClick'");
    target.mTvTreatMime = Utils.castView(view, R.id.tv_treat_mime, "field 'mTvTreatMime'", TextView.class);
    view2131297350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mEtContent, and later the words-left counter, the image list and the title, are field-only
    // bindings with no listener and no removal step in unbind().
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stv_date_theme, "field 'mStvTheme' and method 'onClick'");
    target.mStvTheme = Utils.castView(view, R.id.stv_date_theme, "field 'mStvTheme'", SuperTextView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_date_time, "field 'mStvTime' and method 'onClick'");
    target.mStvTime = Utils.castView(view, R.id.stv_date_time, "field 'mStvTime'", SuperTextView.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_date_location, "field 'mStvLoc' and method 'onClick'");
    target.mStvLoc = Utils.castView(view, R.id.stv_date_location, "field 'mStvLoc'", SuperTextView.class);
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_date_num, "field 'mStvNum' and method 'onClick'");
    target.mStvNum = Utils.castView(view, R.id.stv_date_num, "field 'mStvNum'", SuperTextView.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_date_shuttle, "field 'mStvShuttle' and method 'onClick'");
    target.mStvShuttle = Utils.castView(view, R.id.stv_date_shuttle, "field 'mStvShuttle'", SuperTextView.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_date_bulb, "field 'mStvBulb' and method 'onClick'");
    target.mStvBulb = Utils.castView(view, R.id.stv_date_bulb, "field 'mStvBulb'", SuperTextView.class);
    view2131297085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvWordsLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_wrods_num, "field 'mTvWordsLeftNum'", TextView.class);
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_left is bound only for its click: no field on target is assigned, yet the view is still
    // kept in view2131296348 so unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the rest of the method can still reach
    // the activity while any later call sees null and throws.
    NewsDatePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, so the activity no longer holds views from the
    // released layout.
    target.mediaVoiceButton = null;
    target.mTvGenderFemale = null;
    target.mTvGenderMale = null;
    target.mTvGenderNone = null;
    target.mTvTreatAA = null;
    target.mTvTreatMime = null;
    target.mEtContent = null;
    target.mStvTheme = null;
    target.mStvTime = null;
    target.mStvLoc = null;
    target.mStvNum = null;
    target.mStvShuttle = null;
    target.mStvBulb = null;
    target.mTvWordsLeftNum = null;
    target.mRvImages = null;
    target.mTvTitle = null;
    target.mBtnRight = null;

    // Removing each listener drops the view's reference, through the captured target, back to the
    // activity. A view given a listener in the constructor but left out here would still call
    // onClick on the unbound activity.
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
