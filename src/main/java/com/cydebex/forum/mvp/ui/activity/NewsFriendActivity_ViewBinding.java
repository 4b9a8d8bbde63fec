/*
 * Binds NewsFriendActivity's four title-bar views into its fields. It forwards clicks on the left
 * image to onLeftClick and clicks on the right text view to onRightBtnClick, and unbind() reverses
 * both steps. clickLeft and clickRight keep those two views so their listeners can be removed
 * after the target's fields are cleared.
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

public class NewsFriendActivity_ViewBinding implements Unbinder {
    private NewsFriendActivity target;

    private View clickLeft;
    private View clickRight;

    @UiThread
    public NewsFriendActivity_ViewBinding(NewsFriendActivity target) {
        // Uses the decor view as the lookup root, so the layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsFriendActivity_ViewBinding(NewsFriendActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onLeftClick'");
        target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", ImageView.class);
        clickLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick(p0);
            }
        });
        // btn_right gets a field but no listener; the activity hides it in initData, and
        // right-side clicks come through tv_right.
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onRightBtnClick'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        clickRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightBtnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFriendActivity target = this.target;
        // A second unbind() finds target already null and throws, because the first call nulls the
        // field before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mBtnLeft = null;
        target.mBtnRight = null;
        target.mTvRight = null;

        // Removing the listeners drops the views' hold on the activity captured inside the
        // anonymous listeners.
        clickLeft.setOnClickListener(null);
        clickLeft = null;
        clickRight.setOnClickListener(null);
        clickRight = null;
    }
}
