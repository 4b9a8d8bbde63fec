/*
 * Routes an Activity's lifecycle callbacks into shared app behavior: EventBus registration and
 * component injection on create, usage statistics on resume and pause, and background tracking
 * across stop and start. A static flag shared by all delegates is set in onStop when the app
 * leaves the foreground. The next onStart by any delegate clears it and, if the saved exit time is
 * too old, sends the user to the splash screen. onDestroy undoes registration and clears both
 * references.
 */
package com.cydebex.forum.base.delegate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.eventbus.EventBus;

import com.baidu.mobstat.StatService;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.InputMethodManagerUtils;

public class ActivityDelegateImpl implements ActivityDelegate {

    private Activity mActivity;
    private IActivity iActivity;

    /**
     * Static, so one flag serves every activity; whichever activity starts next after the app is
     * backgrounded consumes it.
     */
    private static boolean mBackgroundFlag = false;

    public ActivityDelegateImpl(@NonNull Activity mActivity) {
        this.mActivity = mActivity;
        // The activity must also implement IActivity, or this cast throws ClassCastException.
        this.iActivity = (IActivity) mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must return the same value here and in onDestroy so that register and unregister stay
        // paired.
        if (iActivity.useEventBus())
            EventBus.getDefault().register(mActivity);

        //适用ARM框架的AppComponent，只能用于ARM框架中组件的注入
        this.iActivity.setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(mActivity));
    }
    /**
     * 处理字体大小不受系统设置影响
     */
    private void initFontScale() {
        Configuration configuration = mActivity.getResources().getConfiguration();//获取手机常规参数
        configuration.fontScale = 1;//1为标准字体
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);//获取屏幕参数
        // With fontScale forced to 1, scaledDensity equals density (for example 2.0 stays 2.0), so
        // sp sizes ignore the system font setting.
        metrics.scaledDensity = configuration.fontScale * metrics.density;//设置字体
        mActivity.getBaseContext().getResources().updateConfiguration(configuration, metrics);//更新字体
    }
    @Override
    public void onStart() {
        if (mBackgroundFlag) { //是否处于后台
            mBackgroundFlag = false;
            if (mActivity != null) {
                // Reached only once per return from the background, because the flag was cleared
                // just above.
                if (E0575Util.isStayBackgroundTooLong(mActivity)) {
                    //跳转到splash激活一下
                    if (!(mActivity instanceof SplashActivity)) {
                        E0575Util.toSplash("type_from_background");
                    }

                }
            }

        }
    }
    @Override
    public void onResume() {
        if (mActivity != null) {
            StatService.onResume(mActivity);
        }
    }

    @Override
    public void onPause() {
        if (mActivity != null) {
            StatService.onPause(mActivity);
        }
    }

    @Override
    public void onStop() {
        if (mActivity != null) {
            boolean appOnForeground = AppManager.isAppOnForeground(mActivity);
            if (!appOnForeground){//在后台,通知栏消息可见
                JMessageClient.setNotificationFlag(7);
                mBackgroundFlag = true ;
                // This saved time is what isStayBackgroundTooLong checks in a later onStart.
                E0575Util.saveExitTime(mActivity);//记录退出时间
            }
        }
    }

    @Override
    public void onDestroy() {
        if (iActivity != null) {
            if (iActivity.useEventBus())//如果要使用eventbus请将此方法返回true
                EventBus.getDefault().unregister(mActivity);
        }

        if (mActivity != null) {
            InputMethodManagerUtils.fixInputMethodManagerLeak(mActivity);
        }
        // Clearing references lets the activity be collected; the null checks in the other
        // callbacks cover calls made after this.
        this.iActivity = null;
        this.mActivity = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
