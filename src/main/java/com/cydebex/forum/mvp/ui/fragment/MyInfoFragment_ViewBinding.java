/*
 * Connects the views of the my-info layout to fields of a MyInfoFragment and later releases them.
 * The constructor looks up every view in the given source view by resource id and stores it in the
 * fragment. unbind clears the same fields and drops the fragment reference, so a binding can be
 * cleared once and a second unbind throws.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MyInfoFragment target;

  /**
   * Must run on the UI thread; source is the root view that contains every id looked up below.
   */
  @UiThread
  public MyInfoFragment_ViewBinding(MyInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // requested class, and the quoted field name appears in that error message.
    target.mTvTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'mTvTagTitle'", TextView.class);
    // The field name does not follow the id here: tf_content is stored in mTfTags, so renaming
    // either side must keep this pair in step.
    target.mTfTags = Utils.findRequiredViewAsType(source, R.id.tf_content, "field 'mTfTags'", TagFlowLayout.class);
    target.mTvSelfIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_self_introduce, "field 'mTvSelfIntroduce'", TextView.class);
    target.mStvCydebexId = Utils.findRequiredViewAsType(source, R.id.stv_sichenID, "field 'mStvCydebexId'", SuperTextView.class);
    target.mStvRegisterTime = Utils.findRequiredViewAsType(source, R.id.stv_regist_time, "field 'mStvRegisterTime'", SuperTextView.class);
    target.mStvActiveState = Utils.findRequiredViewAsType(source, R.id.stv_active_state, "field 'mStvActiveState'", SuperTextView.class);
    target.mStvUserInfoDesc = Utils.findRequiredViewAsType(source, R.id.stv_user_info_desc, "field 'mStvUserInfoDesc'", SuperTextView.class);
    target.mStvNeakname = Utils.findRequiredViewAsType(source, R.id.stv_neakname, "field 'mStvNeakname'", SuperTextView.class);
    target.mStvNote = Utils.findRequiredViewAsType(source, R.id.stv_note, "field 'mStvNote'", SuperTextView.class);
    target.mStvHonor = Utils.findRequiredViewAsType(source, R.id.stv_honor, "field 'mStvHonor'", SuperTextView.class);
    target.mStvGender = Utils.findRequiredViewAsType(source, R.id.stv_gender, "field 'mStvGender'", SuperTextView.class);
    target.mStvAge = Utils.findRequiredViewAsType(source, R.id.stv_age, "field 'mStvAge'", SuperTextView.class);
    target.mStvBirthday = Utils.findRequiredViewAsType(source, R.id.stv_birthday, "field 'mStvBirthday'", SuperTextView.class);
    // The id is spelled stv_hometowm in the resources, and the lookup must match that spelling
    // rather than the field name.
    target.mStvHometown = Utils.findRequiredViewAsType(source, R.id.stv_hometowm, "field 'mStvHometown'", SuperTextView.class);
    target.mStvLocation = Utils.findRequiredViewAsType(source, R.id.stv_location, "field 'mStvLocation'", SuperTextView.class);
    target.mStvHeight = Utils.findRequiredViewAsType(source, R.id.stv_height, "field 'mStvHeight'", SuperTextView.class);
    target.mStvWeight = Utils.findRequiredViewAsType(source, R.id.stv_weight, "field 'mStvWeight'", SuperTextView.class);
    target.mStvConstellation = Utils.findRequiredViewAsType(source, R.id.stv_constellation, "field 'mStvConstellation'", SuperTextView.class);
    target.mStvChineseZodiac = Utils.findRequiredViewAsType(source, R.id.stv_chinese_zodiac_sign, "field 'mStvChineseZodiac'", SuperTextView.class);
    target.mStvAffection = Utils.findRequiredViewAsType(source, R.id.stv_affection, "field 'mStvAffection'", SuperTextView.class);
    target.mStvProfession = Utils.findRequiredViewAsType(source, R.id.stv_profession, "field 'mStvProfession'", SuperTextView.class);
    target.mStvIncome = Utils.findRequiredViewAsType(source, R.id.stv_income, "field 'mStvIncome'", SuperTextView.class);
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    // findRequiredView returns a plain View with no cast, so mDiv and mTagView accept any view
    // type in the layout.
    target.mDiv = Utils.findRequiredView(source, R.id.v_tag_div, "field 'mDiv'");
    target.mTagView = Utils.findRequiredView(source, R.id.layout_tag, "field 'mTagView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // Repeated calls fail fast here because the reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the fragment keeps no references to
    // views of a torn-down layout; a field added to the constructor needs a matching line here.
    target.mTvTagTitle = null;
    target.mTfTags = null;
    target.mTvSelfIntroduce = null;
    target.mStvCydebexId = null;
    target.mStvRegisterTime = null;
    target.mStvActiveState = null;
    target.mStvUserInfoDesc = null;
    target.mStvNeakname = null;
    target.mStvNote = null;
    target.mStvHonor = null;
    target.mStvGender = null;
    target.mStvAge = null;
    target.mStvBirthday = null;
    target.mStvHometown = null;
    target.mStvLocation = null;
    target.mStvHeight = null;
    target.mStvWeight = null;
    target.mStvConstellation = null;
    target.mStvChineseZodiac = null;
    target.mStvAffection = null;
    target.mStvProfession = null;
    target.mStvIncome = null;
    target.mSvContent = null;
    target.mDiv = null;
    target.mTagView = null;
  }
}
