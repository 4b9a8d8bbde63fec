/*
 * ActivityLifecycle calls the package-private hooks, which keep the activity list, the current
 * (last resumed) activity and a started counter. Events are handled through EventBus's
 * onEventMainThread convention, so handlers run on the main thread whichever thread posted. UI
 * events use the current activity when there is one and fall back to the Application context
 * otherwise. Dagger runs init() after field injection; events posted before that registration do
 * not reach this instance.
 */
package com.cydebex.forum.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.cydebex.forum.mvp.model.entity.DialogInfo;
import com.cydebex.forum.mvp.model.entity.event.AppMessageEvent;
import com.cydebex.forum.mvp.model.entity.event.JMessageEvent;
import com.cydebex.forum.mvp.model.entity.event.JPushEvent;
import com.cydebex.forum.mvp.model.entity.event.PasswordErrorEvent;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.DialogUtil;
import com.cydebex.forum.utils.E0575Util;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the app's activities (ActivityLifecycle adds and removes them) and shows what other code
 * posts from any thread: the static post* methods put an event on the bus, and this instance,
 * registered in init(), handles it on the main thread.
 */
@Singleton
public final class AppManager {
    private static final String TAG = "AppManager";
    /**
     * Values of AppMessageEvent.what that choose the branch in onEventMainThread(AppMessageEvent).
     */
    public static final int SHOW_TOAST = 1;
    public static final int SHOW_ALERT = 2;
    public static final int SHOW_CONFIRM = 3;
    public static final int START_ACTIVITY = 4;


    @Inject
    Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;
    /** Activities started and not yet stopped; none means the app is in the background. */
    private int mStartedCount;

    @Inject
    public AppManager() {
    }

    @Inject
    void init() {
        // Registration makes each public onEventMainThread method a subscriber for the type of its
        // parameter.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(AppMessageEvent event) {
        switch (event.what) {
            case SHOW_TOAST:
                Toast.makeText(mApplication, event.msg, Toast.LENGTH_SHORT).show();
                break;
            case SHOW_ALERT:
            case SHOW_CONFIRM:
                // With no current activity, only the description is shown as a toast; the title,
                // buttons and listeners are dropped.
                if (mCurrentActivity == null) {
                    Toast.makeText(mApplication, event.dialogInfo.desc, Toast.LENGTH_SHORT).show();
                } else if (event.what == SHOW_ALERT) {
                    DialogInfo info = event.dialogInfo;
                    DialogUtil.showAlertDialog(mCurrentActivity, info.title, info.desc, info.btnPos, info.posListener, info.btnNeg, info.negListener);
                } else {
                    // Only the description, positive label and listener reach the confirm dialog.
                    DialogUtil.showConfirmDialog(mCurrentActivity, event.dialogInfo.desc, event.dialogInfo.btnPos, event.dialogInfo.posListener);
                }
                break;
            case START_ACTIVITY:
                startActivity(event.clazz);
                break;
        }
    }

    public void onEventMainThread(PasswordErrorEvent event) {
        // Reposts the message as an alert with empty title and labels and no listeners, so it
        // comes back through the SHOW_ALERT branch above.
        postAlert("", event.msg, "", null, "", null);
    }

    public void onEventMainThread(JPushEvent event) {
        E0575Util.registerPushService(mApplication, event.userId, event.siteId);
    }

    /** The IM account of forum user id is "user_" + id, the name every chat target is given. */
    public void onEventMainThread(JMessageEvent event) {
        JMessageClient.login("user_" + event.name, event.pwd, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // The result is only logged; a failed IM login is neither retried nor shown to the
                // user.
                Log.d(TAG, "IM login: " + responseCode + " " + responseMessage);
            }
        });
    }

    /** The IM server ended this user's session, as after a login on another device: log out of the app too. */
    public void onEventMainThread(LoginStateChangeEvent event) {
        E0575Util.doLogout(E0575Util.TYPE_KICK_OUT);
    }

    /**
     * Callable from any thread; the toast appears when the main thread handles the event.
     */
    public static void postToast(String msg) {
        EventBus.getDefault().post(new AppMessageEvent(SHOW_TOAST, msg));
    }

    /**
     * Fills the DialogInfo that the SHOW_ALERT branch reads field by field; null listeners are
     * passed on unchanged.
     */
    public static void postAlert(String title, String message, String positiveText, DialogInterface.OnClickListener onPositive,
                                 String negativeText, DialogInterface.OnClickListener onNegative) {
        DialogInfo info = new DialogInfo();
        info.title = title;
        info.desc = message;
        info.btnPos = positiveText;
        info.posListener = onPositive;
        info.btnNeg = negativeText;
        info.negListener = onNegative;
        EventBus.getDefault().post(new AppMessageEvent(SHOW_ALERT, info));
    }

    public static void postConfirm(String title, String message, String positiveText, DialogInterface.OnClickListener onPositive) {
        DialogInfo info = new DialogInfo();
        info.title = title;
        info.desc = message;
        info.btnPos = positiveText;
        info.posListener = onPositive;
        EventBus.getDefault().post(new AppMessageEvent(SHOW_CONFIRM, info));
    }

    public static void postJPushEvent(String userId, String siteTag) {
        EventBus.getDefault().post(new JPushEvent(userId, siteTag));
    }

    public static void postJMessageEvent(String name, String pwd) {
        EventBus.getDefault().post(new JMessageEvent(name, pwd));
    }

    public static void postNewActivity(Class<?> activityClass) {
        EventBus.getDefault().post(new AppMessageEvent(START_ACTIVITY, activityClass));
    }

    public static void postPasswordErrorAlert(String msg) {
        EventBus.getDefault().post(new PasswordErrorEvent(msg));
    }

    public static boolean isAppOnForeground(Context context) {
        // Reaches the singleton through the app component obtained from the context and compares
        // its started count with zero. Two started activities give 2 and true; none gives 0 and
        // false.
        return ArmsUtils.obtainAppComponentFromContext(context).appManager().mStartedCount > 0;
    }

    void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    void onActivityStopped(Activity activity) {
        mStartedCount--;
    }

    void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    void removeActivity(Activity activity) {
        // Also clears the current activity when it is the one removed, so later dialogs and
        // startActivity do not target a destroyed activity.
        mActivityList.remove(activity);
        if (mCurrentActivity == activity)
            mCurrentActivity = null;
    }

    void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void startActivity(Class<?> activityClass) {
        Intent intent = new Intent(mApplication, activityClass);
        // Starting an activity from the Application context needs FLAG_ACTIVITY_NEW_TASK. When
        // there is a current activity, the new one opens in that activity's task instead.
        if (mCurrentActivity == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            mCurrentActivity.startActivity(intent);
        }
    }

    public void killAll() {
        // Iterates over a copy because finishing leads to onActivityDestroyed and removeActivity,
        // which change mActivityList.
        for (Activity activity : new ArrayList<>(mActivityList))
            activity.finish();
    }

    public void appExit() {
        // Only finishes the tracked activities; the process itself keeps running.
        killAll();
    }
}
