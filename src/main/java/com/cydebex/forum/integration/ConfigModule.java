/*
 * Declares the hooks a configuration class implements to set global options and to add
 * application, activity and fragment lifecycle callbacks into caller-supplied lists.
 */
package com.cydebex.forum.integration;

import android.app.Application;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.cydebex.forum.base.delegate.AppLifecycles;
import com.cydebex.forum.di.module.GlobalConfigModule;

import java.util.List;

public interface ConfigModule {

    /**
     * Options are set on the passed builder; the method returns nothing.
     */
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);

}
