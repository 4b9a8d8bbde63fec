/*
 * Binds the activity's annotated views by id and sends clicks on commit, checkmark and back to its
 * onClick. The one-argument constructor searches from the window's decor view, and unbind reverses
 * every assignment and listener.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydebex.forum.R;

public class WeiboPhotoViewActivity_ViewBinding implements Unbinder {
    private WeiboPhotoViewActivity target;

    /**
     * Kept only so unbind can remove the click listeners set below.
     */
    private View view2131296396;
    private View view2131296385;
    private View view2131296570;

    @UiThread
    public WeiboPhotoViewActivity_ViewBinding(WeiboPhotoViewActivity target) {
        // Views are found under the decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiboPhotoViewActivity_ViewBinding(WeiboPhotoViewActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type fails here, and the description string names
        // the field in that error.
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mRlBottomToolNum = Utils.findRequiredViewAsType(source, R.id.rl_bottom_tool_num, "field 'mRlBottomToolNum'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.commit, "field 'mBtnCommit' and method 'onClick'");
        target.mBtnCommit = Utils.castView(view, R.id.commit, "field 'mBtnCommit'", Button.class);
        view2131296396 = view;
        // A debouncing listener collapses rapid repeat taps into one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkmark, "field 'mCbSelect' and method 'onClick'");
        target.mCbSelect = Utils.castView(view, R.id.checkmark, "field 'mCbSelect'", ImageView.class);
        view2131296385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view has no field; only its listener reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296570 = view;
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
        WeiboPhotoViewActivity target = this.target;
        // A second unbind throws instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvCount = null;
        target.mTvPosition = null;
        target.mViewPager = null;
        target.mRlBottomToolNum = null;
        target.mBtnCommit = null;
        target.mCbSelect = null;
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296385.setOnClickListener(null);
        view2131296385 = null;
        view2131296570.setOnClickListener(null);
        view2131296570 = null;
    }
}
