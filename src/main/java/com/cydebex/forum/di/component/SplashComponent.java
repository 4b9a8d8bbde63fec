/*
 * Activity-scoped injector for SplashActivity, whose bindings come from SplashModule together with
 * those exposed by AppComponent.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.SplashModule;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.activity.SplashActivity;

import dagger.Component;

/**
 * Activity对象注入器
 */
@ActivityScope
@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
