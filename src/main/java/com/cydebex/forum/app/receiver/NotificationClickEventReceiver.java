package com.cydebex.forum.app.receiver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.cydebex.forum.mvp.ui.activity.ChatActivity;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;

/**
 * Opens the chat with the sender when the user taps the notification of a received JMessage
 * message. Created once by BaseApplication and registered for the life of the process.
 */
public class NotificationClickEventReceiver {
    private static final String APP_KEY = "YOUR_JMESSAGE_APP_KEY";
    private final Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        JMessageClient.registerEventReceiver(this);
    }

    public void onEventMainThread(NotificationClickEvent event) {
        Message msg = event == null ? null : event.getMessage();
        if (msg == null || !E0575Util.isLogin())
            return;
        // Only single chats exist in this app; the sender's user name is the chat target ("user_<id>").
        if (msg.getTargetType() != ConversationType.single)
            return;
        UserInfo from = msg.getFromUser();
        if (from == null || TextUtils.isEmpty(from.getUserName()))
            return;
        String title = TextUtils.isEmpty(from.getNickname()) ? from.getUserName() : from.getNickname();
        // Started from the screen in front when there is one, so the chat joins the app's task.
        Activity current = ArmsUtils.obtainAppComponentFromContext(mContext).appManager().getCurrentActivity();
        ChatActivity.launch(current != null ? current : mContext, title, from.getUserName(), APP_KEY);
    }
}
