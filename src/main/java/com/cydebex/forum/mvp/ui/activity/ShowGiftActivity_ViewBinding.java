/*
 * Binds a ShowGiftActivity's title TextView and gift GridView from a root view, and sends
 * debounced clicks on the left button to its onLeftClick. unbind undoes this by clearing the two
 * fields and the listener, and works only once per binding.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

/**
 * 显示礼物
 *
 */

public class ShowGiftActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call can be told apart from the first and is
     * rejected.
     */
    private ShowGiftActivity target;

    /**
     * Kept so unbind can remove the click listener from the button.
     */
    private View btnLeftView;

    @UiThread
    public ShowGiftActivity_ViewBinding(ShowGiftActivity target) {
        // With only the activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowGiftActivity_ViewBinding(final ShowGiftActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type, so the
        // layout must contain both views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mGvGifts = Utils.findRequiredViewAsType(source, R.id.gv_gifts, "field 'mGvGifts'", GridView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onLeftClick'");
        btnLeftView = view;
        // The debouncing listener drops clicks that come too close together before calling
        // onLeftClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShowGiftActivity target = this.target;
        // Fails loudly on a repeated unbind instead of running on already cleared references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mGvGifts = null;
        btnLeftView.setOnClickListener(null);
        btnLeftView = null;
    }
}
