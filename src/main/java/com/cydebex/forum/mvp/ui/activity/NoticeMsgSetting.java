/*
 * A settings screen for notification preferences: private chat, the system notification
 * permission, sound and vibration. initData loads the current user's info, wires the chat, push
 * and push-setting rows, then calls updateView to set every switch. Each toggle sends a request
 * through operUser. Only its success callback updates the cached UserInfo, the switch and, for
 * sound or vibrate, the JMessage notification flag. updateView rebuilds the switch states from
 * mUserInfo and the system permission check, and it runs again in onResume and in onEvent for a
 * LoginEvent. This way the push switch reflects any change made on the system settings screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.LoginEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.SuperTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 通知设置
 */
public class NoticeMsgSetting extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.stv_notice_chat)
    SuperTextView mStvNoticeChat;
    @BindView(R.id.stv_notice_push)
    SuperTextView mStvNoticePush;
    @BindView(R.id.stv_notice_push_setting)
    SuperTextView mStvPushSetting;
    @BindView(R.id.stv_voice)
    SuperTextView mStvVoice;
    @BindView(R.id.stv_vibrate)
    SuperTextView mStvVibrite;
    /**
     * Snapshot taken from E0575Util in initData and replaced by onEvent; success callbacks write
     * new statuses into it, so the next toggle computes from the updated value.
     */
    private UserInfo mUserInfo;
    /**
     * Private chat status kept apart from mUserInfo; 1 means enabled and checks the switch, and a
     * tap moves it between 1 and 4.
     */
    int mChatStatus;

    public static void launch(Context cxt) {
        cxt.startActivity(new Intent(cxt, NoticeMsgSetting.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_notice_msg_setting;
    }

    /**
     * 检查bar通知开关
     */
    static boolean checkSysNotificationSetAviliable(Context context) {
        // Starts true so that devices below KitKat report notifications as enabled without any
        // check. On newer devices AppOpsManager.checkOpNoThrow and the OP_POST_NOTIFICATION
        // constant are reached by reflection, and the op is checked for this app's uid and
        // package.
        boolean isOpened = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                        String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                // The field is static, so the object passed to get is ignored and the op code is
                // returned.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; any other mode returned gives false.
                isOpened = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection or invocation failure is reported as disabled, which makes
                // pushClick offer to open the settings screen.
                isOpened = false;
            }
        }
        return isOpened;
    }

    /**
     * Looked up by name through reflection, so they must match the AppOpsManager member names
     * exactly.
     */
    static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUserInfo = E0575Util.getCurrentUserInfo();
        // Read before the listeners are wired so the first chat tap computes from the server-side
        // status.
        mChatStatus = mUserInfo.getPrivate_chat_status();
        mTvTitle.setText(getString(R.string.notice_setting));
        mStvNoticePush.setOnClickListener(v -> pushClick());
        // A status of 1 requests 4, and 4 or any other value requests 1.
        mStvNoticeChat.setOnClickListener(v -> updateChatSetting(mChatStatus == 1 ? 4 : 1));
        mStvPushSetting.setOnClickListener(v -> PushSettingActivity.launch(NoticeMsgSetting.this));
        updateView();
    }

    /**
     * 私聊设置
     */
    void updateChatSetting(int chatStatus) {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "UpdatePrivateChatStatus");
        params.put("private_chat_status", chatStatus + "");
        // mChatStatus and the switch change only in the success callback, so a failed request
        // leaves the stored status unchanged.
        operUser(params, stringResult -> {
            mUserInfo.setPrivate_chat_status(chatStatus);
            this.mChatStatus = chatStatus;
            mStvNoticeChat.setSwitchButtonChecked(mChatStatus == 1);
        });
    }

    /**
     * 更新视图(界面)
     */
    void updateView() {
        mStvNoticeChat.setSwitchButtonChecked(mChatStatus == 1);
        mStvVibrite.setSwitchButtonChecked(mUserInfo.getNotice_remind_vibrate_status() == 1);
        mStvVoice.setSwitchButtonChecked(mUserInfo.getNotice_remind_sound_status() == 1);
        // Below API 18 the push switch is never refreshed and keeps whatever state the layout gave
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mStvNoticePush.setSwitchButtonChecked(checkSysNotificationSetAviliable(this));
        }
    }

    @OnClick({R.id.stv_vibrate, R.id.stv_voice})
    void onClick(View v) {
        int status;
        String type = "sound";
        switch (v.getId()) {
            case R.id.stv_vibrate:
                type = "vibrate";
                // Flips the stored status: 1 becomes 0, and any other value becomes 1.
                status = mUserInfo.getNotice_remind_vibrate_status() == 1 ? 0 : 1;
                break;
            case R.id.stv_voice:
                type = "sound";
                status = mUserInfo.getNotice_remind_sound_status() == 1 ? 0 : 1;
                break;
            // Only stv_vibrate and stv_voice are bound to this method, so this branch is not
            // reached through those bindings; it would send a sound request with status 0.
            default:
                status = 0;
        }
        setMsgNoticeStatus(type, status);
    }

    /**
     * 1位表示声音，2位表示震动
     */
    private void setMsgNoticeStatus(String type, int status) {
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("a", "updatenoticeremindstatus");
        params.put("type", type);
        params.put("status", status + "");
        operUser(params, stringResult -> {
            // Sound is bit 0x1 and vibrate bit 0x2 of the JMessage notification flag. For example,
            // turning sound on with flag 0x2 gives 0x2 | 0x1 = 0x3, and turning it off gives 0x3 &
            // ~0x1 = 0x2.
            boolean isOpen = 1 == status;
            // The flag is read inside the callback and only the chosen bit is changed, so the
            // other type's bit keeps its current setting.
            int flag = JMessageClient.getNotificationFlag();
            if ("sound".equals(type)) {
                mStvVoice.setSwitchButtonChecked(isOpen);
                mUserInfo.setNotice_remind_sound_status(status);
                if (isOpen) {
                    JMessageClient.setNotificationFlag(flag | 0x00001);
                } else {
                    JMessageClient.setNotificationFlag(flag & ~0x00001);
                }
            } else {
                mStvVibrite.setSwitchButtonChecked(isOpen);
                mUserInfo.setNotice_remind_vibrate_status(status);
                if (isOpen) {
                    JMessageClient.setNotificationFlag(flag | 0x00002);
                } else {
                    JMessageClient.setNotificationFlag(flag & ~0x00002);
                }
            }
        });
    }

    /**
     * 推送设置
     */
    void pushClick() {
        // Both branches show a dialog whose confirm button opens this app's system details screen,
        // where notifications are switched. The message depends on whether they are currently
        // enabled. Below API 18 the tap does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!checkSysNotificationSetAviliable(this)) {
                AppManager.postAlert("", getString(R.string.go_set_notification), getString(R.string.go_set), (dialog, which) -> {
                    Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
                    Intent intents = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intents);
                }, "", null);
            } else {
                AppManager.postAlert("", getString(R.string.go_shut_notification), "继续关闭", (dialog, which) -> {
                    Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
                    Intent intents = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intents);
                }, "", null);
            }
        }
    }

    @OnClick(R.id.btn_left)
    void onLeftBtnClick(View v){
        finish();
    }

    /**
     * Replaces the user snapshot and keeps mChatStatus in step with it before redrawing, so later
     * toggles compute from the new user's values.
     */
    public void onEvent(LoginEvent loginEvent) {
        mUserInfo = loginEvent.userInfo;
        mChatStatus = mUserInfo.getPrivate_chat_status();
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the system permission each time the screen returns, for example from the app
        // details screen opened by pushClick.
        updateView();
    }
}
