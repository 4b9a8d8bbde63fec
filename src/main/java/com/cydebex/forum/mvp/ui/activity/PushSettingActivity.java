/*
 * Settings screen where the current user switches nine kinds of notification on or off. initData
 * loads the user record from E0575Util, and updateView sets every switch from the record's flags.
 * A tap on a row maps its id to a server type key and that key's current flag. updatePushStatus
 * sends the flipped flag through operUser, and only in that call's callback does updateData write
 * the new flag into mUserInfo, which is then saved back and the switches redrawn. The type keys in
 * onClick and updateData must match.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.SuperTextView;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Class:通知设置类
 */
public class PushSettingActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.stv_notice_new_visitor)
    SuperTextView mStvNoticeVisitor;
    @BindView(R.id.stv_notice_new_friend)
    SuperTextView mStvNoticeFriend;
    @BindView(R.id.stv_notice_new_fan)
    SuperTextView mStvNoticeFan;
    @BindView(R.id.stv_notice_new_gift)
    SuperTextView mStvNoticeGift;
    @BindView(R.id.stv_notice_new_weibo_at)
    SuperTextView mStvNoticeWeiboAt;
    @BindView(R.id.stv_notice_new_weibo_like)
    SuperTextView mStvNoticeWeiboLike;
    @BindView(R.id.stv_notice_new_weibo_comment)
    SuperTextView mStvNoticeWeiboComment;
    @BindView(R.id.stv_notice_system)
    SuperTextView mStvNoticeSystem;
    @BindView(R.id.stv_notice_friend_date)
    SuperTextView mStvNoticeFriendDate;

    /**
     * The user record that supplies the current flags and receives updated ones. It is set in
     * initData, and onClick and updateView assume it is non-null.
     */
    private UserInfo mUserInfo;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource this screen shows.
        return R.layout.act_push_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds a component from the app-wide component and injects this activity's dependencies.
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mUserInfo must be loaded before updateView, which reads it for all nine switches.
        mUserInfo = E0575Util.getCurrentUserInfo();
        mTvTitle.setText("通知提醒设置");
        updateView();
    }

    @OnClick({R.id.stv_notice_new_visitor, R.id.stv_notice_new_friend, R.id.stv_notice_new_fan
            , R.id.stv_notice_new_gift, R.id.stv_notice_new_weibo_at, R.id.stv_notice_new_weibo_like
            , R.id.stv_notice_new_weibo_comment, R.id.stv_notice_system, R.id.stv_notice_friend_date})
    void onClick(View v) {
        // Both strings start empty, but the default branch returns before they are used, so
        // updatePushStatus only ever receives one of the nine keys.
        String type = "";
        String currentStatus = "";
        // The key is not always named after the row. For example, tapping stv_notice_new_fan sends
        // type "attention" together with the attention flag.
        switch (v.getId()) {
            case R.id.stv_notice_new_visitor:
                type = "visitor";
                currentStatus = mUserInfo.getApp_notice_receive_visitor_status();
                break;
            case R.id.stv_notice_new_friend:
                type = "friend";
                currentStatus = mUserInfo.getApp_notice_receive_friend_status();
                break;
            case R.id.stv_notice_new_fan:
                type = "attention";
                currentStatus = mUserInfo.getApp_notice_receive_attention_status();
                break;
            case R.id.stv_notice_new_gift:
                type = "gift_presented";
                currentStatus = mUserInfo.getApp_notice_receive_gift_presented_status();
                break;
            case R.id.stv_notice_new_weibo_at:
                type = "quanzi_atuser_insert";
                currentStatus = mUserInfo.getApp_notice_receive_quanzi_atuser_insert_status();
                break;
            case R.id.stv_notice_new_weibo_like:
                type = "quanzi_praise_insert";
                currentStatus = mUserInfo.getApp_notice_receive_quanzi_praise_insert_status();
                break;
            case R.id.stv_notice_new_weibo_comment:
                type = "quanzi_comment_insert";
                currentStatus = mUserInfo.getApp_notice_receive_quanzi_comment_insert_status();
                break;
            case R.id.stv_notice_system:
                type = "system_notice";
                currentStatus = mUserInfo.getApp_notice_receive_system_notice_status();
                break;
            case R.id.stv_notice_friend_date:
                type = "invite_activity_friend_remind";
                currentStatus = mUserInfo.getApp_notice_receive_invite_activity_friend_remind_status();
                break;
            default:
                return;
        }
        // The flag is passed as read now; updatePushStatus does the flipping.
        updatePushStatus(type, currentStatus);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    /**
     * 推送设置更新
     */
    private void updatePushStatus(final String type, String currentStatus) {
        // LinkedHashMap keeps the parameters in insertion order: "a", then "type", then "num".
        HashMap<String, String> param = new LinkedHashMap<>();
        param.put("a", "updateappnoticereceivestatus");
        param.put("type", type);
        // Only "1" becomes "0". Any other value, including "0" or null, becomes "1". For example,
        // null is sent as "1".
        param.put("num", "1".equals(currentStatus) ? "0" : "1");
        // The sent value is read back so the callback stores exactly what the request carried. For
        // example, a current "1" gives newStatus "0".
        final String newStatus = param.get("num");
        // mUserInfo changes only inside this callback, not when the request is sent. The order
        // updateData, save, updateView keeps the stored copy and the switches showing the same new
        // flag.
        operUser(param, result -> {
            updateData(type, newStatus);
            E0575Util.setCurrentUserInfo(getApplicationContext(), mUserInfo);
            updateView();
        });
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // A switch is checked only when its flag is exactly "1"; null, "0" or any other string
        // shows unchecked. This matches updatePushStatus, which turns any of those into "1" on the
        // next tap.
        mStvNoticeFriend.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_friend_status()));
        mStvNoticeSystem.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_system_notice_status()));
        mStvNoticeFan.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_attention_status()));
        mStvNoticeVisitor.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_visitor_status()));
        mStvNoticeGift.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_gift_presented_status()));
        mStvNoticeWeiboLike.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_quanzi_praise_insert_status()));
        mStvNoticeWeiboAt.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_quanzi_atuser_insert_status()));
        mStvNoticeWeiboComment.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_quanzi_comment_insert_status()));
        mStvNoticeFriendDate.setSwitchButtonChecked("1".equals(mUserInfo.getApp_notice_receive_invite_activity_friend_remind_status()));
    }

    /**
     * Maps each type key back to its setter. A key with no case leaves mUserInfo unchanged, so the
     * keys must stay identical to those set in onClick.
     */
    private void updateData(String type, String updateStatus) {
        switch (type) {
            case "visitor":
                mUserInfo.setApp_notice_receive_visitor_status(updateStatus);
                break;
            case "friend":
                mUserInfo.setApp_notice_receive_friend_status(updateStatus);
                break;
            case "attention":
                mUserInfo.setApp_notice_receive_attention_status(updateStatus);
                break;
            case "gift_presented":
                mUserInfo.setApp_notice_receive_gift_presented_status(updateStatus);
                break;
            case "system_notice":
                mUserInfo.setApp_notice_receive_system_notice_status(updateStatus);
                break;
            case "quanzi_praise_insert":
                mUserInfo.setApp_notice_receive_quanzi_praise_insert_status(updateStatus);
                break;
            case "quanzi_atuser_insert":
                mUserInfo.setApp_notice_receive_quanzi_atuser_insert_status(updateStatus);
                break;
            case "quanzi_comment_insert":
                mUserInfo.setApp_notice_receive_quanzi_comment_insert_status(updateStatus);
                break;
            case "invite_activity_friend_remind":
                mUserInfo.setApp_notice_receive_invite_activity_friend_remind_status(updateStatus);
                break;
        }
    }

    /**
     * Starts the screen without extras; its data comes from E0575Util in initData.
     */
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, PushSettingActivity.class);
        mContext.startActivity(intent);
    }

}
