package com.cydebex.forum.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.eventbus.EventBus;

import com.cydebex.forum.base.BaseApplication;
import com.cydebex.forum.mvp.model.entity.PushMessage;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.utils.ArmsUtils;
import com.google.gson.JsonSyntaxException;

/**
 * What the JPush service hands the app; the push's JSON (a PushMessage) is the extras. A tapped
 * notification is opened by MainActivity (PUSH_MSG_DATA): at once while the app runs, otherwise
 * after the splash. A message that arrives while the app runs goes to MainActivity as a
 * foreground push (counters, the new-gift pop-up), posted as the PushMessage itself.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String push = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (TextUtils.isEmpty(push))
            return;
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            if (ArmsUtils.obtainAppComponentFromContext(app).appManager().getCurrentActivity() != null) {
                app.launchMain(push);
            } else {
                Intent splash = new Intent(app, SplashActivity.class);
                splash.putExtra(MainActivity.PUSH_MSG_DATA, push);
                splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(splash);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            try {
                PushMessage message = ArmsUtils.obtainAppComponentFromContext(app).gson().fromJson(push, PushMessage.class);
                if (message != null && !TextUtils.isEmpty(message.getPush_type()))
                    EventBus.getDefault().post(message);
            } catch (JsonSyntaxException e) {
                // Not a push of this app's form: nothing to show.
            }
        }
    }
}
