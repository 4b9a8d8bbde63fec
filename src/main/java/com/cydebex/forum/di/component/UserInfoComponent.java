/*
 * Activity-scoped injector for UserInfoActivity, combining the UserInfoModule bindings with what
 * AppComponent exposes to dependent components.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.di.module.UserInfoModule;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;

import dagger.Component;

@ActivityScope
@Component(modules = UserInfoModule.class, dependencies = AppComponent.class)
public interface UserInfoComponent {
    void inject(UserInfoActivity userInfoActivity);
}
