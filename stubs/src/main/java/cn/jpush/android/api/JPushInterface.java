// Stand-in for the JPush push SDK: no push service; setAliasAndTags answers success on the main thread (at once when
// called there). A test plays the push service by sending the app's receiver the broadcasts named by
// ACTION_MESSAGE_RECEIVED and ACTION_NOTIFICATION_OPENED.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** Broadcast to the app's receiver when a custom message arrives; its extras JSON is in EXTRA_EXTRA. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Broadcast to the app's receiver when the user taps a push notification; its extras JSON is in EXTRA_EXTRA. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        if (callback == null) return;
        Runnable answer = () -> callback.gotResult(0, newAlias, newTags);
        Looper main = Looper.getMainLooper();
        if (main == null || main == Looper.myLooper()) answer.run();
        else new Handler(main).post(answer);
    }
}
