/*
 * Sets up the app process. attachBaseContext creates an AppDelegate, and onCreate sets up
 * skinning, utilities, maps, crash reporting and push/IM only when running in the main process.
 * The delegate's onCreate and onTerminate run in every process, and the delegate also backs
 * getAppComponent. When the class loads, a refresh-header creator is registered for every
 * SmartRefreshLayout. It builds headers through getInstance, which relies on the static app
 * reference that onCreate sets. The memory callbacks trim or clear Glide's memory cache.
 */
package com.cydebex.forum.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.app.receiver.NotificationClickEventReceiver;
import com.cydebex.forum.base.delegate.AppDelegate;
import com.cydebex.forum.base.delegate.AppLifecycles;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.mvp.ui.activity.MainActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.FileUtil;
import com.cydebex.forum.utils.PackageUtil;
import com.cydebex.forum.utils.Preconditions;
import com.cydebex.forum.widget.EmotionsDB;
import com.tencent.bugly.crashreport.CrashReport;

import skin.support.SkinCompatManager;

public class BaseApplication extends MultiDexApplication implements App {
    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Set only in the main process's onCreate. It stays null in other processes and before
     * onCreate, and there getInstance throws.
     */
    private static Context app;
    private AppLifecycles mAppDelegate;

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each new SmartRefreshLayout, so the main-process onCreate must already
                // have set the static app. Otherwise the call to getInstance inside
                // getRefreshHeader throws.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return getRefreshHeader();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the delegate exists by the time onCreate and
        // getAppComponent use it. The null check keeps an existing delegate instead of replacing
        // it.
        if (mAppDelegate == null)
            this.mAppDelegate = new AppDelegate(base);
        this.mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: " + E0575Util.getCurProcessName(this));
        // An app with extra processes gets one Application instance per process. Comparing the
        // current process name with the package name limits the third-party and static setup below
        // to the main process.
        if (getApplicationInfo().packageName.equals(E0575Util.getCurProcessName(this))) {
            Log.d(TAG, "onCreate: " + E0575Util.getCurProcessName(this));
            app = this;
            SkinCompatManager.withoutActivity(this)
                    .setSkinStatusBarColorEnable(false)
                    .setSkinWindowBackgroundEnable(false)
                    .loadSkin();
            //Vector
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            E0575Util.init(this);
            FileUtil.init(this);
            EmotionsDB.init(this);

            MobSDK.init(this);
            SDKInitializer.initialize(this);

            initCrashData();
            initJGTools();

            StatService.setDebugOn(false);
        }
        if (mAppDelegate != null)
            this.mAppDelegate.onCreate(this);
    }

    private void initJGTools() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        JMessageClient.init(this, true);
        JMessageClient.setNotificationFlag(4);

        new NotificationClickEventReceiver(getApplicationContext());
    }

    private void initCrashData() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // A user id is attached only for a logged-in user, so a start while logged out reports
        // crashes without one.
        if (E0575Util.isLogin())
            CrashReport.setUserId(E0575Util.getCurrentUserInfo().getId());
        CrashReport.setAppVersion(this, PackageUtil.getAppVersionName(this));
        CrashReport.putUserData(this, "UA", E0575Util.getUserAgent());
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mAppDelegate != null)
            this.mAppDelegate.onTerminate(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Both checks guard the cast below: the delegate must exist and must itself implement App,
        // because the component is obtained from it.
        Preconditions.checkNotNull(mAppDelegate, "%s cannot be null", AppDelegate.class.getName());
        Preconditions.checkState(mAppDelegate instanceof App, "%s must be implements %s", AppDelegate.class.getName(), App.class.getName());
        return ((App) mAppDelegate).getAppComponent();
    }

    /**
     * 启动主页,有推送消息时一并传入
     */
    public void launchMain(String pushMsg) {
        Intent intent = new Intent(this, MainActivity.class);
        // Null and empty messages both skip the extra, so MainActivity receives no PUSH_MSG_DATA
        // for them.
        if (!TextUtils.isEmpty(pushMsg))
            intent.putExtra("PUSH_MSG_DATA", pushMsg);
        // NEW_TASK is required when starting an activity from the application context rather than
        // from an activity. CLEAR_TOP reuses a MainActivity already in the task by finishing the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public static Context getInstance() {
        if (app == null)
            throw new NullPointerException("application is null");
        return app;
    }

    // 低内存的时候清理Glide缓存
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is dropped and trimMemory still
        // runs afterward. At any other level, only Glide's level-based trimming happens.
        if (level == TRIM_MEMORY_UI_HIDDEN)
            Glide.get(this).clearMemory();
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    public static RefreshHeader getRefreshHeader() {
        // Each call builds a new header tinted with E0575Util's main color.
        return new MaterialHeader(getInstance()).setColorSchemeColors(E0575Util.getMainColor());
    }
}
