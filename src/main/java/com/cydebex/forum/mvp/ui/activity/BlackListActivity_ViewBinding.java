/*
 * Binds BlackListActivity's title, left button, right button and right text by resource id and
 * sends left-button clicks to onLeftClick. The constructor does every lookup and installs the
 * listener. unbind nulls the fields and removes the listener. The binding keeps the target until
 * unbind, which may run only once.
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

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    /**
     * Held so unbind can remove the listener from the same view.
     */
    private View btnLeftView;
    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // Searches from the decor view, which covers the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
        // The view from the shared lookup is cast to ImageView, and the cast fails if the layout
        // uses another type.
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
        btnLeftView = view;
        // The debouncing wrapper swallows rapid repeat taps, so finish is not triggered twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLeftClick(clicked);
            }
        });
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        // The null check is what stops a second unbind and makes it throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvRight = null;

        // Detaching the listener releases the target held by the anonymous class.
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
