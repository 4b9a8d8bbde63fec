/*
 * Shows a centred dialog with the latest gift from a push message: the sender's name, amount text,
 * detail text and round avatar. Tapping the close icon only dismisses it. Tapping the rl_parent
 * area opens NewsGiftActivity and then dismisses.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.ui.activity.NewsGiftActivity;
import com.cydebex.forum.utils.ImageUtils;

public class GiftDialog extends Dialog implements View.OnClickListener {

    public GiftDialog(Context context, PushMessage pushMessage) {
        super(context, R.style.AlertDialogStyle);
        init(pushMessage);
    }

    private void init(PushMessage pushMessage) {
        // Window attributes are set before the content is inflated, so the animation, transparent
        // background and centring apply from the first show.
        windowDeploy();
        setContentView(R.layout.dialog_gift);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.rl_parent).setOnClickListener(this);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvDesc = (TextView) findViewById(R.id.tv_desc);
        TextView tvItem = (TextView) findViewById(R.id.tv_item);
        // Each text field is filled straight from the push message. The message must be non-null,
        // since every getter is called on it.
        tvName.setText(pushMessage.getGift_latest_user_name());
        tvDesc.setText(pushMessage.getGift_latest_money_descr());
        tvItem.setText(pushMessage.getGift_latest_detail_descr());
        ImageUtils.loadRoundImage(getContext(),
                pushMessage.getGift_latest_user_head_portrait(),
                (ImageView) findViewById(R.id.iv_icon));
    }

    /**
     * 配置 Dialog 窗体的属性
     */
    public void windowDeploy() {
        Window window = getWindow(); // 得到对话框的窗口
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawableResource(R.color.trans); // 设置对话框背景为透明
        // Changes to the attributes object only take effect once it is passed back through
        // setAttributes.
        WindowManager.LayoutParams mLayoutParams = window.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        window.setAttributes(mLayoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // 关闭
                dismiss();
                break;
            case R.id.rl_parent:
                // 打开最新礼物
                NewsGiftActivity.launch(getContext());
                dismiss();
                break;
            default:
                break;
        }
    }
}
