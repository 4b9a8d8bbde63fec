package com.cydebex.forum.base;

import android.support.annotation.NonNull;

import com.cydebex.forum.di.component.AppComponent;

/**
 * Gives access to the app-wide Dagger graph. Implemented by BaseApplication and AppDelegate.
 */
public interface App {
    @NonNull
    AppComponent getAppComponent();
}
