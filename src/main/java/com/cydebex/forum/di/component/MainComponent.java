/*
 * Activity-scoped injector for MainActivity, whose bindings come from MainModule plus whatever
 * AppComponent exposes to dependent components.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.MainModule;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.activity.MainActivity;

import dagger.Component;

/**
 * Activity对象注入器
 */
@ActivityScope
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity mainActivity);
}
