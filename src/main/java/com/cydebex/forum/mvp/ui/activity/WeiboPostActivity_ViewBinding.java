/*
 * Binds the views of the WeiboPostActivity layout to the activity's fields and routes clicks on
 * eight views to the activity's single onClick(View). The constructor looks up each view by id
 * under a root view, casts it, and stores it in the target. Clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind must run once, after
 * binding, and it releases both the activity's fields and those listeners.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.cydebex.forum.R;
import com.cydebex.forum.widget.SuperTextView;

public class WeiboPostActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set to null by unbind, and that null is how a second unbind is
     * detected.
     */
    private WeiboPostActivity target;

    /**
     * Keeps the tv_image_desc view so unbind can remove its click listener; the other numbered
     * View fields serve the same purpose for the other clickable views.
     */
    private View view2131297275;

    private View view2131296359;

    private View view2131297147;

    private View view2131297102;

    private View view2131296348;

    private View view2131296450;

    private View view2131296651;

    private View view2131296649;

    @UiThread
    public WeiboPostActivity_ViewBinding(WeiboPostActivity target) {
        // With no root given, binding searches the window's decor view, so the layout must already
        // be set on the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiboPostActivity_ViewBinding(final WeiboPostActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent, so a layout
        // without tv_image_desc stops the binding here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_image_desc, "field 'mTvImageDesc' and method 'onClick'");
        target.mTvImageDesc = Utils.castView(view, R.id.tv_image_desc, "field 'mTvImageDesc'", TextView.class);
        view2131297275 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding. Every listener in
        // this class calls the same target.onClick, so that method must branch on the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are only read and never clicked are looked up and cast in one step and are
        // not kept by this binding.
        target.mPanelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mPanelRoot'", KPSwitchFSPanelLinearLayout.class);
        target.mRvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'mRvEmoji'", RecyclerView.class);
        target.mTvWordsLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvWordsLeftNum'", TextView.class);
        target.mIvAddFace = Utils.findRequiredViewAsType(source, R.id.iv_publish_addface, "field 'mIvAddFace'", ImageView.class);
        // The text input also gets a click listener, so a tap on it reaches onClick as well as
        // placing the cursor.
        view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onClick'");
        target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImages'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.stv_who_can_see, "field 'mStvShowType' and method 'onClick'");
        target.mStvShowType = Utils.castView(view, R.id.stv_who_can_see, "field 'mStvShowType'", SuperTextView.class);
        view2131297147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_location, "field 'mStvLocation' and method 'onClick'");
        target.mStvLocation = Utils.castView(view, R.id.stv_location, "field 'mStvLocation'", SuperTextView.class);
        view2131297102 = view;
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
        target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", LinearLayout.class);

        // The topic and mention icons are bound only for their clicks; no activity field receives
        // them.
        view = Utils.findRequiredView(source, R.id.iv_publish_addtopic, "method 'onClick'");
        view2131296651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_publish_addat, "method 'onClick'");
        view2131296649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears target first, so a repeated call throws instead of running twice. It then nulls every
     * bound field and removes each listener, because each anonymous listener holds a reference to
     * the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeiboPostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvImageDesc = null;
        target.mPanelRoot = null;
        target.mRvEmoji = null;
        target.mTvWordsLeftNum = null;
        target.mIvAddFace = null;
        target.mEtContent = null;
        target.mRvImages = null;
        target.mStvShowType = null;
        target.mStvLocation = null;
        target.mTvTitle = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvRight = null;
        target.rl_parent = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296359.setOnClickListener(null);
        view2131296359 = null;

        view2131296651.setOnClickListener(null);
        view2131296651 = null;

        view2131296649.setOnClickListener(null);
        view2131296649 = null;
    }
}
