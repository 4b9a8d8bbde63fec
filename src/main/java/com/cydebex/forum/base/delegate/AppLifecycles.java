/*
 * Callbacks mirroring an Application's lifecycle, each receiving the base context or application
 * it concerns.
 */
package com.cydebex.forum.base.delegate;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * description :Application 的生命周期回调
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
