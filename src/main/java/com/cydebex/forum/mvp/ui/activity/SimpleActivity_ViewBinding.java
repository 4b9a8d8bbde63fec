/*
 * Connects SimpleActivity's four top-bar views to its fields and sends a debounced click on any of
 * them to onViewClicked, which branches on the view id. Each view is looked up once, cast into its
 * field, and kept in a private field so unbind can later remove its listener. unbind clears the
 * activity fields and the listeners, and must be called at most once.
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

public class SimpleActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then refuses any further call.
     */
    private SimpleActivity target;

    private View tvTitleView;
    private View btnLeftView;
    private View btnRightView;
    private View tvRightView;

    @UiThread
    public SimpleActivity_ViewBinding(SimpleActivity target) {
        // Without an explicit root, views are found through the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SimpleActivity_ViewBinding(final SimpleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout. The message names both the
        // field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so the field is never set to a view
        // of the wrong type.
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        tvTitleView = view;
        // Clicks arriving in quick succession are dropped before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the activity's fields can
        // still be reset below.
        SimpleActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvRight = null;

        // Removing each listener stops the anonymous listeners from holding on to the activity
        // after unbind.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
    }
}
