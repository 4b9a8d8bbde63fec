/*
 * Declares the activity-scoped injector for DateDetailActivity, combining DateDetailModule
 * bindings with those that AppComponent exposes.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.DateDetailModule;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.activity.DateDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = DateDetailModule.class, dependencies = AppComponent.class)
public interface DateDetailComponent {
    void inject(DateDetailActivity dateDetailActivity);
}
