/*
 * Supplies this app's options to AppDelegate, which creates it by reflection from the manifest
 * meta-data and so needs its implicit public no-argument constructor. AppDelegate.onCreate calls
 * applyOptions on the shared GlobalConfigModule builder before it builds the AppComponent. The
 * three inject methods add no callbacks.
 */
package com.cydebex.forum.app;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.cydebex.forum.base.delegate.AppLifecycles;
import com.cydebex.forum.di.module.GlobalConfigModule;
import com.cydebex.forum.http.GlobalHttpHandlerImpl;
import com.cydebex.forum.http.HttpCookieJar;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.integration.ConfigModule;
import com.cydebex.forum.mvp.model.api.Api;

import java.util.List;

/**
 * The app's ConfigModule, named in the manifest: the server address, the cookies, the global
 * response handling and what a failed request shows.
 */
public final class GlobalConfiguration implements ConfigModule {
    private static final String TAG = "GlobalConfiguration";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // The context here is the Application that AppDelegate.onCreate passes in, so the cookie
        // jar and the handler get an application context rather than a screen.
        builder.baseurl(Api.APP_DOMAIN)
                .cookieJar(new HttpCookieJar(context))
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener((ctx, t) -> {
                    // The failure is logged with its stack trace first, and then the user sees a
                    // toast through AppManager.
                    Log.w(TAG, "request failed", t);
                    AppManager.postToast("网络异常");
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
    }
}
