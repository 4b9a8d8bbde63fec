/*
 * Binds seven views of the reply layout to WeiboReplyActivity's fields and clears them again in
 * unbind. It attaches no listeners, because the activity wires its own clicks in updateViews.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;

import com.cydebex.forum.R;

public class WeiboReplyActivity_ViewBinding implements Unbinder {
    private WeiboReplyActivity target;

    @UiThread
    public WeiboReplyActivity_ViewBinding(WeiboReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeiboReplyActivity_ViewBinding(WeiboReplyActivity target, View source) {
        this.target = target;

        // Each lookup fails with its quoted description if the id is missing or the view has
        // another type, so every field is non-null once the constructor returns.
        target.mIvTools = Utils.findRequiredViewAsType(source, R.id.iv_tools, "field 'mIvTools'", ImageView.class);
        target.mIvInputType = Utils.findRequiredViewAsType(source, R.id.iv_input_type, "field 'mIvInputType'", ImageView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
        target.mPanel = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'mPanel'", KPSwitchFSPanelLinearLayout.class);
        target.mRvEmoji = Utils.findRequiredViewAsType(source, R.id.rv_emoji, "field 'mRvEmoji'", RecyclerView.class);
        target.mIvAt = Utils.findRequiredViewAsType(source, R.id.iv_at, "field 'mIvAt'", ImageView.class);
    }

    /**
     * Clears target first so a second call throws. It then nulls the seven fields; any listeners
     * set by the activity itself stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeiboReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTools = null;
        target.mIvInputType = null;
        target.mEtInput = null;
        target.mTvSend = null;
        target.mPanel = null;
        target.mRvEmoji = null;
        target.mIvAt = null;
    }
}
