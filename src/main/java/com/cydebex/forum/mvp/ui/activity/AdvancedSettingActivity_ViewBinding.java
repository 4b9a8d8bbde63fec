/*
 * Finds AdvancedSettingActivity's title, left button, right button, right text and SuperTextView
 * by resource id and stores them in the activity's fields. It also routes left-button clicks to
 * onLeftClick. The constructor does all the lookups at once, and unbind reverses them. Between the
 * two, the binding holds the target and the left-button view, so it must be unbound exactly once.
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
import com.cydebex.forum.widget.SuperTextView;

public class AdvancedSettingActivity_ViewBinding implements Unbinder {
    private AdvancedSettingActivity target;

    /**
     * Kept only so that unbind can detach the click listener it installed.
     */
    private View btnLeftView;
    @UiThread
    public AdvancedSettingActivity_ViewBinding(AdvancedSettingActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvancedSettingActivity_ViewBinding(final AdvancedSettingActivity target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing or the view is not a TextView, so a
        // layout change breaks here rather than later with a null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // The description names both the field and the method, so a missing view is reported
        // against both uses.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
        btnLeftView = view;
        // A debouncing listener ignores rapid repeat clicks, so a double tap calls onLeftClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLeftClick(clicked);
            }
        });
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mQuitelyLook = Utils.findRequiredViewAsType(source, R.id.stv_quitely_look, "field 'mQuitelyLook'", SuperTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvancedSettingActivity target = this.target;
        // A second unbind throws because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvRight = null;
        target.mQuitelyLook = null;

        // Clearing the listener stops the view from holding the activity through the anonymous
        // class.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
