/*
 * Drives the framework through the Application's lifecycle in a fixed order. The constructor
 * parses the modules and collects app and activity callbacks, and attachBaseContext forwards to
 * the app callbacks. onCreate gathers options and fragment callbacks, builds the AppComponent and
 * registers everything; onTerminate undoes the registration. The callback lists are shared across
 * these steps, and getAppComponent works only between onCreate and onTerminate.
 */
package com.cydebex.forum.base.delegate;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.cydebex.forum.base.App;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerAppComponent;
import com.cydebex.forum.di.module.GlobalConfigModule;
import com.cydebex.forum.integration.ActivityLifecycle;
import com.cydebex.forum.integration.ConfigModule;
import com.cydebex.forum.integration.FragmentLifecycle;
import com.cydebex.forum.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the application's framework work: finds the ConfigModules named in the manifest's
 * application meta-data (value "ConfigModule"), builds the AppComponent from their options and
 * registers the activity and fragment lifecycle callbacks.
 */
public class AppDelegate implements App, AppLifecycles {
    /**
     * A manifest entry such as key com.cydebex.forum.app.GlobalConfiguration with value
     * ConfigModule marks that class as a module.
     */
    private static final String CONFIG_MODULE_VALUE = "ConfigModule";
    private final List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> mActivityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> mFragmentLifecycles = new ArrayList<>();
    private Application mApplication;
    private AppComponent mAppComponent;

    public AppDelegate(@NonNull Context context) {
        mModules = parseModules(context);
        for (ConfigModule module : mModules) {
            // Collected in the constructor because attachBaseContext, which runs before onCreate,
            // forwards to them.
            module.injectAppLifecycle(context, mAppLifecycles);
            module.injectActivityLifecycle(context, mActivityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles)
            lifecycle.attachBaseContext(base);
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.mApplication = application;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
            module.injectFragmentLifecycle(application, mFragmentLifecycles);
        }
        // Placed first so the framework's fragment callback comes before the modules' ones in the
        // list given to ActivityLifecycle.
        mFragmentLifecycles.add(0, new FragmentLifecycle());
        // Built only after every module has applied its options, since the builder's result feeds
        // the component.
        mAppComponent = DaggerAppComponent.builder()
                .application(application)
                .globalConfigModule(builder.build())
                .build();
        // Needs the built component's AppManager, so it cannot be created earlier. At index 0 it
        // is registered, and so called, before the module callbacks.
        mActivityLifecycles.add(0, new ActivityLifecycle(mAppComponent.appManager(), mFragmentLifecycles));
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles)
            application.registerActivityLifecycleCallbacks(lifecycle);
        // Runs last, so app callbacks can already call getAppComponent.
        for (AppLifecycles lifecycle : mAppLifecycles)
            lifecycle.onCreate(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        for (Application.ActivityLifecycleCallbacks lifecycle : mActivityLifecycles)
            application.unregisterActivityLifecycleCallbacks(lifecycle);
        for (AppLifecycles lifecycle : mAppLifecycles)
            lifecycle.onTerminate(application);
        // From here on, getAppComponent fails its null check.
        this.mAppComponent = null;
        this.mApplication = null;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        Preconditions.checkNotNull(mAppComponent, "%s cannot be null, first call %s#onCreate(Application) in %s#onCreate()",
                AppComponent.class.getName(), getClass().getName(), Application.class.getName());
        return mAppComponent;
    }

    private static List<ConfigModule> parseModules(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            // GET_META_DATA is needed for metaData to be filled in.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    // Keys with any other value are ignored. The named class needs a public
                    // no-argument constructor and must implement ConfigModule; otherwise the cast
                    // fails with a ClassCastException that the catch below does not cover.
                    if (CONFIG_MODULE_VALUE.equals(appInfo.metaData.get(key)))
                        modules.add((ConfigModule) Class.forName(key).newInstance());
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            // A missing package, or a class that cannot be loaded or created, stops startup here.
            throw new RuntimeException("Unable to find the ConfigModules", e);
        }
        return modules;
    }
}
