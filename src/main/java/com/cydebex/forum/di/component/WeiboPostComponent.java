/*
 * Activity-scoped injector for WeiboPostActivity. The builder of its implementation requires both
 * a WeiboPostModule and an AppComponent before building.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.WeiboPostModule;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.activity.WeiboPostActivity;

import dagger.Component;

/**
 * Activity对象注入器
 */
@ActivityScope
@Component(modules = WeiboPostModule.class, dependencies = AppComponent.class)
public interface WeiboPostComponent {
    void inject(WeiboPostActivity weiboPostActivity);
}
