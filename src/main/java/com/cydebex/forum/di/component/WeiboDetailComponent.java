/*
 * Activity-scoped injector for WeiboDetailActivity, whose bindings come from WeiboDetailModule
 * together with those that AppComponent exposes.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.WeiboDetailModule;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;

import dagger.Component;

/**
 * Activity对象注入器
 */
@ActivityScope
@Component(modules = WeiboDetailModule.class, dependencies = AppComponent.class)
public interface WeiboDetailComponent {
    void inject(WeiboDetailActivity weiboDetailActivity);
}
